/*
 * Dialog button listener that sends 0 for the given code and lets the dialog close by setting its
 * mShowing flag through reflection.
 */
package com.renvenix.diagnose.Activity.diagnose.base;

import android.content.DialogInterface;

import java.lang.reflect.Field;

/**
 * 发送"0"并关闭对话框的按钮监听器
 */
public class ZeroConfirmListener implements DialogInterface.OnClickListener {
    public final DialogCallbacks owner;
    public final String code;

    public ZeroConfirmListener(DialogCallbacks owner, String code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        try {
            // Unlike the other confirm listeners, this one ignores the owner's prefix flag, so the
            // value sent is always exactly 0.
            owner.controller.sendStringMessage(code, "0", 3);
            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, Boolean.TRUE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
