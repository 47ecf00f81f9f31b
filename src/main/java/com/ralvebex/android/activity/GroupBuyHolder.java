/*
 * Caches the four views of one group-buy row so GroupBuyAdapter can rebind a recycled row without
 * repeating findViewById lookups.
 */
package com.ralvebex.android.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

final class GroupBuyHolder {
    LinearLayout percentageLayout;
    TextView builderText;
    TextView amountText;
    TextView surplusText;
    final GroupBuy activity;

    GroupBuyHolder(GroupBuy groupbuy) {
        activity = groupbuy;
    }
}
