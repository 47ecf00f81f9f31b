/*
 * Recomputes the arrival amount on RechargeThreePart each time the watched EditText's content
 * changes. Only afterTextChanged acts, and it passes the field itself rather than the Editable.
 */
package com.ralvebex.android.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

final class RechargeTextWatcher implements TextWatcher {
    final RechargeThreePart part;
    EditText editText;

    RechargeTextWatcher(RechargeThreePart part, EditText editText) {
        this.part = part;
        this.editText = editText;
    }

    public void afterTextChanged(Editable editable) {
        part.updateArriveAmount(editText);
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {

    }
}
