package com.renvenix.diagnose.module.diagnose.model;

/**
 * The help document of a software package: its address and name.
 */
public class GetHelpDocInfo implements java.io.Serializable {
    private String docUrl;
    private String docName;

    public String getDocUrl() {
        return docUrl;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

}
