package com.renvenix.diagnosemodule.utils;

import com.renvenix.diagnosemodule.JsonConstText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds one UI frame at a time: a root object naming the frame's ui type, holding a data object
 * with the frame id. Callers fill the data object, then take the root's text, which starts the
 * next frame afresh.
 */
public class NewFrameData2JsonUtil {
    private static JSONObject root = new JSONObject();

    public static synchronized JSONObject AddDataJsonObjToNewJson(String uiType, String id) throws JSONException {
        root = new JSONObject();
        JSONObject data = new JSONObject();
        data.put(JsonConstText.Const_Text_Id, id);
        root.put(JsonConstText.Const_Text_Ui_type, uiType);
        root.put(JsonConstText.Const_Text_Data, data);
        return data;
    }

    public static synchronized String getRootObjStrAddReset() {
        String text = root.toString();
        root = new JSONObject();
        return text;
    }
}
