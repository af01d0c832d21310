package com.renvenix.diagnose.widget.dialog;

import android.content.Context;

/**
 * A notice: a title and a message from resources, closed by its button.
 */
public class NoticeDialog extends MessageDialog {

    public NoticeDialog(Context context, boolean cancelable, int title, int message) {
        super(context, title, message, cancelable);
    }
}
