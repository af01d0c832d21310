/*
 * Key names for SharedPreferences entries; SAVE_LAST_EMAIL is stored under the key "SAVE_EMAIL".
 */
package com.evratix.baseproject.base;

public class SharedPreferencesKey {

    public static String CLICK = "click";
    public static String SERIAL = "serial";
    public static String SAVE_LAST_EMAIL = "SAVE_EMAIL";

}
