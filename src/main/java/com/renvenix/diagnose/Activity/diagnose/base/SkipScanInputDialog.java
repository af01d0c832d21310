/*
 * VIN input dialog with three exits for the given message code. Skip sends the cancel value, scan
 * only closes the dialog without sending anything, and confirm sends the typed VIN. Each handler
 * dismisses the dialog first.
 */
package com.renvenix.diagnose.Activity.diagnose.base;

import android.content.Context;

import com.renvenix.diagnose.widget.dialog.VinInputDialog;

/**
 * 支持左跳按钮和和右扫描按钮的输入对话框
 */
public class SkipScanInputDialog extends VinInputDialog {
    public final DialogCallbacks owner;
    public final String code;
    public final String flag;

    public SkipScanInputDialog(DialogCallbacks owner, Context context, String title, String message,
            int inputType, String code, String flag) {
        super(context, title, message, inputType);
        this.owner = owner;
        this.code = code;
        this.flag = flag;
    }

    // 左按钮,跳过了校验
    @Override
    public void onSkipClicked() {
        dismissDialog();
        // Same value rule as DefaultConfirmListener: 0, or 00 with a prefix, or -1 for flag 220.
        String input = "0";
        if (owner.withPrefix) {
            input = input + "0";
        }
        if (flag.equals("220")) {
            input = "-1";
        }
        owner.controller.sendStringMessage(code, input, 3);
    }

    // 右按钮，扫描，退回
    @Override
    public void onScanClicked() {
        dismissDialog();
    }

    // 输入完整的车架号
    @Override
    public void yesOnClick(String input) {
        dismissDialog();
        if (owner.withPrefix) {
            // With a prefix, VIN ABC123 is sent as 1ABC123.
            input = "1" + input;
        }
        owner.controller.sendStringMessage(code, input, 3);
    }
}
