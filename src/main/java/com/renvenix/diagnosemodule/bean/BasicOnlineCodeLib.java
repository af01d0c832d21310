package com.renvenix.diagnosemodule.bean;

/**
 * A fault code the diagnosis software wants looked up in the online code library.
 */
public class BasicOnlineCodeLib extends BasicBean {
    private static final long serialVersionUID = 1L;
    private String codeID;

    public String getCodeID() {
        return codeID;
    }

    public void setCodeID(String codeID) {
        this.codeID = codeID;
    }
}
