/*
 * Copies the chosen entry of a dropdown into its input view and, when the fragment's type is
 * "2920", at once submits all input values with the dropdown's index as the button id.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.view.View;
import android.widget.AdapterView;

public class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    public final DropdownClickListener dropdownClickListener;

    public DropdownItemClickListener(DropdownClickListener dropdownClickListener) {
        this.dropdownClickListener = dropdownClickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // index is the row within choiceData, so its entries must be CharSequence values.
        dropdownClickListener.view.setText((CharSequence) dropdownClickListener.choiceData.get(index));
        if (dropdownClickListener.fragment.type.equals("2920")) {
            dropdownClickListener.fragment.submitValues(dropdownClickListener.index);
        }
    }
}
