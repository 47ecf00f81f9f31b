/*
 * Renders each HistoryIssueMessage as a main_reward_num_item row with the issue, result and
 * lottery label, recycling rows through a RewardNumHolder tag. Each bind also installs a click
 * listener that opens HistoryIssue for that row's lottery. The lottery's enum name is passed as
 * the "lottery" extra, so the list leads from the latest results to a lottery's full draw history.
 */
package com.ralvebex.android.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalraro.common.web.bean.HistoryIssueMessage;
import com.ralvebex.android.R;
import com.ralvebex.android.activity.view.page.PageAdapter;

final class RewardNumAdapter extends PageAdapter {
    final RewardNum activity;

    RewardNumAdapter(RewardNum rewardnum) {
        activity = rewardnum;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        // final lets the click listener capture the item. A new listener is set on every bind, so
        // a recycled row opens the lottery it now shows.
        final HistoryIssueMessage issue;
        RewardNumHolder holder;
        if (view != null) {
            holder = (RewardNumHolder) view.getTag();
        } else {
            holder = new RewardNumHolder(activity);
            // Inflating with a null parent means the root layout parameters of the item layout are
            // not applied against the list.
            view = LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.main_reward_num_item, null);
            holder.titleText = (TextView) view
                    .findViewById(R.id.pre_issue);
            holder.winNumText = (TextView) view
                    .findViewById(R.id.pre_win_num);
            holder.lotteryNameText = (TextView) view
                    .findViewById(R.id.lottery_name);

            view.setTag(holder);
        }
        issue = (HistoryIssueMessage) getItem(i);
        holder.titleText.setText(issue.getIssue());
        holder.winNumText.setText(issue.getResult());
        holder.lotteryNameText.setText(issue.getLottery().getLabel());

        view.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("lottery", issue.getLottery().name());
                activity.openPageWithExtras(HistoryIssue.class, bundle);
            }
        });
        return view;
    }
}
