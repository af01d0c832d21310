package com.evratix.common.bean;

/**
 * One diagnosis event in the diagnose log: its type ("5" back, "-1" a service message, "2" a
 * command sent), its text and the command.
 */
public class EventInfo {
    private String type;
    private String content;
    private String command;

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

    public void setCommand(String command) {
        this.command = command;
    }
}
