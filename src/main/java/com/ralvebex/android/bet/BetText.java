/*
 * Builds display text for the bet screens. formatPlayMethod appends a down-arrow marker to the
 * play method's label only when dropDown is true.
 */
package com.ralvebex.android.bet;

import com.solrinex.order.model.PlayMethod;

public final class BetText {

	/**
	 * Display label of a play method. dropDown marks the label shown on the button that opens
	 * the play-way popup; rows inside the popup and lists pass false.
	 */
	public static String formatPlayMethod(PlayMethod playMethod, boolean dropDown) {
		String label = playMethod.getLabel();
		return dropDown ? label + " ▼" : label;
	}
}
