/*
 * Stand-in for ksoap2-android (com.google.code.ksoap2-android:ksoap2-android 3.6.4, not fetchable
 * here):
 * the name and value of one property of a SoapObject.
 */
package org.ksoap2.serialization;

public class PropertyInfo {
    public String name;
    public String namespace;
    public Object value;

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
