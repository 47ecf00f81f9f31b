/*
 * Holds one group of bet items with a selection flag and a multiplier. getTotalCount sums
 * getBetCount over the items list, so setItems must be called first or the loop throws on a null
 * list.
 */
package com.ralvebex.android.bean;

import java.util.List;

public final class BetGroup {
    private List items;
    private int selectedIndex;
    private int baseCount = 0;
    private int bonusCount = 0;
    private boolean selected = false;
    private int multiplier = 1;
    private boolean checked = false;

    public final int getTotalCount() {
        int total = 0;

        // An empty list gives 0. Each element is cast, so every item must be a BetItem.
        for ( int i = 0; i < items.size(); i++ ) {
            total += ((BetItem) items.get(i)).getBetCount();
        }

        return total;
    }

    public final void setSelectedIndex(int value) {
        selectedIndex = value;
    }

    public final void setItems(List value) {
        items = value;
    }

    public final void setSelected(boolean value) {
        selected = value;
    }

    public final void setMultiplier(int value) {
        multiplier = value;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final int getMultiplier() {
        return multiplier;
    }

    public final List getItems() {
        return items;
    }
}
