package com.renvenix.remotediag;

/**
 * 负责跟踪远程会话状态和变化
 */
public class RemoteSessionTracker {
    /**
     * Shared static state with no synchronization. Only code 1800 updates it.
     */
    public static String lastSessionKey = "";

    /**
     * 对代码 1800 比较会话键与上次记录的值，并记录新的会话键
     * @param code 命令代码
     * @param sessionKey 会话键
     * @return 会话键是否与上次相同（忽略大小写）；非 1800 时返回 false
     */
    public static boolean checkSessionChanged(String code, String sessionKey) {
        // Code match ignores case. Other codes leave the stored key untouched and return false.
        if (code.equalsIgnoreCase("1800")) {
            boolean same = lastSessionKey.equalsIgnoreCase(sessionKey);
            lastSessionKey = sessionKey;
            return same;
        }
        return false;
    }
}
