package com.renvenix.socket.model;

/**
 * One packet of the remote-diagnosis socket link: what kind of business message it is and its
 * payload bytes.
 */
public class PackageData {
    private int businessID;
    private byte[] data;

    public int getBusinessID() {
        return businessID;
    }

    public void setBusinessID(int businessID) {
        this.businessID = businessID;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
