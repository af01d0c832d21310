package com.renvenix.diagnosemodule.bean;

import java.io.Serializable;

/**
 * One readiness (I/M) item of a system: its number, title, value and the value used for display.
 */
public class BasicAITHDIMData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String currNo;
    private String title;
    private String value;
    private String useValue;

    public String getCurrNo() {
        return currNo;
    }

    public void setCurrNo(String currNo) {
        this.currNo = currNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUseValue() {
        return useValue;
    }

    public void setUseValue(String useValue) {
        this.useValue = useValue;
    }

    @Override
    public String toString() {
        return "BasicAITHDIMData{currNo=" + currNo + ", title=" + title + ", value=" + value + ", useValue=" + useValue + "}";
    }
}
