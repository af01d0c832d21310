package com.evratix.common.utils;

import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

/**
 * Named key-value stores kept in MMKV, used through the SharedPreferences interface.
 */
public class MMKVUtilsBase {

    /** The MMKV store of that name; the mode is that of Context.getSharedPreferences (one process). */
    public static SharedPreferences getMvSharedPreferences(String name, int mode) {
        return MMKV.mmkvWithID(name, MMKV.SINGLE_PROCESS_MODE);
    }
}
