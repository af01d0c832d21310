/*
 * Holds six string values describing a vehicle diagnostic package entry (car name, package id,
 * version, library path, ini path and language) as a plain bean with one getter and one setter per
 * value.
 */
package com.renvenix.diagnose.module.bean.remote;

import com.renvenix.diagnose.module.base.BaseModel;

public class DiagCarPathInfo extends BaseModel {
	private static final long serialVersionUID = 1L;
    /**
     * Every field starts as an empty string, so a getter returns "" rather than null until its
     * setter runs. The setters do not check their argument, so passing null makes the matching
     * getter return null.
     */
    private String carName = "";
    private String package_id = "";
    private String version = "";
    private String lib_path = "";
    private String ini_path = "";
    private String language = "";

    public String getCarName() {
        return this.carName;
    }

    public String getIni_path() {
        return this.ini_path;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getLib_path() {
        return this.lib_path;
    }

    public String getPackage_id() {
        return this.package_id;
    }

    public String getVersion() {
        return this.version;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setIni_path(String ini_path) {
        this.ini_path = ini_path;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLib_path(String lib_path) {
        this.lib_path = lib_path;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
