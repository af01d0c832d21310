/*
 * Model of a configuration payload: a version, an area and a list of ConfigInfo links, with
 * getters, setters and a toString for logging.
 */
package com.renvenix.config;

import com.renvenix.diagnose.module.base.BaseModel;

import java.util.List;

import app.config3.ConfigInfo;

public class ConfigData extends BaseModel {
    /**
     * A fixed serial version keeps serialized instances readable as long as the class shape stays
     * compatible.
     */
    private static final long serialVersionUID = 8484011277225440517L;
    private String version;
    private String area;
    private List<ConfigInfo> urls;       // 链接列表

    public String getArea() {
        return area;
    }

    public List<ConfigInfo> getUrls() {
        return urls;
    }

    public String getVersion() {
        return version;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setUrls(List<ConfigInfo> urls) {
        this.urls = urls;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // urls prints through List.toString, so each ConfigInfo's own toString appears, or null if
        // the list was never set.
        return "ConfigData [version=" + version + ", area=" + area + ", urls=" + urls + "]";
    }
}
