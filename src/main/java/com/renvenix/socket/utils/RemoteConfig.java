package com.renvenix.socket.utils;

/**
 * Where and as whom a remote diagnosis connects: the relay's host and port, the device serial and
 * session key, and, when the user binds the session to himself, his id, name and mobile.
 */
public class RemoteConfig {
    public final String host;
    public final int port;
    public final String serialNo;
    public final String key;
    public final String userId;
    public final String userName;
    public final String mobile;
    public final boolean bind;

    public RemoteConfig(String host, int port, String serialNo, String key) {
        this(host, port, serialNo, key, null, null, null, false);
    }

    public RemoteConfig(String host, int port, String serialNo, String key, String userId, String userName,
                        String mobile, boolean bind) {
        this.host = host;
        this.port = port;
        this.serialNo = serialNo;
        this.key = key;
        this.userId = userId;
        this.userName = userName;
        this.mobile = mobile;
        this.bind = bind;
    }
}
