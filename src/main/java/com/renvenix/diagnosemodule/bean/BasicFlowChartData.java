package com.renvenix.diagnosemodule.bean;

import java.io.Serializable;

/**
 * A step or a button of a flow chart the diagnosis program shows: its title and status.
 */
public class BasicFlowChartData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private int status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
