/*
 * Dialog button listener that sends the EditText's text for the given code, with a leading 1 when
 * the owner uses a prefix, then sets mShowing through reflection so the dialog closes.
 */
package com.renvenix.diagnose.Activity.diagnose.base;

import android.content.DialogInterface;
import android.widget.EditText;

import java.lang.reflect.Field;

/**
 * 文本输入对话框确认监听器
 */
public class EditTextConfirmListener implements DialogInterface.OnClickListener {
    public final DialogCallbacks owner;
    public final EditText input;
    public final String code;

    public EditTextConfirmListener(DialogCallbacks owner, EditText input, String code) {
        this.owner = owner;
        this.input = input;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        String content = input.getText().toString();
        try {
            // The field is looked up before anything is sent. If the dialog's superclass has no
            // such field, the text is never sent and only the stack trace is printed.
            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            if (owner.withPrefix) {
                content = "1" + content;
            }
            owner.controller.sendStringMessage(code, content, 3);
            field.setAccessible(true);
            field.set(dialog, Boolean.TRUE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
