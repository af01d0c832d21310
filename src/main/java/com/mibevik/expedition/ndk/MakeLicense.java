/*
 * Loads the native LICENSE library when the class initializes.
 */
package com.mibevik.expedition.ndk;

public class MakeLicense {
    static {
        System.loadLibrary("LICENSE");
    }

    public native boolean autoMakeLicense(String sn, String password);
}
