package com.renvenix.diagnosemodule.bean;

/**
 * One I/M readiness item from the diagnosis service: its number (currNo), title and value; the
 * screens also fill in the value to show (useValue) and the system fields.
 */
public class BasicAITHDIMData extends BasicBean {
    private String currNo;
    private String title;
    private String value;
    private String useValue;
    private String systemID;
    private String systemName;
    private String systemType;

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

    public String getSystemID() {
        return systemID;
    }

    public void setSystemID(String systemID) {
        this.systemID = systemID;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getSystemType() {
        return systemType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }
}
