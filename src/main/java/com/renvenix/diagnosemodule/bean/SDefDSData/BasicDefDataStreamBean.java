package com.renvenix.diagnosemodule.bean.SDefDSData;

import com.renvenix.diagnosemodule.bean.BasicBean;
import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;

/**
 * One item of a user-defined data stream as the diagnosis software describes it.
 */
public class BasicDefDataStreamBean extends BasicBean {
    private static final long serialVersionUID = 1L;
    private String id;
    private String title;
    private String value;
    private String unit;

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

    /** The item as the data stream pages show it. */
    public BasicDataStreamBean toDataStreamBean() {
        BasicDataStreamBean bean = new BasicDataStreamBean();
        bean.setId(id);
        bean.setTitle(title);
        bean.setValue(value);
        bean.setUnit(unit);
        return bean;
    }
}
