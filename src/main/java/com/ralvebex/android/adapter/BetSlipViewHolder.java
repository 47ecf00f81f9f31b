/*
 * Holds one bet slip row's three text views and its delete button, found once when the row is
 * inflated.
 */
package com.ralvebex.android.adapter;

import android.widget.Button;
import android.widget.TextView;

final class BetSlipViewHolder {
    public TextView playWayText;
    public TextView betCountText;
    public TextView lotteryCodeText;
	public Button    deleteButton;

    BetSlipViewHolder(BetSlipAdapter owner) {
    }
}
