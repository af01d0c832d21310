package com.renvenix.diagnosemodule.bean;

import java.io.Serializable;

/**
 * One cell of a special-function table: its text and whether it is ticked.
 */
public class BasicSpeciaFunctionBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private boolean check;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
