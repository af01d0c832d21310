package com.renvenix.diagnose.module.diagnose.model;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * The state of a remote diagnosis session: the relay service (ip, port, domain), this user and
 * language, and the device on the other side (otherUseID, the remote_sn of the session request).
 */
public class RemoteDiagRunningInfo implements Serializable {
    private String service_ip;
    private int service_port;
    private String service_domain;
    private String userID;
    private String lan;
    private String otherUseID;
    private String packageId;
    private int otherVer;

    public void setOtherVer(int otherVer) {
        this.otherVer = otherVer;
    }

    public String getService_ip() {
        return service_ip;
    }

    public void setService_ip(String service_ip) {
        this.service_ip = service_ip;
    }

    public int getService_port() {
        return service_port;
    }

    public void setService_port(int service_port) {
        this.service_port = service_port;
    }

    public void setService_domain(String service_domain) {
        this.service_domain = service_domain;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public String getOtherUseID() {
        return otherUseID;
    }

    /** Takes the remote device (remote_sn) and package (package_id) of a session request. */
    public void setInfo(Bundle data) {
        if (data != null) {
            otherUseID = data.getString("remote_sn");
            packageId = data.getString("package_id");
        }
    }

    /** The JSON the relay is sent to join the session as this user. */
    public String getUserInfo(int identify, String appVersion, String code, String token) {
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", userID);
            json.put("lan", lan);
            json.put("identify", identify);
            json.put("app_version", appVersion);
            json.put("code", code);
            json.put("token", token);
            json.put("remote_sn", otherUseID);
            json.put("package_id", packageId);
            json.put("service_domain", service_domain);
        } catch (JSONException e) {
            // put only throws for non-finite numbers
        }
        return json.toString();
    }
}
