/*
 * Hands out one lazily created shared instance using double-checked locking, declares native
 * diagnosis entry points, and offers a static notifyData callback that only logs the received
 * text.
 */
package com.mibevik.expedition.ndk;

import android.annotation.SuppressLint;

import com.evratix.common.utils.MLog;

public class DynamicDepot {
    @SuppressLint("StaticFieldLeak")
    public static DynamicDepot instance;

    public static DynamicDepot getInstance() {
        if (instance == null) {
            synchronized (DynamicDepot.class) {
                if (instance == null) {
                    instance = new DynamicDepot();
                }
            }
        }
        return instance;
    }

    /**
     * data must be non-null; each "$" is logged as "#".
     */
    public static void notifyData(final String data) {
        MLog.i("robin", "DynamicDepot：notifyData()：" + data.replace("$", "#"));
    }


    public native int DiagnoseMain();

    public native int DiagnoseMainEobd();

    public native void eobdSelectFunction(int lopIndex);

    public native void supportO2s(int numIndex);

}
