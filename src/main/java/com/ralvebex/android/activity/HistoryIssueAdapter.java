/*
 * Renders past draws of a lottery as history_issue_item rows. Each row shows a
 * LotteryIssueMessage's issue number, its drawing time formatted by DateFormatter.formatIssueTime,
 * and the result string. Views are found once when a row is first inflated, then reached through
 * the HistoryIssueHolder stored as the row's tag, so recycled rows skip the lookups.
 */
package com.ralvebex.android.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrinex.app.util.DateFormatter;
import com.jalraro.common.web.bean.LotteryIssueMessage;
import com.ralvebex.android.R;
import com.ralvebex.android.activity.view.page.PageAdapter;

final class HistoryIssueAdapter extends PageAdapter {
    final HistoryIssue activity;

    HistoryIssueAdapter(HistoryIssue historyissue) {
        activity = historyissue;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        HistoryIssueHolder holder;
        if (view != null) {
            holder = (HistoryIssueHolder) view.getTag();
        } else {
            holder = new HistoryIssueHolder(activity);
            view = LayoutInflater.from(activity).inflate(
                    R.layout.history_issue_item, null);
            holder.issueText = (TextView) view
                    .findViewById(R.id.current_issue);
            holder.timeText = (TextView) view
                    .findViewById(R.id.issue_time);
            holder.winNumText = (TextView) view.findViewById(R.id.win_num);
            view.setTag(holder);
        }
        // The item is bound after the holder branch, so fresh and recycled rows both get the item
        // for this position.
        LotteryIssueMessage lotteryIssueMessage = (LotteryIssueMessage) getItem(i);
        holder.issueText.setText(lotteryIssueMessage.getIssueNo());
        holder.timeText.setText(DateFormatter.formatIssueTime(lotteryIssueMessage
                .getDrawingTime()));
        holder.winNumText.setText(lotteryIssueMessage.getResult());
        return view;
    }
}
