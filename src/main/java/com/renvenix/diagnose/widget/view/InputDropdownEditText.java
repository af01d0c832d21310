package com.renvenix.diagnose.widget.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An input field of the diagnosis input page with a drop-down of the choices the engine offers
 * (setList); choosing one puts it in the field. Its rows are those of the VIN field's drop-down.
 */
public class InputDropdownEditText extends VinDropdownEditText {

    public InputDropdownEditText(Context context) {
        super(context);
    }

    public InputDropdownEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputDropdownEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
