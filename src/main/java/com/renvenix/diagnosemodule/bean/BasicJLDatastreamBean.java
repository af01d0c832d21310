package com.renvenix.diagnosemodule.bean;

/**
 * One vehicle data stream item from the diagnosis service: its id, its value, how often it was
 * read and whether the value is a voltage warning.
 */
public class BasicJLDatastreamBean extends BasicBean {
    private int dsID;
    private String dataStreamValue;
    private int totalNumber;
    private boolean volWarning;

    public int getDsID() {
        return dsID;
    }

    public void setDsID(int dsID) {
        this.dsID = dsID;
    }

    public String getDataStreamValue() {
        return dataStreamValue;
    }

    public void setDataStreamValue(String dataStreamValue) {
        this.dataStreamValue = dataStreamValue;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public boolean isVolWarning() {
        return volWarning;
    }

    public void setVolWarning(boolean volWarning) {
        this.volWarning = volWarning;
    }
}
