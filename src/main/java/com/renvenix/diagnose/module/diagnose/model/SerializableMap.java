package com.renvenix.diagnose.module.diagnose.model;

import java.io.Serializable;
import java.util.Map;

/**
 * Carries a map of texts (e.g. menu titles to their translations) through a Bundle or Intent as
 * one Serializable extra.
 */
public class SerializableMap implements Serializable {
    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
