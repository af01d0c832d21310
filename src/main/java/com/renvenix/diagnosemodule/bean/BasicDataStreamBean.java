package com.renvenix.diagnosemodule.bean;

/**
 * One data stream item of the diagnosis service: id, title (and its translation), value, unit,
 * standard value, value status ("0" normal) and its sub items as a JSON array text.
 * currconversionType is the unit system (metric or imperial) the values are shown in, shared by all
 * items.
 */
public class BasicDataStreamBean extends BasicBean {
    public static int currconversionType;

    private String id;
    private String title;
    private String translation_title;
    public String value;
    public String unit;
    public String standardvalue;
    private String valuestatus;
    private String subdatastreams;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
}
