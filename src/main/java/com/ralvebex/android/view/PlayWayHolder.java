/*
 * Caches a play-way cell's TextView so that recycled cells skip the lookup.
 */
package com.ralvebex.android.view;

import android.widget.TextView;

final class PlayWayHolder {

	final PlayWayAdapter adapter;
	
	 // 彩种的文本
	public TextView textView;

	PlayWayHolder(PlayWayAdapter adapter) {
		this.adapter = adapter;
	}

}
