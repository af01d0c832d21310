package com.renvenix.diagnosemodule.wiget;

import android.content.Context;
import android.widget.Toast;

/**
 * The diagnosis module's toasts: a short or long message from a string resource or text.
 */
public class NToast {

    public static void shortToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void shortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** A long message at the given place on the screen (a Gravity value). */
    public static void longToast(Context context, int resId, int gravity) {
        Toast toast = Toast.makeText(context, resId, Toast.LENGTH_LONG);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
