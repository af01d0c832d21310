/*
 * Pairs a name with a Field and two Methods, recorded as getter and setter, in mutable fields. It
 * only stores them and does no lookup or invocation itself.
 */
package manifest;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionBinding
{
    public Field field;
    public Method getterMethod;
    public String name;
    public Method setterMethod;

    /**
     * Every field stays null until its setter is called.
     */
    public ReflectionBinding() {
    }

    public Field getField() {
        return this.field;
    }

    public Method getGetterMethod() {
        return this.getterMethod;
    }

    public String getName() {
        return this.name;
    }

    public Method getSetterMethod() {
        return this.setterMethod;
    }

    public void setField(final Field field) {
        this.field = field;
    }

    public void setGetterMethod(final Method getterMethod) {
        this.getterMethod = getterMethod;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setSetterMethod(final Method setterMethod) {
        this.setterMethod = setterMethod;
    }
}
