/*
 * Contract for receiving raw remote message strings and integer status changes.
 */
package com.renvenix.remotediag;

/**
 * 远程消息监听接口
 */
public interface RemoteMessageListener {
    void onRemoteData(String msg);
    void onStatusChanged(int enabled);
}
