package com.ralvebex.android.adapter;

import android.widget.TextView;

/**
 * Caches the row's text view so it is looked up only once per inflated row.
 */
final class PlayWayViewHolder {
    public TextView playWayText;

    PlayWayViewHolder(PlayWayAdapter owner) {
    }
}
