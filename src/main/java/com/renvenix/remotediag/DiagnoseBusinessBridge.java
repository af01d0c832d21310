/*
 * Adapts RemoteMessageListener callbacks onto the DiagnoseBusiness singleton: raw remote data goes
 * to feekbackDataRemote and status codes to sendRemoteDiagStatus, both unchanged.
 */
package com.renvenix.remotediag;

import android.content.Context;

import com.renvenix.diagnosemodule.DiagnoseBusiness;

public class DiagnoseBusinessBridge implements RemoteMessageListener {
    /**
     * Used only to look up the DiagnoseBusiness instance on each callback.
     */
    public Context context;

    public DiagnoseBusinessBridge(Context context) {
        this.context = context;
    }

    @Override
    public void onRemoteData(String data) {
        DiagnoseBusiness.getInstance(context).feekbackDataRemote(data);
    }

    @Override
    public void onStatusChanged(int status) {
        DiagnoseBusiness.getInstance(context).sendRemoteDiagStatus(status);
    }
}
