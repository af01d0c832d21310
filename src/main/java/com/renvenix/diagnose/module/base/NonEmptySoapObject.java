/*
 * A SoapObject whose addProperty drops null values and values whose string form is empty, logging
 * each one instead of adding it.
 */
package com.renvenix.diagnose.module.base;

import android.text.TextUtils;

import com.evratix.common.utils.MLog;

import org.ksoap2.serialization.SoapObject;

/**
 * 不允许空值的SoapObject
 */
public class NonEmptySoapObject extends SoapObject {


    public final String tag = NonEmptySoapObject.class.getSimpleName();

    public NonEmptySoapObject() {
    }

    public NonEmptySoapObject(String namespace, String name) {
        super(namespace, name);
    }

    @Override
    public SoapObject addProperty(String name, Object value) {
        // The null check has to come first, because String.valueOf(null) gives "null", which is
        // not empty; values such as 0 or false print as "0" and "false" and are still added.
        if (value == null || TextUtils.isEmpty(String.valueOf(value))) {
            MLog.e(tag, "addProperty name is " + name + " and value is " + value);
            return this;
        } else {
            return super.addProperty(name, value);
        }
    }

}
