package com.renvenix.diagnosemodule.bean;

import java.io.Serializable;

/**
 * One vehicle-data item of the quick health check: its data-stream id, its value, how often it
 * was read and whether its voltage is in warning.
 */
public class BasicJLDatastreamBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int dsID;
    private String dataStreamValue;
    private int totalNumber;
    private boolean volWarning;

    public int getDsID() {
        return dsID;
    }

    public String getDataStreamValue() {
        return dataStreamValue;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public boolean isVolWarning() {
        return volWarning;
    }
}
