package org.ksoap2.serialization;

/** Stand-in for ksoap2-android: the name and value of one property of a SoapObject. */
public class PropertyInfo {
    public String name;
    public Object value;

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
