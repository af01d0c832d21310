package com.renvenix.remotediag;

import com.evratix.common.config.ApplicationConfig;

import org.json.JSONException;
import org.json.JSONObject;

import app.config5.SocketClient;

/**
 * The messages the device side of a web remote diagnosis sends to the technician over the remote
 * socket: accepting a request, asking for help, leaving (or leaving while still waiting), and the
 * report that the start request came without its car data. Each is JSON with its type, the request
 * id or help address, the shown text and the device serial.
 */
public class RemoteMessenger {
    private static RemoteMessenger instance;

    public static synchronized RemoteMessenger getInstance() {
        if (instance == null) {
            instance = new RemoteMessenger();
        }
        return instance;
    }

    public void sendAcceptMessage(String requestId, int textRes, String serialNo, String carName) {
        send("accept", requestId, textRes, serialNo, carName);
    }

    public void sendHelpRequest(String helpUrl, int textRes, String serialNo, String carName) {
        send("help", helpUrl, textRes, serialNo, carName);
    }

    public void sendExitMessage(String requestId, int textRes, String serialNo) {
        send("exit", requestId, textRes, serialNo, null);
    }

    public void sendWaitingExitMessage(String requestId, int textRes, String serialNo) {
        send("exit_waiting", requestId, textRes, serialNo, null);
    }

    public void reportMissingExtras() {
        send("missing_extras", null, 0, null, null);
    }

    private void send(String type, String target, int textRes, String serialNo, String carName) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("target", target);
            if (textRes != 0 && ApplicationConfig.context != null) {
                json.put("text", ApplicationConfig.context.getString(textRes));
            }
            json.put("sn", serialNo);
            json.put("car", carName);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        SocketClient.getInstance().send(json.toString());
    }
}
