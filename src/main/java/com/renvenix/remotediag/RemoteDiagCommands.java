/*
 * Holds the string keys that name remote diagnosis commands, plus two filters that decide whether
 * an incoming code or JSON message is handled. The filters are static and keep no state. Each
 * rejects a fixed set of type values and lets everything else through.
 */
package com.renvenix.remotediag;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 远程诊断相关命令常量和工具类
 */
public class RemoteDiagCommands {
    // 基础命令
    public static final String BACK = "back";
    public static final String SWITCH_PAGE = "switch_page";
    
    // 图表相关命令
    public static final String GRAPH_VALUE = "graph_vaule";
    public static final String GRAPH_MULTIPLE = "graph_multiple";
    public static final String GRAPH_COMBINE = "graph_combine";
    public static final String GRAPH_FREE_COMBINE = "graph_free_combine";
    public static final String GRAPH_ITEM_CLICK = "graph_item_click";
    
    // 按键和事件命令
    public static final String KEY_DOWN_CLICK = "key_down_click";
    public static final String GRID_GRAPH_ITEM_CLICK = "onGridGraphItemClick";
    
    // 数据流配置
    public static final String CONFIG_DATASTREAM = "config_datastream";
    public static final String SCROLL_PAGE = "scroll_page";
    public static final String DATASELECT_COUNT = "dataselect_count";
    
    // 车辆信息
    public static final String VEHICLE_INFO = "vehicle_info";
    public static final String SYSTEM_FAULT_CODE_INFO = "system_fault_code_info";
    
    // 远程消息
    public static final String REMOTE_OTHER_MESSAGE = "remote_other_message";
    public static final String REMOTE_START_DOWNLOADING = "remote_start_downloading";
    public static final String REMOTE_DOWNLOAD_FINISHED = "remote_download_finished";
    public static final String REMOTE_DOWNLOAD_FAILED = "remote_download_failed";
    public static final String REMOTE_DOWNLOADING = "remote_downloading";
    public static final String REMOTE_DOWNLOAD_FINISHED_CONFIRM = "remote_download_finished_confirm";
    public static final String REMOTE_DOWNLOAD_CANCEL = "remote_download_cancel";
    public static final String REMOTE_MESSAGE = "remote_message";

    /**
     * RemoteMessageHandler searches for this value and compares against it to route a message to
     * the special command path.
     */
    public static final String SPECIAL_CMD = "special_cmd";
    
    /**
     * Rejects type 10519, 47 or 48, and rejects type 0 only when cmd is also 0, all compared
     * ignoring case; e.g. type "0" with cmd "5" returns true. A null type throws
     * NullPointerException.
     */
    public static boolean shouldProcessCode(String type, String cmd) {
        if (type.equalsIgnoreCase("10519")) return false;
        if (type.equalsIgnoreCase("0") && cmd.equalsIgnoreCase("0")) return false;
        if (type.equalsIgnoreCase("48") || type.equalsIgnoreCase("47")) return false;
        return true;
    }
    
    /**
     * Only a type of 10519 in any case is rejected. If the object has no string "type", the
     * JSONException is printed and the message passes.
     */
    public static boolean shouldProcessMessage(JSONObject json) {
        try {
            if (json.getString("type").equalsIgnoreCase("10519")) {
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
