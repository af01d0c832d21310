package com.renvenix.diagnose.module.diagnose.model;

import java.io.Serializable;

/**
 * One installed version of a car software for the version list: device serial, version, language,
 * the version notes (iniText), whether an HTML note file exists, and whether its row is expanded.
 */
public class CarVersionInfo implements Serializable {
    private String serialNum;
    private String version;
    private String language;
    private String iniText;
    private String iniTitle;
    private boolean hasHtmlFile;
    private boolean isOpen;

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /** The first line of the version notes, shown as their title. */
    public String getIniTitle() {
        return iniTitle;
    }

    public void setIniTitle(String iniTitle) {
        this.iniTitle = iniTitle;
    }

    public String getIniText() {
        return iniText;
    }

    public void setIniText(String iniText) {
        this.iniText = iniText;
    }

    public boolean getHasHtmlFile() {
        return hasHtmlFile;
    }

    public void setHasHtmlFile(boolean hasHtmlFile) {
        this.hasHtmlFile = hasHtmlFile;
    }

    public boolean getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
