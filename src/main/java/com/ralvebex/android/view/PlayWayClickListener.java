/*
 * Handles a tap on one play-way label: the popup is dismissed first, then the chosen LotteryType
 * is passed to the SelectionListener.
 */
package com.ralvebex.android.view;

import android.view.View;

import com.solrinex.order.model.LotteryType;

final class PlayWayClickListener implements View.OnClickListener {

	final PlayWayAdapter adapter;
	private final LotteryType item;

	PlayWayClickListener(PlayWayAdapter adapter, LotteryType item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		adapter.popup.dismiss();
		adapter.listener.onSelectSecond(item);
	}

}
