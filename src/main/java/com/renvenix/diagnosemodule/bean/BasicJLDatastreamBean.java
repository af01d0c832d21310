package com.renvenix.diagnosemodule.bean;

/**
 * One vehicle data stream item from the diagnosis service: its id, its value, and whether the value
 * is a voltage warning.
 */
public class BasicJLDatastreamBean extends BasicBean {
    private int dsID;
    private String dataStreamValue;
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

    public boolean isVolWarning() {
        return volWarning;
    }

    public void setVolWarning(boolean volWarning) {
        this.volWarning = volWarning;
    }
}
