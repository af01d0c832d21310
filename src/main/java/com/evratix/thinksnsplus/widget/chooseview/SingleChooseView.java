package com.evratix.thinksnsplus.widget.chooseview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

/**
 * A row of choices of which one at most is chosen.
 */
public class SingleChooseView extends RadioGroup {

    public SingleChooseView(Context context) {
        this(context, null);
    }

    public SingleChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** One choice for each text; none is chosen. */
    public void setData(List<String> items) {
        removeAllViews();
        for (String item : items) {
            RadioButton button = new RadioButton(getContext());
            button.setId(generateViewId());
            button.setText(item);
            addView(button);
        }
    }

    /** The index of the chosen item, or -1. */
    public int getCheckedPosition() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == getCheckedRadioButtonId()) {
                return i;
            }
        }
        return -1;
    }
}
