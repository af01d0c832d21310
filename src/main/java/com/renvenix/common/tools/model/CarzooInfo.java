/*
 * Serializable holder for a user's account and session data: IDs, name, password, phone, token, a
 * car flag, version, a numeric theme and a package name. It has plain getters and setters and a
 * toString that prints every field. Nothing is validated, so values are stored exactly as given,
 * null included.
 */
package com.renvenix.common.tools.model;

import java.io.Serializable;

public class CarzooInfo implements Serializable {
    private String user_id;
    private String user_name;
    private String pass_word;
    private String user_phone;
    private String token;
    private String is_car;
    private String version;
    /**
     * Stays 0 until setTheme is called, unlike the String fields, which start as null.
     */
    private int theme;
    private String packageName;

    public String getIs_car() {
        return is_car;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPass_word() {
        return pass_word;
    }

    public int getTheme() {
        return theme;
    }

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public String getVersion() {
        return version;
    }

    public void setIs_car(String is_car) {
        this.is_car = is_car;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPass_word(String pass_word) {
        this.pass_word = pass_word;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Renders all nine fields on one line, the password and token included; a field never set
        // prints as null and theme prints as 0.
        return "CarzooInfo{" +
                "user_id='" + user_id + '\'' +
                ", user_name='" + user_name + '\'' +
                ", pass_word='" + pass_word + '\'' +
                ", user_phone='" + user_phone + '\'' +
                ", token='" + token + '\'' +
                ", is_car='" + is_car + '\'' +
                ", version='" + version + '\'' +
                ", theme=" + theme +
                ", packageName='" + packageName + '\'' +
                '}';
    }
}
