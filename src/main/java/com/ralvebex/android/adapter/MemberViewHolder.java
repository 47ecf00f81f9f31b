/*
 * Caches the text view of one member list row; the owner argument is not stored.
 */
package com.ralvebex.android.adapter;

import android.widget.TextView;

final class MemberViewHolder {
    public TextView label;

    MemberViewHolder(MemberListAdapter owner) {
    }
}
