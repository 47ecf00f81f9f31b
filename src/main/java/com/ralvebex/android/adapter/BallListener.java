package com.ralvebex.android.adapter;

import com.ralvebex.android.bean.NamedItem;

/**
 * Listener notified when the state of one ball changes.
 * 
 */
public interface BallListener {
    /**
     * Called after the ball's new category is set and its button redrawn.
     */
    void onBallChanged(NamedItem item);
}
