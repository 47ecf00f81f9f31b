/*
 * Keeps the logo ImageView and title TextView of one hall row so HallAdapter can reuse it.
 */
package com.ralvebex.android.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class HallHolder {
    public ImageView logoImage;
    public TextView titleText;
    final Hall activity;

    HallHolder(Hall hall) {
        activity = hall;
    }
}
