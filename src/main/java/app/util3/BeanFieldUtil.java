/*
 * Builds a map from field name to a ReflectionBinding holding the field, its declaring class name
 * and any public setter and no-argument getter, walking from the given class up through each
 * superclass. invokeWithStrings then takes one of those bindings, picks its setter or getter,
 * converts each string argument to the matching parameter type and invokes it on the target
 * object. Accessor names are built by accessorName from a get or set prefix and the field name.
 */
package app.util3;

import com.daltania.exception.DaltaniaRuntimeException;

import app.logging.LogFactory;
import app.logging.Logger;
import manifest.ReflectionBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

public final class BeanFieldUtil {

    public static Logger log = LogFactory.getLog(BeanFieldUtil.class);

    /**
     * Collects the non-final, non-static fields of the class and its superclasses, keyed by field name,
     * together with the declaring class name and the public accessors found.
     * @param clss2 the class to inspect
     * @return the fields by name, or null if the class is null
     */
    public static HashMap<String, ReflectionBinding> collectFields(Class<?> clss2) {
        // A null class gives null rather than an empty map, so callers must check before
        // iterating.
        if (clss2 == null) {
            return null;
        }
        Class<?> clss = clss2;
        HashMap<String, ReflectionBinding> ret = new HashMap<String, ReflectionBinding>();

        while (clss != null) {
            Field[] fieldArr = clss.getDeclaredFields();
            int fieldArrLength = fieldArr.length;
            for (int i = 0; i < fieldArrLength; i++) {
                final int mod = fieldArr[i].getModifiers();
                // Final and static fields are skipped, so constants and class-level state never
                // get a binding.
                if (Modifier.isFinal(mod) || Modifier.isStatic(mod)) continue;
                ReflectionBinding fieldBean = new ReflectionBinding();
                String fieldName = fieldArr[i].getName();
                // The name stored is the class whose getDeclaredFields listed this field, not the
                // class first passed in.
                fieldBean.setName(clss.getName());
                fieldBean.setField(fieldArr[i]);

                try {
                    // getMethod sees only public methods, and the parameter must be exactly the
                    // field's type: an int field is matched by setX(int) but not setX(Integer). A
                    // missing setter is expected and leaves the binding without one.
                    Method setter = clss.getMethod(setterName(fieldName), fieldArr[i].getType());
                    if (setter != null) {
                        fieldBean.setSetterMethod(setter);
                    }
                } catch (Exception e) {
                    // ok
                }

                try {
                    // The prefix is always get, so a boolean field named active is looked up as
                    // getActive and an isActive method is not found; a missing getter is logged as
                    // an error but the field is still kept.
                    Method getter = clss.getMethod(getterName(fieldName), (Class<?>[]) null);
                    if (getter != null) {
                        fieldBean.setGetterMethod(getter);
                    }
                } catch (Exception e) {
                    log.error3(e.getMessage(), e);
                }
                // Subclass fields are stored first, so when a superclass declares a field of the
                // same name its binding replaces the subclass one.
                ret.put(fieldName, fieldBean);
            }
            Class<?> clssS = clss.getSuperclass();
            clss = clssS;
        }
        return ret;
    }

    public static String getterName(String fieldName) {
        return accessorName(fieldName, "get");
    }

    public static String accessorName(final String fieldName, final String getterSetter) {
        // Null, and anything StringUtil.isBlank accepts, is rejected with NullPointerException
        // before any prefix is chosen.
        if (StringUtil.isBlank(fieldName)) {
            throw new NullPointerException("fieldName=" + fieldName);
        }
        // Only set, in any letter case, picks the set prefix; every other value, including null,
        // gives get.
        StringBuilder sb = "set".equalsIgnoreCase(getterSetter) ? new StringBuilder("set") : new StringBuilder("get");

        return sb.append(StringUtil.upperFirstChar(fieldName)).toString();
    }

    public static String setterName(String fieldName) {
        return accessorName(fieldName, "set");
    }

    /**
     * Converts the string arguments to the accessor's parameter types and invokes it.
     * @param type "set" or other to attempt get()
     */
    public static Object invokeWithStrings(Object obj, ReflectionBinding fieldBean, String type, String[] avgsArr) {
        if (obj == null) {
            throw new NullPointerException("obj=null");
        }
        if (fieldBean == null) {
            throw new NullPointerException("fieldBean=null");
        }
        // A null argument array counts as zero arguments, which is what a getter expects.
        final int avgsArrLength = (avgsArr != null) ? avgsArr.length : 0;
        Method method = null;
        if ("set".equalsIgnoreCase(type)) {
            method = fieldBean.getSetterMethod();
        } else {
            method = fieldBean.getGetterMethod();
        }
        Class<?>[] fieldClassArr = method.getParameterTypes();
        final int fieldClassArrLength = (fieldClassArr != null) ? fieldClassArr.length : 0;

        // For example a setter taking one long needs exactly one string, and a getter needs a null
        // or empty array; any other count is refused before conversion starts.
        if (avgsArrLength != fieldClassArrLength) {
            throw new IllegalArgumentException("avgsArrLength != fieldClassArrLength avgsArrLength=" + avgsArrLength
                    + " fieldClassArrLength=" + fieldClassArrLength);
        }

        Object[] avgsObjectArr = null;
        if (avgsArrLength > 0) {
            avgsObjectArr = new Object[avgsArrLength];
            for (int i = 0; i < avgsArrLength; i++) {
                try {
                    // Matching uses Class.equals, so each branch applies only to that exact type;
                    // a parameter declared as a subtype of a listed type falls through to the last
                    // branch.
                    if (String.class.equals(fieldClassArr[i])) {
                        avgsObjectArr[i] = avgsArr[i];
                    } else if (int.class.equals(fieldClassArr[i]) || Integer.class.equals(fieldClassArr[i])) {
                        avgsObjectArr[i] = NumberPadder.toInt(avgsArr[i]);
                    } else if (long.class.equals(fieldClassArr[i]) || Long.class.equals(fieldClassArr[i])) {
                        avgsObjectArr[i] = NumberPadder.toLong(avgsArr[i]);
                    } else if (boolean.class.equals(fieldClassArr[i]) || Boolean.class.equals(fieldClassArr[i])) {
                        avgsObjectArr[i] = StringUtil.toBoolean(avgsArr[i]);
                    } else if (byte.class.equals(fieldClassArr[i]) || Byte.class.equals(fieldClassArr[i])) {
                        avgsObjectArr[i] = NumberPadder.toByte(avgsArr[i]);
                    } else if (short.class.equals(fieldClassArr[i]) || Short.class.equals(fieldClassArr[i])) {
                        avgsObjectArr[i] = NumberPadder.toShort(avgsArr[i]);
                    } else if (float.class.equals(fieldClassArr[i]) || Float.class.equals(fieldClassArr[i])) {
                        avgsObjectArr[i] = NumberPadder.toFloat(avgsArr[i]);
                    } else if (double.class.equals(fieldClassArr[i]) || Double.class.equals(fieldClassArr[i])) {
                        avgsObjectArr[i] = NumberPadder.toDouble(avgsArr[i]);
                    } else if (Date.class.equals(fieldClassArr[i])) {
                        // the pattern is cut to the length of the value
                        int valueLength = (avgsArr[i] == null) ? 0 : avgsArr[i].length();
                        String dateTimeFmt1 = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
                        // For example, "2020-01-02" has 10 characters and gives the pattern
                        // "yyyy-MM-dd". Past the date, the quoted T takes two more pattern
                        // characters than the value, and a value reaching into the zone uses the
                        // full pattern. A null value gives an empty pattern.
                        int patternLength = (valueLength > 10) ? Math.min(valueLength + 2, dateTimeFmt1.length()) : valueLength;
                        String pattern = dateTimeFmt1.substring(0, patternLength);
                        avgsObjectArr[i] = DateParser.parseDate(avgsArr[i], pattern);
                    } else if (java.sql.Date.class.equals(fieldClassArr[i])) {
                        avgsObjectArr[i] = DateParser.toSqlDate(avgsArr[i]);
                    } else if (java.sql.Time.class.equals(fieldClassArr[i])) {
                        avgsObjectArr[i] = DateParser.toSqlTime(avgsArr[i]);
                    } else if (java.sql.Timestamp.class.equals(fieldClassArr[i])) {
                        avgsObjectArr[i] = DateParser.toTimestamp(avgsArr[i]);
                    } else if (BigDecimal.class.equals(fieldClassArr[i])) {
                        avgsObjectArr[i] = NumberPadder.toBigDecimal(avgsArr[i]);
                    } else if (Blob.class.equals(fieldClassArr[i])) {
                        avgsObjectArr[i] = SqlLobUtil.createBlob(avgsArr[i]);
                    } else if (Clob.class.equals(fieldClassArr[i])) {
                        avgsObjectArr[i] = SqlLobUtil.createClob(avgsArr[i]);
                    } else if (URL.class.equals(fieldClassArr[i])) {
                        avgsObjectArr[i] = StringUtil.toUrl(avgsArr[i]);
                    } else {
                        // Any unlisted type gets the raw string; unless the parameter accepts a
                        // String, the invoke below then fails and is wrapped there.
                        avgsObjectArr[i] = avgsArr[i];
                    }
                } catch (Exception e) {
                    // The failing slot has not been assigned yet, so the message shows the input
                    // string next to a null converted value.
                    throw new DaltaniaRuntimeException(e.getMessage() + " avgsArr[" + i + "]=" + avgsArr[i] + " avgsObjectArr[" + i
                            + "]=" + avgsObjectArr[i], e);
                }
            }
        }
        try {
            // With no arguments the array stays null, which Method.invoke treats as an empty
            // argument list; the accessor's return value, or null for a void setter, is passed
            // back.
            return method.invoke(obj, avgsObjectArr);
        } catch (Exception e) {
            // Both reflection errors and exceptions thrown inside the accessor itself end up here,
            // reported with the type and both argument arrays.
            throw new DaltaniaRuntimeException(e.getMessage() + "type=" + type + " avgsArr="
                    + ((avgsArr != null) ? Arrays.deepToString(avgsArr) : "null") + " avgsObjectArr="
                    + ((avgsObjectArr != null) ? Arrays.deepToString(avgsObjectArr) : "null"), e);
        }
    }
}
