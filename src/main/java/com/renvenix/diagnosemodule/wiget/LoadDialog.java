package com.renvenix.diagnosemodule.wiget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A modal loading dialog (spinner and message), at most one per screen: show replaces the message
 * of the one already showing for that context, dismiss closes it. Calls for a finishing Activity
 * are ignored.
 */
public class LoadDialog {
    private static final Map<Context, Dialog> dialogs = new WeakHashMap<>();
    private static final Map<Context, TextView> messages = new WeakHashMap<>();

    public static synchronized void show(Context context, String message) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        Dialog dialog = dialogs.get(context);
        if (dialog == null) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
            layout.setPadding(pad, pad, pad, pad);
            layout.addView(new ProgressBar(context));
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            layout.addView(text);
            dialog = new Dialog(context);
            dialog.setContentView(layout);
            dialog.setCancelable(false);
            dialogs.put(context, dialog);
            messages.put(context, text);
        }
        messages.get(context).setText(message);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static synchronized void dismiss(Context context) {
        Dialog dialog = dialogs.remove(context);
        messages.remove(context);
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window was already gone with its Activity
            }
        }
    }
}
