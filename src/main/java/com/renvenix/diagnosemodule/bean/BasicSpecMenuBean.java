package com.renvenix.diagnosemodule.bean;

import java.io.Serializable;

/**
 * One entry of the history menu: its title.
 */
public class BasicSpecMenuBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
