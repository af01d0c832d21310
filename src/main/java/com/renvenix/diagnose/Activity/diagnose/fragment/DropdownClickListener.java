/*
 * Opens a dropdown list under one dropdown-style input of a MultiInputFragment. A click closes
 * every popup the fragment tracks, replaces this view's entry with a new SpinnerDialog as wide as
 * the view, and shows choiceData. Picking an item is handled by DropdownItemClickListener, which
 * reads view, choiceData, fragment and index back from this listener.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.view.View;
import android.widget.TextView;

import com.renvenix.diagnose.widget.dialog.SpinnerDialog;

import java.util.List;

public class DropdownClickListener implements View.OnClickListener {
    public final MultiInputFragment fragment;
    public final TextView view;
    public final List choiceData;
    /**
     * Position among the fragment's dropdown inputs only, with text fields not counted; used as
     * the button id when a pick is submitted.
     */
    public final int index;

    public DropdownClickListener(MultiInputFragment fragment, TextView view, List choiceData, int index) {
        this.fragment = fragment;
        this.view = view;
        this.choiceData = choiceData;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Dismisses every tracked popup, including an earlier one for this same view, so only the
        // new list stays open among those tracked.
        for (TextView otherView : fragment.textViewPopups.keySet()) {
            SpinnerDialog otherPopup = fragment.textViewPopups.get(otherView);
            otherPopup.dismissPopup();
        }
        if (fragment.textViewPopups.containsKey(view)) {
            fragment.textViewPopups.remove(view);
        }
        SpinnerDialog newPopup = new SpinnerDialog(fragment.context);
        fragment.textViewPopups.put(view, newPopup);
        newPopup.setPopupWidth(view.getWidth());
        newPopup.setOnItemClickListener(new DropdownItemClickListener(this));
        newPopup.showList(view, choiceData, 0);
    }
}
