/*
 * Holds the issue, money and multiple TextViews of one plan-detail row, attached as the row's tag
 * by GroupBuyPlanDetailAdapter.
 */
package com.ralvebex.android.activity;

import android.widget.TextView;

final class GroupBuyPlanDetailHolder {
    public TextView issueText;
    public TextView moneyText;
    public TextView multipleText;
    final GroupBuyPlanDetail activity;

    GroupBuyPlanDetailHolder(GroupBuyPlanDetail groupbuyplandetail) {
        activity = groupbuyplandetail;
    }
}
