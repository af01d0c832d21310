package com.evratix.thinksnsplus.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Moves the focus on to the next field once the watched field holds maxLength characters, e.g.
 * from a full card number to the month.
 */
public class MoveToNextTextWatcher implements TextWatcher {
    private final EditText next;
    private final int maxLength;

    public MoveToNextTextWatcher(EditText next, int maxLength) {
        this.next = next;
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() >= maxLength && next != null) {
            next.requestFocus();
        }
    }
}
