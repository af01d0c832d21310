package com.renvenix.diagnosemodule.utils;

import android.content.Context;

import app.diagnose.config.AppConstants;
import prefs.PreferenceHelper;

/**
 * Printing of diagnosis dialog contents: when the setting allows it, the screen registers a
 * listener that gets the text of the dialog the user chose to print.
 */
public class DialogContentPrintUtil {

    public interface OnClickPrintListener {
        void onClick(String msg);
    }

    private static OnClickPrintListener listener;

    public static boolean enable(Context context) {
        return PreferenceHelper.getInstance(context).getBoolean(AppConstants.dialogContentPrint, false);
    }

    public static void setOnClickPrintListener(OnClickPrintListener printListener) {
        listener = printListener;
    }

    public static void removeOnClickPrintListener() {
        listener = null;
    }
}
