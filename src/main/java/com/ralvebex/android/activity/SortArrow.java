/*
 * Two arrow constants, plus getArrow, which picks a GroupBuy icon for a sort order.
 */
package com.ralvebex.android.activity;

import android.graphics.drawable.Drawable;

enum SortArrow {
    up, down;

    static Drawable getArrow(SortOrder order) {
        // ASC gets GroupBuy.iconDown and every other value gets iconUp; a null order throws in the
        // switch.
        switch (order) {
        case ASC:
            return GroupBuy.iconDown;
        default:
            return GroupBuy.iconUp;
        }
    }
}
