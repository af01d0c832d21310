package com.renvenix.diagnosemodule.bean;

import java.io.Serializable;

/**
 * One entry of a diagnosis menu: its id, title, value status, whether it was chosen before ("1") and whether it has help.
 */
public class BasicMenuBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String valuestatus;
    private String hadChoiced;
    private String hasHelp;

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

    public String getHadChoiced() {
        return hadChoiced;
    }

    public void setHadChoiced(String hadChoiced) {
        this.hadChoiced = hadChoiced;
    }

    public String getHasHelp() {
        return hasHelp;
    }

    public void setHasHelp(String hasHelp) {
        this.hasHelp = hasHelp;
    }
}
