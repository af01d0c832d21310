package com.renvenix.diagnosemodule.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON messages a diagnosis sends to the remote side: each is {"type": kind, "data": payload}.
 */
public class JsonUtils {
    public static final String TYPE_FAULT_CODE = "fault_code";
    public static final String TYPE_VEHICLE_INFO = "vehicle_info";
    public static final String TYPE_OTHER = "other";

    /** The systems and fault codes of the session (diagJson holds them under diagnose_data). */
    public static String specialObveViaSyestemFaultCodeJsonUser(JSONObject diagJson) {
        return wrap(TYPE_FAULT_CODE, diagJson);
    }

    /** The car of the session. */
    public static String specialRemoteVehicleInfoJsonUser(JSONObject vehicle) {
        return wrap(TYPE_VEHICLE_INFO, vehicle);
    }

    /** Any other message: its text body goes under data. */
    public static String specialRemoteOtherJsonUser(JSONObject json, String body) {
        try {
            json.put("type", TYPE_OTHER);
            json.put("data", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    private static String wrap(String type, JSONObject data) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
