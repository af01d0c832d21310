package com.renvenix.remotediag;

import java.io.Serializable;

/**
 * A remote diagnosis request read from a technician's invitation: its id, the device serial it is
 * for and the vehicle brand.
 */
public class ExplainResult implements Serializable {
    public String id;
    public String serialNum;
    public String vehicle_brand;
}
