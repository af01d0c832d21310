package com.renvenix.diagnose.widget.dialog;

import android.content.Context;

/**
 * The diagnose screen's loading dialog: a LoadingDialog2 whose message shows the connect and
 * start steps.
 */
public class LoadingDialog extends LoadingDialog2 {

    public LoadingDialog(Context context, boolean isCancelable, String title, String message) {
        super(context, title, message);
        setCancelable(isCancelable);
    }

    /**
     * @param owner the screen that shows it
     */
    public LoadingDialog(Context context, boolean isCancelable, String title, String message, Context owner) {
        this(context, isCancelable, title, message);
    }

    /**
     * Shows the dialog for the start of one car's software package.
     */
    public void startWithPackage(String softPackageId) {
        setMessage(softPackageId);
        show();
    }
}
