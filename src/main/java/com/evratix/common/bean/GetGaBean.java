/*
 * Holds event parameters as three serializable maps keyed by name, one each for float, integer and
 * string values. Getters and setters pass the map references through unchanged, and a map left
 * unset reads as null.
 */
package com.evratix.common.bean;

import java.io.Serializable;
import java.util.HashMap;

public class GetGaBean implements Serializable {
    HashMap<String, Float> floats;
    HashMap<String, Integer> ints;
    HashMap<String, String> strings;

    public HashMap<String, Float> getFloats() {
        return floats;
    }

    public HashMap<String, Integer> getInts() {
        return ints;
    }

    public HashMap<String, String> getStrings() {
        return strings;
    }

    public void setFloats(HashMap<String, Float> floats) {
        this.floats = floats;
    }

    public void setInts(HashMap<String, Integer> ints) {
        this.ints = ints;
    }

    public void setStrings(HashMap<String, String> string) {
        this.strings = string;
    }
}
