/*
 * Immutable holder for one bet line. The constructor sets all three fields once and the getters
 * only read them back. betCount is stored exactly as given and is never recomputed from content,
 * so the caller must keep the two consistent.
 */
package com.ralvebex.android.bean;

import com.solrinex.order.model.PlayMethod;

/**
 * One bet line: play method, picked numbers and how many bets they make.
 */
public final class BetItem {
    private final PlayMethod playMethod;
    private final String content;
    private final int betCount;

    public BetItem(PlayMethod playMethod, String content, int betCount) {
        this.playMethod = playMethod;
        this.content = content;
        this.betCount = betCount;
    }

    public final PlayMethod getPlayMethod() {
        return playMethod;
    }

    public final String getContent() {
        return content;
    }

    public final int getBetCount() {
        return betCount;
    }
}
