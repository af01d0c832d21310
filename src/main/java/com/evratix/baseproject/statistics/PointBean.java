package com.evratix.baseproject.statistics;

/**
 * One stored statistics point: what happened (msg) and when (time, ms).
 */
public class PointBean {
    private MessageBean msg;
    private long time;

    public MessageBean getMsg() {
        return msg;
    }

    public void setMsg(MessageBean msg) {
        this.msg = msg;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
