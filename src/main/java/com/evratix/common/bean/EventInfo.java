package com.evratix.common.bean;

/**
 * One diagnosis event in the diagnose log: its type ("5" back, "-1" a service message) and text.
 */
public class EventInfo {
    private String type;
    private String content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
