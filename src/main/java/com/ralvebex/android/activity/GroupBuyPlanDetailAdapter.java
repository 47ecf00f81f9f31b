/*
 * Fills group_buy_plan_detail_item rows with the issue number, money and multiple of each
 * BetPlanMessage in the page list. A row is inflated only when no recycled view is given. Its
 * three TextViews are looked up once and kept in a GroupBuyPlanDetailHolder stored as the view
 * tag, which later binds read back.
 */
package com.ralvebex.android.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalraro.common.web.bean.BetPlanMessage;
import com.ralvebex.android.R;
import com.ralvebex.android.activity.view.page.PageAdapter;

final class GroupBuyPlanDetailAdapter extends PageAdapter {
    final GroupBuyPlanDetail activity;

    GroupBuyPlanDetailAdapter(GroupBuyPlanDetail groupbuyplandetail) {
        activity = groupbuyplandetail;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        GroupBuyPlanDetailHolder holder;
        if (view != null) {
            holder = (GroupBuyPlanDetailHolder) view.getTag();
        } else {
            holder = new GroupBuyPlanDetailHolder(activity);
            view = LayoutInflater.from(activity).inflate(
                    R.layout.group_buy_plan_detail_item, null);
            holder.issueText = (TextView) view
                    .findViewById(R.id.issue);
            holder.moneyText = (TextView) view
                    .findViewById(R.id.money);
            holder.multipleText = (TextView) view
                    .findViewById(R.id.multiple);
            view.setTag(holder);
        }
        // The item is bound after the holder branch, so fresh and recycled rows both show the item
        // for this position.
        BetPlanMessage groupbuyplan = (BetPlanMessage) getItem(i);
        holder.issueText.setText(groupbuyplan.getIssueNumber());
        // The empty-string prefix turns the value into text, so setText receives a CharSequence
        // rather than a number.
        holder.moneyText.setText("" + groupbuyplan.getMoney());
        holder.multipleText.setText("" + groupbuyplan.getMultiple());
        return view;
    }
}
