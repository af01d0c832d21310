/*
 * Groups the integer codes for session open/close and send/receive outcomes, the command-name
 * strings, the message field keys, and the connection state and level values. It also declares
 * three methods for implementers: sending a string, dispatching a typed payload, and mapping a
 * command code to a name. Every field here is implicitly public static final.
 */
package app.net;

public interface Constants {

    /**
     * These run from 10006 to 10011 and continue the CODE_EVENT values 10001–10005, so the whole
     * range 10001–10011 has no repeated value.
     */
    int CODE_SESSION_OPEN = 10006;
    int CODE_SESSION_CLOSE = 10007;
    int CODE_SEND_OK = 10008;
    int CODE_SEND_FAIL = 10009;
    int CODE_RECEIVE_OK = 10010;
    int CODE_RECEIVE_FAIL = 10011;

    // === 命令字符串 ===

    String CMD_GET_SERVER_ADDRESS = "getServerAddress";

    String CMD_LOGIN = "login";

    String CMD_SEND_OBD_STATE = "sendObdState";

    String CMD_SYNC_TIME = "synchronizeTime";

    String CMD_SEND_VEHICLE_INFO = "sendVehicleInfoAndObdData";

    String CMD_SEND_FAULT_CODE = "sendFaultCodeInfo";

    String CMD_SEND_READY_STATE = "sendReadyStateInfo";

    String CMD_SEND_IUPR = "sendIUPRData";

    String CMD_SEND_FREEZE_DATA = "sendFreezeData";

    String CMD_SEND_REALTIME_STREAM = "sendRealtimeDataStream";

    String CMD_CLOSE_CONNECTION = "closeConnection";

    String CMD_UPLOAD_REPORT_RESULT = "uploadReportResult";

    String CMD_UPLOAD_APPEARANCE_RESULT = "uploadAppearanceResult";

    // === 字段名 ===
    String KEY_TYPE = "type";
    String KEY_MESSAGE = "message";

    /**
     * The four states take distinct values from 0 to 3.
     */
    int STATE_IDLE = 0;
    int STATE_CONNECTING = 1;
    int STATE_CONNECTED = 2;
    int STATE_ERROR = 3;
    /**
     * Each LEVEL_n constant equals its own number n.
     */
    int LEVEL_1 = 1;
    int LEVEL_2 = 2;
    int LEVEL_3 = 3;
    int LEVEL_4 = 4;
    int LEVEL_5 = 5;
    int LEVEL_6 = 6;
    int LEVEL_7 = 7;
    int LEVEL_8 = 8;
    int LEVEL_9 = 9;
    int LEVEL_10 = 10;
    int LEVEL_11 = 11;
    int LEVEL_12 = 12;
    int LEVEL_13 = 13;
    int LEVEL_14 = 14;
    int CODE_STREAM_DATA = 33;
    int CODE_EVENT_1 = 10001;
    int CODE_EVENT_2 = 10002;
    int CODE_EVENT_3 = 10003;
    int CODE_EVENT_4 = 10004;
    int CODE_EVENT_5 = 10005;

    void sendMessage(String str);

    /**
     * The payload is an untyped Object, so the receiver has to cast it according to type.
     */
    void dispatch(int type, Object data);

    String getCommandName(int cmdCode);
}
