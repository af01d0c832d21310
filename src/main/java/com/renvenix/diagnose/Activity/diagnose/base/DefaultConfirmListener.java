/*
 * Dialog button listener that sends the cancel value for the given code, then lets the dialog
 * close by setting its mShowing flag through reflection.
 */
package com.renvenix.diagnose.Activity.diagnose.base;

import android.content.DialogInterface;

import java.lang.reflect.Field;

/**
 * 确定退回
 */
public class DefaultConfirmListener implements DialogInterface.OnClickListener {
    public final DialogCallbacks owner;
    public final String flag;
    public final String code;

    public DefaultConfirmListener(DialogCallbacks owner, String flag, String code) {
        this.owner = owner;
        this.flag = flag;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        try {

            // The value is 0, or 00 when the owner uses a prefix, and flag 220 overrides both with
            // -1.
            String input = "0";
            if (owner.withPrefix) {
                input = input + "0";
            }
            if (flag.equals("220")) {
                input = "-1";
            }
            owner.controller.sendStringMessage(code, input, 3);
            // The field is looked up on the superclass of the dialog's runtime class. If it is not
            // found there, the exception is printed after the message has already gone out.
            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, Boolean.TRUE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
