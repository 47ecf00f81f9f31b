/*
 * Pairs a name with a ticket category that starts as TicketType.Common. Items sort by name alone
 * using String.compareTo, so the category plays no part in ordering.
 */
package com.ralvebex.android.bean;

import com.ralvebex.android.bet.TicketType;

public final class NamedItem implements Comparable {
    private TicketType category = TicketType.Common;
    private String name;

    public NamedItem(String initialName) {
        name = initialName;
    }

    public final TicketType getCategory() {
        return category;
    }

    public final void setCategory(TicketType value) {
        category = value;
    }

    public final String getName() {
        return name;
    }

    @Override
    public final int compareTo(Object another) {
        NamedItem other = (NamedItem) another;
        // Comparing against anything other than a NamedItem throws ClassCastException at the cast.
        return name.compareTo(other.name);
    }
}
