/*
 * Holds the service, write and notify UUID strings as static fields.
 */
package app.ble;

/**
 * BLE UUID 常量
 */
public class BleUuids {
    public static String serviceUuid = "49535343-FE7D-4AE5-8FA9-9FAFD205E455";

    public static String writeUuid = "49535343-1E4D-4BD9-BA61-23C647249616";

    public static String notifyUuid = "49535343-8841-43F4-A8D4-ECBE34729BB3";
}
