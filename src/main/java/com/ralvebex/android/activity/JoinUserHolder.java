/*
 * Holds the amount, member, percentage and last-buy-time TextViews of one join row for
 * JoinUserAdapter.
 */
package com.ralvebex.android.activity;

import android.widget.TextView;

final class JoinUserHolder {
    public TextView amountText;
    public TextView memberText;
    public TextView lastBuyTimeText;
    public TextView percentageText;
    final JoinUserList activity;

    JoinUserHolder(JoinUserList joinuserlist) {
        activity = joinuserlist;
    }
}
