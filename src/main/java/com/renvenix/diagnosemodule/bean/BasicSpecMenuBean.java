package com.renvenix.diagnosemodule.bean;

import java.io.Serializable;

/**
 * One entry of the history menu: its title and the subtitle shown under it.
 */
public class BasicSpecMenuBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String secondTitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }
}
