package com.renvenix.diagnosemodule.utils;

import com.renvenix.diagnose.module.diagnose.MeasureObject;

import java.util.HashMap;

/**
 * Metric to imperial units of the data streams, keyed by the metric unit in lower case.
 */
public class MeasureConversionBean {

    /** A new map each call: degC to degF, kPa to psi, km/h to MPH, km to mile, L to gal (US). */
    public static HashMap<String, MeasureObject> getImperialMap() {
        HashMap<String, MeasureObject> map = new HashMap<>();
        map.put("degc", new MeasureObject("degF", "1"));
        map.put("kpa", new MeasureObject("psi", 0.145038));
        map.put("km/h", new MeasureObject("MPH", 0.621371));
        map.put("km", new MeasureObject("mile", 0.621371));
        map.put("l", new MeasureObject("gal", 0.264172));
        return map;
    }
}
