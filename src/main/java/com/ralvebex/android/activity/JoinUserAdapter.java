/*
 * Shows the members who joined a group-buy plan, one join_user_list_item row per JoinPlanMessage.
 * Each row shows the amount, the member name with its tail masked by TextViewUtil.maskTail, the
 * percentage, and the last buy time formatted by DateFormatter.formatBuyTime. The four TextViews
 * are looked up only when a row is inflated. After that they are reached through the
 * JoinUserHolder tag, which getView reads back on every recycled call.
 */
package com.ralvebex.android.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrinex.app.util.DateFormatter;
import com.jalraro.common.web.bean.JoinPlanMessage;
import com.ralvebex.android.R;
import com.ralvebex.android.activity.view.page.PageAdapter;
import com.ralvebex.android.bet.TextViewUtil;

final class JoinUserAdapter extends PageAdapter {
    final JoinUserList activity;

    JoinUserAdapter(JoinUserList joinuserlist) {
        activity = joinuserlist;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        JoinUserHolder holder;
        if (view != null) {
            holder = (JoinUserHolder) view.getTag();
        } else {
            holder = new JoinUserHolder(activity);
            view = LayoutInflater.from(activity).inflate(
                    R.layout.join_user_list_item, null);
            holder.amountText = (TextView) view
                    .findViewById(R.id.amount);
            holder.memberText = (TextView) view
                    .findViewById(R.id.member);
            holder.percentageText = (TextView) view
                    .findViewById(R.id.percentage);
            holder.lastBuyTimeText = (TextView) view
                    .findViewById(R.id.lastBuyTime);
            view.setTag(holder);
        }
        JoinPlanMessage joinPlanMessage = (JoinPlanMessage) getItem(i);
        // The empty-string prefix turns the amount into text before it reaches setText.
        holder.amountText.setText("" + joinPlanMessage.getAmount());
        holder.memberText.setText(TextViewUtil.maskTail(joinPlanMessage
                .getMemberName()));
        holder.percentageText.setText(joinPlanMessage.getPercentage());
        holder.lastBuyTimeText.setText(DateFormatter.formatBuyTime(joinPlanMessage
                .getLastBuyTime()));
        return view;
    }
}
