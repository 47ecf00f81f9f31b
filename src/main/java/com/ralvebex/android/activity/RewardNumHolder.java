/*
 * Holds the issue, winning-number and lottery-name TextViews of one reward row for
 * RewardNumAdapter.
 */
package com.ralvebex.android.activity;

import android.widget.TextView;

final class RewardNumHolder {

    public TextView titleText;
    public TextView winNumText;
    public TextView lotteryNameText;
    final RewardNum activity;

    RewardNumHolder(RewardNum rewardnum) {
        activity = rewardnum;
    }
}
