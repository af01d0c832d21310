/*
 * Records a log entry stamped with its creation time, along with an integer type and content
 * stored Base64-encoded.
 */
package com.evratix.common.bean;

import android.util.Base64;

public class LogInfo {
    private final long time;
    private int type;
    private String content;

    public LogInfo() {
        this.time = System.currentTimeMillis();
    }

    public String getContent() {
        return content;
    }

    /**
     * A 13-digit value is divided by 1000, leaving 10 digits. Values with 10 digits or fewer pass
     * through unchanged.
     */
    public long getTime() {
        // millisecond timestamps are reported in seconds
        if (("" + time).length() > 10) {
            return time / 1000;
        }
        return time;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        // Encodes using the platform default charset and Base64.DEFAULT, which inserts line
        // breaks. Null content throws NullPointerException.
        this.content = new String(Base64.encode(content.getBytes(), Base64.DEFAULT));
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "LogInfo{" +
                "time=" + time +
                ", type=" + type +
                ", content='" + content + '\'' +
                '}';
    }
}
