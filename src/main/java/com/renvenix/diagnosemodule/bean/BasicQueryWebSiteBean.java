package com.renvenix.diagnosemodule.bean;

/**
 * A web site the diagnosis software asks to open: its title and address.
 */
public class BasicQueryWebSiteBean extends BasicBean {
    private static final long serialVersionUID = 1L;
    private String title;
    private String value;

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
}
