/*
 * Caches the four child views of one chase row. They are found once when TrackContentAdapter
 * inflates the row and are read on every rebind.
 */
package com.ralvebex.android.activity.betting;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

final class TrackItemHolder {
	public CheckBox checkBox;
	public Button button;
	public TextView investment;
	public TextView profit;
	final TrackContentAdapter adapter;
	
	TrackItemHolder(TrackContentAdapter trackContentAdapter) {
		adapter = trackContentAdapter;
	}
}
