package com.renvenix.diagnose.widget.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An IPv4 address field of the diagnosis input page: four number fields of up to three digits,
 * separated by dots; a full part moves on to the next. getIpText gives "a.b.c.d", or "" until
 * each part holds a number from 0 to 255.
 */
public class IPEditText extends LinearLayout {
    private final EditText[] parts = new EditText[4];

    public IPEditText(Context context) {
        this(context, null);
    }

    public IPEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                TextView dot = new TextView(context);
                dot.setText(".");
                addView(dot, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            final EditText part = new EditText(context);
            part.setInputType(InputType.TYPE_CLASS_NUMBER);
            part.setGravity(Gravity.CENTER);
            part.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            final int next = i + 1;
            part.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() == 3 && next < parts.length) {
                        parts[next].requestFocus();
                    }
                }
            });
            parts[i] = part;
            addView(part, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        super.setOnFocusChangeListener(listener);
        for (EditText part : parts) {
            part.setOnFocusChangeListener(listener);
        }
    }

    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        return parts[0].requestFocus(direction, previouslyFocusedRect);
    }

    public String getIpText() {
        StringBuilder ip = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            String text = parts[i].getText().toString();
            if (text.isEmpty() || Integer.parseInt(text) > 255) {
                return "";
            }
            ip.append(i > 0 ? "." : "").append(Integer.parseInt(text));
        }
        return ip.toString();
    }
}
