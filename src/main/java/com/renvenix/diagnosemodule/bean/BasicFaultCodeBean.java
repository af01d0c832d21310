package com.renvenix.diagnosemodule.bean;

import java.io.Serializable;

/**
 * A fault code the diagnosis read: its id, code (title), description (context), status, the
 * system it belongs to, and whether freeze-frame data comes with it.
 */
public class BasicFaultCodeBean implements Serializable {
    private String id;
    private String title;
    private String context;
    private String status;
    private String sys;
    private boolean freeze;
    /** How the code compares with an earlier scan of the same system (SystemStatusAdapter's labels). */
    private int staus_forCompare;
    /** The code's help text; empty when the diagnosis sends none. */
    private String help = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSys() {
        return sys;
    }

    public void setSys(String sys) {
        this.sys = sys;
    }

    public String getHelp() {
        return help;
    }

    public boolean hasFreeze() {
        return freeze;
    }

    public int getstaus_forCompare() {
        return staus_forCompare;
    }

    public void setstaus_forCompare(int staus_forCompare) {
        this.staus_forCompare = staus_forCompare;
    }
}
