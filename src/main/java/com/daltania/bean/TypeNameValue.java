package com.daltania.bean;

/**
 * One form item or request body: its type (text, file, ...), its name and its value (a String, a
 * File or other content).
 */
public class TypeNameValue {
    public String type;
    public String name;
    public Object value;

    public TypeNameValue() {
    }

    public TypeNameValue(String type, String name, Object value) {
        this.type = type;
        this.name = name;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
