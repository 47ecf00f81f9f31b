/*
 * Caches the code text view and delete button of one random-code row; the owner argument is not
 * stored.
 */
package com.ralvebex.android.adapter;

import android.widget.Button;
import android.widget.TextView;

final class RandomCodeViewHolder {
    public TextView codeText;
    public Button deleteButton;

    RandomCodeViewHolder(RandomCodeAdapter owner) {
    }
}
