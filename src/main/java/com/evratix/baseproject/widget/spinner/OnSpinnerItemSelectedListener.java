package com.evratix.baseproject.widget.spinner;

import android.view.View;

/**
 * Told when the user picks an item of a NiceSpinner.
 */
public interface OnSpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
