/*
 * Holds one key and value string pair. Both getters give an empty string for null, so callers can
 * use them directly.
 */
package com.evratix.common.bean;

public class FCAKey {

    private String fca_key;
    private String fca_value;

    public String getFca_key() {
        return fca_key == null ? "" : fca_key;
    }

    public String getFca_value() {
        return fca_value == null ? "" : fca_value;
    }

    public void setFca_key(String fca_key) {
        this.fca_key = fca_key;
    }

    public void setFca_value(String fca_value) {
        this.fca_value = fca_value;
    }
}
