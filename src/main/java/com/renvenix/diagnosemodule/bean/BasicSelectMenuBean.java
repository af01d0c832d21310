package com.renvenix.diagnosemodule.bean;

import java.io.Serializable;

/**
 * One entry of a selection list the diagnosis software shows: id, title, value status, its number and the device serial it belongs to, and whether it is ticked.
 */
public class BasicSelectMenuBean extends BasicBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String valuestatus;
    private int num;
    private String diagSn;
    private boolean check;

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

    public String getValuestatus() {
        return valuestatus;
    }

    public void setValuestatus(String valuestatus) {
        this.valuestatus = valuestatus;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getDiagSn() {
        return diagSn;
    }

    public void setDiagSn(String diagSn) {
        this.diagSn = diagSn;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
