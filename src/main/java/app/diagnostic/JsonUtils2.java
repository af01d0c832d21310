package app.diagnostic;

import android.content.SharedPreferences;

import org.json.JSONArray;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Carries shared-preference values between ProviderPreferences and SharedPreferencesContentProvider:
 * a string set travels as a JSON array of strings (or as the update's selection arguments), the
 * other values by their type name (Boolean, Float, Integer, Long, String, Set).
 */
public class JsonUtils2 {

    /** The set of a JSON array of strings; null for null or text that is no such array. */
    public static Set<String> fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(json);
            Set<String> set = new LinkedHashSet<>();
            for (int i = 0; i < array.length(); i++) {
                set.add(array.isNull(i) ? null : array.getString(i));
            }
            return set;
        } catch (Exception e) {
            return null;
        }
    }

    /** The JSON array of a string set; null for null. */
    public static String encodeSet(Set<String> set) {
        return set == null ? null : new JSONArray(set).toString();
    }

    public static String toJson(Set<String> set) {
        return encodeSet(set);
    }

    /** The type segment of a provider uri for a value: Boolean, Float, Integer, Long, String, Set, or the class name. */
    public static String typeName(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof Set) {
            return "Set";
        }
        return value.getClass().getSimpleName();
    }

    public static String[] toStringArray(Set<String> set) {
        return set == null ? null : set.toArray(new String[0]);
    }

    /** The string set a put sent as selection arguments. */
    public static Object parseSelectionArgs(String[] selectionArgs) {
        return selectionArgs == null ? null : new LinkedHashSet<>(Arrays.asList(selectionArgs));
    }

    /** Stores a value under its own type; null removes the key. */
    @SuppressWarnings("unchecked")
    public static void putValue(SharedPreferences.Editor editor, String key, Object value) {
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
    }
}
