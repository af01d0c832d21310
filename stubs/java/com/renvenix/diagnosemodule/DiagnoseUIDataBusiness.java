package com.renvenix.diagnosemodule;

import android.content.Context;
import android.os.Messenger;

import com.renvenix.diagnosemodule.listener.OnDiagnoseDataListener;
import com.renvenix.diagnosemodule.wiget.DiagnoseAlertDialog;

/**
 * Stand-in for the diagnosis engine's UI data handler: it turns the engine's messages into pages
 * for the listener and shows the engine's alert boxes. Here it holds what the screen sets: the
 * listener, the alert callback, the protocol version and whether boxes may show; closing a box
 * tells the callback.
 */
public class DiagnoseUIDataBusiness {
    public final Context context;
    public final Messenger service;
    public OnDiagnoseDataListener listener;
    public DiagnoseAlertDialog.DiagnoseAlertDialogCallback alertCallback;
    public int currentVer;
    public boolean bCanShowDialog = true;
    public String shownDialog;

    public DiagnoseUIDataBusiness(Context context, Messenger service) {
        this.context = context;
        this.service = service;
    }

    public void setCallbackListener(OnDiagnoseDataListener listener) {
        this.listener = listener;
    }

    public void setDiagnoseAlertDialogCallback(DiagnoseAlertDialog.DiagnoseAlertDialogCallback callback) {
        this.alertCallback = callback;
    }

    public void setCurrentVer(int ver) {
        this.currentVer = ver;
    }

    public void setbCanShowDialog(boolean canShow) {
        this.bCanShowDialog = canShow;
    }

    /** Closes the box shown for the given type ("" any); dismissed true tells the callback. */
    public void closeAlertDialog(String type, boolean dismissed) {
        if (shownDialog != null && (type == null || type.isEmpty() || type.equals(shownDialog))) {
            shownDialog = null;
            if (dismissed && alertCallback != null) {
                alertCallback.dealWithDialogDismiss(type);
            }
        }
    }
}
