package com.renvenix.diagnosemodule.bean;

import java.io.Serializable;

/**
 * A button the diagnosis program puts on a screen: its title, and the command sent back when it is
 * tapped.
 */
public class BasicButtonBean implements Serializable {
    private String title;
    private String command;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }
}
