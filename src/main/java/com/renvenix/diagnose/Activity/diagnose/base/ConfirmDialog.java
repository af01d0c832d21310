/*
 * Input dialog whose buttons answer message 76: cancel sends 00, and confirm sends ff followed by
 * the typed text.
 */
package com.renvenix.diagnose.Activity.diagnose.base;

import android.content.Context;

import com.renvenix.diagnose.widget.dialog.InputDialog;

public class ConfirmDialog extends InputDialog {
    public final DialogCallbacks owner;

    public ConfirmDialog(DialogCallbacks owner, Context context, String title, String content, int inputType, int totalLength, int groupLength, String separator) {
        super(context, title, content, inputType, totalLength, groupLength, separator);
        this.owner = owner;
    }

    @Override
    public void noOnClick(String input) {
        owner.controller.sendStringMessage("76", "00", 3);
    }

    @Override
    public void yesOnClick(String input) {
        // The raw input follows ff with no separator, so 1234 is sent as ff1234, and withPrefix is
        // not applied here.
        owner.controller.sendStringMessage("76", "ff" + input, 3);
    }
}
