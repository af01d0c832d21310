package com.evratix.baseproject.widget.dialog;

import android.app.Activity;

/**
 * The centre loading dialog of the base screens; it is the loading window of LoadingDialogObd.
 */
public class LoadingDialog extends LoadingDialogObd {
    public LoadingDialog(Activity activity) {
        super(activity);
    }
}
