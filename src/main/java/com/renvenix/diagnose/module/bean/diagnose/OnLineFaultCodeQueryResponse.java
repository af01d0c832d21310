package com.renvenix.diagnose.module.bean.diagnose;

/**
 * One fault code of an online fault-code query: the code, its title and its description.
 */
public class OnLineFaultCodeQueryResponse implements java.io.Serializable {
    private String dtc;
    private String title;
    private String context;

    public String getDtc() {
        return dtc;
    }

    public void setDtc(String dtc) {
        this.dtc = dtc;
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

}
