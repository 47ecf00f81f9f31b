/*
 * Caches the button of one inflated ball row for BallSetAdapter; the owner argument is not stored.
 */
package com.ralvebex.android.adapter;

import android.widget.Button;

final class BallSetViewHolder {
    public Button ballButton;

    BallSetViewHolder(BallSetAdapter owner) {
    }
}
