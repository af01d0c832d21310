/*
 * Reads and writes typed values in named key-value stores obtained from
 * MMKVUtilsBase.getMvSharedPreferences, each opened with MODE_PRIVATE. The "Default" methods fix
 * the store to DEFAULT_PREFS_NAME, while the others take the store name as the preference
 * argument. Every write opens a fresh editor and finishes with commit. A comma-separated list
 * under the "gallery" key in the default store is built by addGalleryEntry, trimmed by
 * rememberActivity and read by getGalleryList. Callers reach the object through a lazily created
 * static instance.
 */
package com.renvenix.diagnose.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.evratix.common.utils.MMKVUtilsBase;

import java.util.Iterator;
import java.util.Map;

import app.diagnose.config.StringUtils2;

public class PreferenceStore {
    /**
     * Holds no per-instance state, so after clearInstance the next getInstance builds a new object
     * that behaves identically.
     */
    public static PreferenceStore instance;
    /**
     * Store name shared by every Default method and by the gallery list.
     */
    public static final String DEFAULT_PREFS_NAME = "DEFAULT_NAME";

    public static void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    public static PreferenceStore getInstance() {
        if (instance == null)
            instance = new PreferenceStore();
        return instance;
    }

    /**
     * Performs the same write as putDefaultString.
     */
    public void setDefaultString(Context context, String key, String value) {
        SharedPreferences mvSharedPreferences = MMKVUtilsBase.getMvSharedPreferences(DEFAULT_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mvSharedPreferences.edit();
        editor.putString(key, value);
        // commit is the SharedPreferences call that writes immediately and reports success, unlike
        // apply.
        editor.commit();
    }

    public String getDefaultString(Context context, String key, String default_value) {
        SharedPreferences mvSharedPreferences = MMKVUtilsBase.getMvSharedPreferences(DEFAULT_PREFS_NAME, Context.MODE_PRIVATE);
        return mvSharedPreferences.getString(key, default_value);
    }


    public void putDefaultBoolean(Context context, String key, boolean value) {
        SharedPreferences mvSharedPreferences = MMKVUtilsBase.getMvSharedPreferences(DEFAULT_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mvSharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Returns defValue when the key is absent.
     */
    public boolean getDefaultBoolean(Context context, String key, boolean defValue) {
        SharedPreferences mvSharedPreferences = MMKVUtilsBase.getMvSharedPreferences(DEFAULT_PREFS_NAME, Context.MODE_PRIVATE);
        return mvSharedPreferences.getBoolean(key, defValue);
    }

    public void putDefaultInt(Context context, String key, int value) {
        SharedPreferences mvSharedPreferences = MMKVUtilsBase.getMvSharedPreferences(DEFAULT_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mvSharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public int getDefaultInt(Context context, String key, int default_value) {
        SharedPreferences mvSharedPreferences = MMKVUtilsBase.getMvSharedPreferences(DEFAULT_PREFS_NAME, Context.MODE_PRIVATE);
        return mvSharedPreferences.getInt(key, default_value);
    }

    public void putDefaultStrings(Context context, String[] keys, String[] values) {
        putStrings(context, DEFAULT_PREFS_NAME, keys, values);
    }

    public String[] getDefaultStrings(final Context context, final String[] keys) {
        return getStrings(context, DEFAULT_PREFS_NAME, keys);
    }

    /**
     * val is unboxed by putLong, so passing null throws NullPointerException.
     */
    public void putDefaultLong(final Context context, final String key,
                               final Long val) {
        SharedPreferences mvSharedPreferences = MMKVUtilsBase.getMvSharedPreferences(DEFAULT_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mvSharedPreferences.edit();
        editor.putLong(key, val);
        editor.commit();
    }

    public long getDefaultLong(Context context, String key, long default_value) {
        SharedPreferences mvSharedPreferences = MMKVUtilsBase.getMvSharedPreferences(DEFAULT_PREFS_NAME, Context.MODE_PRIVATE);
        return mvSharedPreferences.getLong(key, default_value);
    }

    public void putDefaultString(Context context, String key, String value) {
        SharedPreferences mvSharedPreferences = MMKVUtilsBase.getMvSharedPreferences(DEFAULT_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mvSharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public float getDefaultFloat(Context context, String key, float default_value) {
        return getFloat(context, DEFAULT_PREFS_NAME, key, default_value);
    }

    /**
     * Removes every default-store key that contains keyword as a substring.
     */
    public void removeDefaultMatching(final Context context, final String keyword) {
        removeMatching(context, DEFAULT_PREFS_NAME, keyword);
    }

    public void putBoolean(Context context, String preference, String key, boolean value) {
        SharedPreferences mvSharedPreferences = MMKVUtilsBase.getMvSharedPreferences(preference, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mvSharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }


    public boolean getBoolean(Context context, String preference, String key, boolean defValue) {
        SharedPreferences mvSharedPreferences = MMKVUtilsBase.getMvSharedPreferences(preference, Context.MODE_PRIVATE);
        return mvSharedPreferences.getBoolean(key, defValue);
    }

    public void putInt(Context context, String preference, String key, int value) {
        SharedPreferences mvSharedPreferences = MMKVUtilsBase.getMvSharedPreferences(preference, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mvSharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();

    }


    public int getInt(Context context, String preference, String key, int default_value) {
        SharedPreferences mvSharedPreferences = MMKVUtilsBase.getMvSharedPreferences(preference, Context.MODE_PRIVATE);
        return mvSharedPreferences.getInt(key, default_value);
    }

    /**
     * Static variant that returns 0 when the key is absent.
     */
    public static int readInt(Context ctx, String preference, String key) {
        SharedPreferences mvSharedPreferences = MMKVUtilsBase.getMvSharedPreferences(preference, Context.MODE_PRIVATE);
        return mvSharedPreferences.getInt(key, 0);
    }

    public void putString(Context ctx, String preference, String key, String value) {
        SharedPreferences mvSharedPreferences = MMKVUtilsBase.getMvSharedPreferences(preference, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mvSharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();

    }

    /**
     * Returns default_Value when the key is absent.
     */
    public String getString2(Context context, String preference, String key, String default_Value) {
        SharedPreferences mvSharedPreferences = MMKVUtilsBase.getMvSharedPreferences(preference, Context.MODE_PRIVATE);
        return mvSharedPreferences.getString(key, default_Value);
    }


    public void putStrings(Context ctx, String preference, String[] keys, String[] values) {
        // Null or empty keys write nothing. Pairs with a null key or value are skipped, and all
        // remaining pairs go out in one commit. values must be at least as long as keys or the
        // loop throws ArrayIndexOutOfBoundsException.
        if (keys != null && keys.length > 0) {
            int count = keys.length;
            SharedPreferences mvSharedPreferences = MMKVUtilsBase.getMvSharedPreferences(preference, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mvSharedPreferences.edit();
            for (int i = 0; i < count; i++) {
                if (keys[i] != null && values[i] != null)
                    editor.putString(keys[i], values[i]);
            }
            editor.commit();
        }
    }

    public String[] getStrings(Context context, String preference, String[] keys) {
        // Returns null rather than an empty array for null or empty keys. Missing keys read as "",
        // so keys {"a","b"} with only "a" stored give {value-of-a, ""}.
        if (keys != null && keys.length > 0) {
            int count = keys.length;
            String[] ret = new String[count];
            SharedPreferences mvSharedPreferences = MMKVUtilsBase.getMvSharedPreferences(preference, Context.MODE_PRIVATE);
            for (int i = 0; i < count; i++) {
                ret[i] = mvSharedPreferences.getString(keys[i], "");
            }
            return ret;
        }
        return null;
    }

    public float getFloat(Context context, String preference, String key, float default_value) {
        SharedPreferences mvSharedPreferences = MMKVUtilsBase.getMvSharedPreferences(preference, Context.MODE_PRIVATE);
        return mvSharedPreferences.getFloat(key, default_value);

    }


    /**
     * Returns default_value when the key is absent.
     */
    public long getLong2(Context context, String preference, String key, long default_value) {
        SharedPreferences mvSharedPreferences = MMKVUtilsBase.getMvSharedPreferences(preference, Context.MODE_PRIVATE);
        return mvSharedPreferences.getLong(key, default_value);
    }

    public void removeMatching(Context ctx, String preference, String keyword) {
        SharedPreferences mvSharedPreferences = MMKVUtilsBase.getMvSharedPreferences(preference, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mvSharedPreferences.edit();
        // Keys come from the getAll snapshot and removals go through the editor, so the map is not
        // changed while iterating. Matching is by substring: keyword "id" removes both "uid" and
        // "id_x". A null keyword makes contains throw.
        Map<String, ?> map = mvSharedPreferences.getAll();
        Iterator<String> its = map.keySet().iterator();
        while (its.hasNext()) {
            String key = its.next();
            if (key.contains(keyword)) {
                editor.remove(key);
            }
        }
        editor.commit();
    }

    public boolean contains2(Context context, String preference, String key) {
        boolean contains = false;
        SharedPreferences mvSharedPreferences = MMKVUtilsBase.getMvSharedPreferences(preference, Context.MODE_PRIVATE);
        // True only if the key exists in the named store, whatever its value type.
        contains = mvSharedPreferences.contains(key);
        return contains;
    }

    // Prepends the entry to the comma-separated gallery list unless already present; an empty entry clears the list.
    public void addGalleryEntry(Context context, String entry) {
        if ("".equals(entry)) {
            putString(context, DEFAULT_PREFS_NAME, "gallery", entry);
            return;
        }

        // The list is read again for each check rather than being held in a local variable.
        if (getGalleryList(context).equals("")) {
            putString(context, DEFAULT_PREFS_NAME, "gallery", entry);
            return;
        }
        // contains is a substring test, so "B" is not added when the list holds "AB". Otherwise
        // "B" added to "A" gives "B,A".
        if (!getGalleryList(context).contains(entry)) {
            StringBuffer add2List = new StringBuffer();
            add2List.append(entry).append(',').append(getGalleryList(context));
            putString(context, DEFAULT_PREFS_NAME, "gallery", add2List.toString());
        }
    }

    // Removes the simple class name (given, or of the activity) from the gallery list.
    public void rememberActivity(Activity activity, String... entry) {
        // Only the first vararg is used; with none, the activity's component class name is used.
        String name;
        if (entry != null && entry.length > 0) {
            name = entry[0];
        } else {
            name = activity.getComponentName().getClassName();
        }
        if (!StringUtils2.isEmpty(name)) {
            // Keeps the text after the last dot, so "com.x.MainActivity" becomes "MainActivity".
            // With no dot, lastIndexOf gives -1 and the whole name is kept.
            String gallery = name.substring(name.lastIndexOf(".") + 1);
            String allList = getGalleryList(activity);
            // The substring guard can pass without an exact entry: "AB" with "B" passes, nothing
            // is removed, and the list is rewritten unchanged.
            if (!StringUtils2.isEmpty(allList) && allList.contains(gallery)) {
                // Only entries equal to the name are removed, wherever they sit: "C,B,A" with "B"
                // becomes "C,A".
                StringBuilder kept = new StringBuilder();
                for (String item : allList.split(",")) {
                    if (!item.equals(gallery)) {
                        if (kept.length() > 0) {
                            kept.append(',');
                        }
                        kept.append(item);
                    }
                }
                allList = kept.toString();
                // Removing the only entry stores an empty list.
                putString(activity, DEFAULT_PREFS_NAME, "gallery", allList);
            }
        }
    }


    /**
     * Returns "" when no gallery list has been stored.
     */
    public String getGalleryList(Context context) {
        return getString2(context, DEFAULT_PREFS_NAME, "gallery", "");
    }
}
