package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ksoap2-android: an XML element of a SOAP message, with named properties whose
 * values are text or nested SoapObjects, kept in order.
 */
public class SoapObject {
    protected String namespace;
    protected String name;
    protected final List<PropertyInfo> properties = new ArrayList<>();

    public SoapObject() {
        this("", "");
    }

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getNamespace() {
        return namespace;
    }

    public SoapObject addProperty(String name, Object value) {
        PropertyInfo p = new PropertyInfo();
        p.name = name;
        p.value = value;
        properties.add(p);
        return this;
    }

    /** Adds the object as a property under its own name. */
    public SoapObject addSoapObject(SoapObject object) {
        return addProperty(object.getName(), object);
    }

    public int getPropertyCount() {
        return properties.size();
    }

    public Object getProperty(int index) {
        return properties.get(index).value;
    }

    public Object getProperty(String name) {
        for (PropertyInfo p : properties) {
            if (p.name.equals(name)) return p.value;
        }
        throw new RuntimeException("illegal property: " + name);
    }

    public void getPropertyInfo(int index, PropertyInfo info) {
        PropertyInfo p = properties.get(index);
        info.name = p.name;
        info.value = p.value;
    }

    public boolean hasProperty(String name) {
        for (PropertyInfo p : properties) {
            if (p.name.equals(name)) return true;
        }
        return false;
    }

    /** The property's text, or "" when it is missing. */
    public String getPropertySafelyAsString(String name) {
        if (!hasProperty(name)) return "";
        Object v = getProperty(name);
        return v == null ? "" : v.toString();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append("{");
        for (PropertyInfo p : properties) sb.append(p.name).append('=').append(p.value).append("; ");
        return sb.append("}").toString();
    }
}
