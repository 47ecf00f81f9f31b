package com.ralvebex.android.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

final class RechargeTextWatcher implements TextWatcher {
    final RechargeThreePart part;
    EditText editText;

    RechargeTextWatcher(RechargeThreePart part, EditText editText2) {
        this.part = part;
        this.editText = editText2;
    }

    public void afterTextChanged(Editable editable) {
        part.updateArriveAmount(editText);
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {

    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {

    }
}
