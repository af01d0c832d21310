/*
 * Confirm listener for a ClearEditText dialog. It falls back to the hint when nothing is typed,
 * and it refuses an empty value with a toast while keeping the dialog open. Otherwise it sends the
 * value for the given code and lets the dialog close.
 */
package com.renvenix.diagnose.Activity.diagnose.base;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.renvenix.diagnose.widget.view.ClearEditText;
import com.evratix.common.R;

import java.lang.reflect.Field;

/**
 * 输入对话框确认钮监听器
 */
public class InputConfirmListener implements DialogInterface.OnClickListener {
    public final DialogCallbacks owner;
    public final ClearEditText input;
    public final String code;

    public InputConfirmListener(DialogCallbacks owner, ClearEditText input, String code) {
        this.owner = owner;
        this.input = input;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        String content = input.getText().toString();
        if (TextUtils.isEmpty(content)) {
            // An empty field with hint 0000 sends 0000. The toast branch is reached only when the
            // hint is empty too.
            content = input.getHint().toString();
        }
        try {
            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            if (content.equals("")) {// 输入不能为空
                Toast.makeText(owner.controller.context,
                        R.string.dialog_input_no_null, Toast.LENGTH_SHORT).show();
                // With mShowing false, the platform Dialog treats itself as already dismissed and
                // skips the automatic close after the click, so the user can retry. Setting TRUE
                // below restores normal closing.
                field.set(dialog, Boolean.FALSE);
            } else {// 正常响应
                if (owner.withPrefix) {
                    // With a prefix, input AB is sent as 1AB.
                    content = "1" + content;
                }
                owner.controller.sendStringMessage(code, content, 3);
                field.set(dialog, Boolean.TRUE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
