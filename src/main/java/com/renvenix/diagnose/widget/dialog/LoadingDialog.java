package com.renvenix.diagnose.widget.dialog;

import android.content.Context;

import com.renvenix.diagnosemodule.utils.DiagnoseConstants;

import app.diag.callback.DiagnoseView;

/**
 * The diagnose screen's loading dialog: a LoadingDialog2 whose message shows the connect and
 * start steps.
 */
public class LoadingDialog extends LoadingDialog2 {

    public LoadingDialog(Context context, boolean isCancelable, String title, String message) {
        super(context, title, message);
        setCancelable(isCancelable);
    }

    /** The diagnosis screen that shows it, when it is one. */
    private DiagnoseView owner;

    /**
     * @param owner the screen that shows it
     */
    public LoadingDialog(Context context, boolean isCancelable, String title, String message, Context owner) {
        this(context, isCancelable, title, message);
        if (owner instanceof DiagnoseView) {
            this.owner = (DiagnoseView) owner;
        }
    }

    /**
     * Shows the dialog for the start of one car's software package on the dongle already linked:
     * the screen checks that link (connect type 0) with the library path and language stored for
     * the start, and the check's answer dismisses the dialog.
     */
    public void startWithPackage(String softPackageId) {
        setMessage(softPackageId);
        show();
        if (owner != null) {
            owner.connectDeviceByType(0, DiagnoseConstants.DIAGNOSE_LIB_PATH, DiagnoseConstants.DIAGNOSE_LANGUAGE);
        }
    }
}
