// Stand-in for the diagnosis engine's UI data business (the engine module is not available here):
// it links the app to the diagnosis service and keeps the dialog state the app sets.
package com.renvenix.diagnosemodule;

import android.content.Context;
import android.os.Messenger;

import com.renvenix.diagnosemodule.listener.OnDiagnoseDataListener;
import com.renvenix.diagnosemodule.wiget.DiagnoseAlertDialog;

public class DiagnoseUIDataBusiness {
    private final Context context;
    private final Messenger serviceMessenger;
    private OnDiagnoseDataListener callbackListener;
    private DiagnoseAlertDialog.DiagnoseAlertDialogCallback alertDialogCallback;
    private boolean canShowDialog = true;
    private boolean notAllowShowReconnectDialog;
    private int currentVer;
    private String openAlertDialog;

    public DiagnoseUIDataBusiness(Context context, Messenger serviceMessenger) {
        this.context = context;
        this.serviceMessenger = serviceMessenger;
    }

    public void setCallbackListener(OnDiagnoseDataListener listener) {
        this.callbackListener = listener;
    }

    public void setDiagnoseAlertDialogCallback(DiagnoseAlertDialog.DiagnoseAlertDialogCallback callback) {
        this.alertDialogCallback = callback;
    }

    public void setbCanShowDialog(boolean canShowDialog) {
        this.canShowDialog = canShowDialog;
    }

    public void setNotAllowShowReconnectDialog(boolean notAllow) {
        this.notAllowShowReconnectDialog = notAllow;
    }

    /** Closes the engine dialog of that id (any open one for ""). */
    public void closeAlertDialog(String dialogId, boolean notify) {
        if (openAlertDialog != null && (dialogId.isEmpty() || dialogId.equals(openAlertDialog))) {
            openAlertDialog = null;
            if (notify && alertDialogCallback != null) {
                alertDialogCallback.dealWithDialogDismiss(dialogId);
            }
        }
    }

    public int getCurrentVer() {
        return currentVer;
    }

    public void setCurrentVer(int currentVer) {
        this.currentVer = currentVer;
    }
}
