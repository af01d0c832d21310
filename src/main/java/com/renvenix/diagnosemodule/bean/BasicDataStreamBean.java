package com.renvenix.diagnosemodule.bean;

import java.util.ArrayList;

/**
 * One live-data item the diagnosis software sends: id and serial number, title (and its
 * translation), value, unit and standard range, the value status ("1" out of range), the units it
 * can be switched to, and its sub-items as JSON. dbValue is the value as a number for graphs (NaN
 * when the value is no number); doConversion fills it from value.
 */
public class BasicDataStreamBean extends BasicBean {
    /** The unit system (metric or imperial) the values are shown in, shared by all items. */
    public static int currconversionType;
    /** The unit the user chose for a stream, by {stream id: device type}. */
    public static java.util.HashMap<java.util.HashMap<String, Integer>, Integer> mapDataStreamID2ChoiceUnit = new java.util.HashMap<>();

    private String id;
    private int sn;
    private String title;
    private String translation_title;
    public String value;
    public String unit;
    public String standardvalue;
    private String valuestatus;
    private String subdatastreams;
    private ArrayList<String> unitList = new ArrayList<>();
    private boolean canChangeUnit;
    private boolean bGrapValidDataFor94Type;
    private Double dbValue = Double.NaN;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTranslation_title() {
        return translation_title;
    }

    public void setTranslation_title(String translation_title) {
        this.translation_title = translation_title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getStandardvalue() {
        return standardvalue;
    }

    public void setStandardvalue(String standardvalue) {
        this.standardvalue = standardvalue;
    }

    public String getValuestatus() {
        return valuestatus;
    }

    public void setValuestatus(String valuestatus) {
        this.valuestatus = valuestatus;
    }

    public String getSubdatastreams() {
        return subdatastreams;
    }

    public void setSubdatastreams(String subdatastreams) {
        this.subdatastreams = subdatastreams;
    }

    public ArrayList<String> getUnitList() {
        return unitList;
    }

    public void setUnitList(ArrayList<String> unitList) {
        this.unitList = unitList;
    }

    public boolean isCanChangeUnit() {
        return canChangeUnit;
    }

    public void setCanChangeUnit(boolean canChangeUnit) {
        this.canChangeUnit = canChangeUnit;
    }

    public boolean isbGrapValidDataFor94Type() {
        return bGrapValidDataFor94Type;
    }

    public void setbGrapValidDataFor94Type(boolean bGrapValidDataFor94Type) {
        this.bGrapValidDataFor94Type = bGrapValidDataFor94Type;
    }

    public Double getDbValue() {
        return dbValue;
    }

    public void setDbValue(Double dbValue) {
        this.dbValue = dbValue;
    }

    /** Reads value as a number into dbValue; NaN when it is none. */
    public void doConversion() {
        try {
            dbValue = value == null ? Double.NaN : Double.parseDouble(value.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            dbValue = Double.NaN;
        }
    }
}
