/*
 * Caches the issue, time and winning-number TextViews of one history row for HistoryIssueAdapter.
 */
package com.ralvebex.android.activity;

import android.widget.TextView;

final class HistoryIssueHolder {
    public TextView issueText;
    public TextView timeText;
    public TextView winNumText;
    final HistoryIssue activity;

    HistoryIssueHolder(HistoryIssue historyissue) {
        activity = historyissue;
    }
}
