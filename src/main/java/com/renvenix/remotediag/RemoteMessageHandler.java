/*
 * Receives remote messages and sends each one either to RemoteDiagnoseManager as a special command
 * or to DiagnoseBusiness as UI data. Status changes go straight to DiagnoseBusiness.
 */
package com.renvenix.remotediag;

import android.content.Context;

import com.renvenix.diagnosemodule.DiagnoseBusiness;

import org.json.JSONObject;

import app.connect.RemoteDiagnoseManager;

public class RemoteMessageHandler implements RemoteMessageListener {
    public Context context;

    public RemoteMessageHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onRemoteData(String msg) {
        handleMessage(msg);
    }

    @Override
    public void onStatusChanged(int enabled) {
        DiagnoseBusiness.getInstance(context).sendRemoteDiagStatus(enabled);
    }

    public void handleMessage(String msg) {
        // 特殊命令单独处理，其余消息交给 DiagnoseBusiness
        if(msg.contains(RemoteDiagCommands.SPECIAL_CMD)){
            try {
                JSONObject json = new JSONObject(msg);
                String type = json.getString("type");
                String cmd = json.getString("cmd");
                if(type.equalsIgnoreCase(RemoteDiagCommands.SPECIAL_CMD)){
                    RemoteDiagnoseManager.getInstance().handleSpecialCommand(type, cmd, json);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        DiagnoseBusiness.getInstance(context).sendUIDataRemote(msg);
    }
}
