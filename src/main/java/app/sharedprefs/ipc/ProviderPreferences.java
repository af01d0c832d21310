package app.sharedprefs.ipc;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import diagnostic.feedback.DiagnosticFeedback;
import diagnostic.online.content.SharedPreferencesContentProvider;

import app.logging.Logger;
import app.logging.LogFactory;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.util3.StringUtil;
import app.util3.ThrowableUtils;

import app.diagnostic.AppInfo;
import app.diagnostic.JsonUtils2;

public class ProviderPreferences {
    /**
     * Prefix for every log and feedback message in this class, joined to the method name as in
     * "a.getInt: ...".
     */
    public static final String TAG = "a";
    public static final Logger LOG = LogFactory.getLog(ProviderPreferences.class.getSimpleName());

    /**
     * Guards every provider call made from this class, letting reads run together while each write
     * runs alone. Being a ReentrantReadWriteLock, it only orders calls within this JVM process and
     * does not coordinate with other processes using the same provider.
     */
    public static final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Removes every entry of the named file by sending a delete to <name>_unknown/clear*. The type
     * segment is "unknown" because a delete carries no value. Any failure is logged and reported,
     * not thrown.
     */
    public static void clear(String sharedPreferencesName) {
        try {
            lock.writeLock().lock();
            Uri uri = Uri.parse("content://" + getAuthority() + "/" + sharedPreferencesName + "_" + "unknown" + "/clear*");
            AppInfo.getGlobalApplicationContext().getContentResolver().delete(uri, null, null);
        } catch (Throwable t) {
            LOG.logThrowable(TAG + ".clear: sharedPreferencesName=" + sharedPreferencesName, t);
            DiagnosticFeedback.feedback(TAG + ".clear: sharedPreferencesName=" + sharedPreferencesName + " Throwable: " + ThrowableUtils.throwableDetail(t));
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Asks the provider whether key exists in the named file, using the "contains" type segment.
     * Only column 0 of the first row is read, as text, and converted with StringUtil.toBoolean. It
     * returns false when the cursor is null or empty, when column 0 is null, or on any exception.
     */
    public static boolean contains(String sharedPreferencesName, String key) {
        boolean exists = false;
        Cursor cursor = null;
        try {
            lock.readLock().lock();
            Uri uri = Uri.parse("content://" + getAuthority() + "/" + sharedPreferencesName + "_" + "contains" + "/" + key);
            cursor = AppInfo.getGlobalApplicationContext().getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToNext() && !cursor.isNull(0)) {
                String exists_string = cursor.getString(0);
                exists = StringUtil.toBoolean(exists_string);
            }
        } catch (Throwable t) {
            LOG.logThrowable(TAG + ".contains: sharedPreferencesName=" + sharedPreferencesName + " key=" + key, t);
            DiagnosticFeedback.feedback(TAG + ".contains: sharedPreferencesName=" + sharedPreferencesName + " key=" + key + " Throwable: " + ThrowableUtils.throwableDetail(t));
        } finally {
            // Unlock runs before the cursor is closed; both happen whether or not the query
            // succeeded.
            lock.readLock().unlock();
            if (cursor != null) {
                cursor.close();
            }
        }
        return exists;
    }

    /**
     * Loads every entry of the named file through the <name>_all URI into a new map. Rows carry
     * the key in column 0 and the value as text in column 1, so numbers and booleans come back as
     * String values rather than their original types. If the query returns a null cursor, the
     * immutable empty map is returned.
     */
    public static Map<String, ?> getAll(String sharedPreferencesName) {
        Map<String, ?> result = Collections.emptyMap();
        Cursor cursor = null;
        try {
            lock.readLock().lock();
            Uri uri = Uri.parse("content://" + getAuthority() + "/" + sharedPreferencesName + "_" + "all");
            cursor = AppInfo.getGlobalApplicationContext().getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                Map<String, Object> map = new ConcurrentHashMap<>();
                // entries read before a failure are still returned
                result = map;
                while (cursor.moveToNext()) {
                    String key = cursor.getString(0);
                    String string_value = cursor.getString(1);
                    // Set values are recognized only by their text form: any value that starts
                    // with "[" and ends with "]" is parsed with JsonUtils2.fromJson and stored as
                    // a Set, and every other value is stored as its raw string.
                    if (string_value != null && string_value.startsWith("[") && string_value.endsWith("]")) {
                        String json = string_value;
                        Set<String> json_set = JsonUtils2.fromJson(json);
                        map.put(key, json_set);
                    } else {
                        map.put(key, string_value);
                    }
                }
            }
        } catch (Throwable t) {
            LOG.logThrowable(TAG + ".getAll: sharedPreferencesName=" + sharedPreferencesName, t);
            DiagnosticFeedback.feedback(TAG + ".getAll: sharedPreferencesName=" + sharedPreferencesName + " Throwable: " + ThrowableUtils.throwableDetail(t));
        } finally {
            lock.readLock().unlock();
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Same as the three-argument form with false as the default.
     */
    public static boolean getBoolean(String sharedPreferencesName, String key) {
        return getBoolean(sharedPreferencesName, key, false);
    }

    /**
     * Reads the key through the "Boolean" type segment. The first row's column 0 is read as text
     * and passed to StringUtil.toBooleanOrDefault together with defaultValue. A null cursor, no
     * row, a null column or any exception leaves defaultValue as the result.
     */
    public static boolean getBoolean(String sharedPreferencesName, String key, boolean defaultValue) {
        boolean result = defaultValue;
        Cursor cursor = null;
        try {
            lock.readLock().lock();
            Uri uri = Uri.parse("content://" + getAuthority() + "/" + sharedPreferencesName + "_" + "Boolean" + "/" + key);
            cursor = AppInfo.getGlobalApplicationContext().getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToNext() && !cursor.isNull(0)) {
                String string_value = cursor.getString(0);
                // The trace check keeps the message string from being built when trace logging is
                // off.
                if (LOG.isTraceEnabled()) {
                    LOG.trace("getBoolean: uri=" + uri + " valueStr=" + string_value + " defaultValue=" + defaultValue);
                }
                result = StringUtil.toBooleanOrDefault(string_value, defaultValue);
            }
        } catch (Throwable t) {
            LOG.logThrowable(TAG + ".getBoolean: sharedPreferencesName=" + sharedPreferencesName + " key=" + key + " defaultValue=" + defaultValue, t);
            DiagnosticFeedback.feedback(TAG + ".getBoolean: sharedPreferencesName=" + sharedPreferencesName + " key=" + key + " defaultValue=" + defaultValue + " Throwable: " + ThrowableUtils.throwableDetail(t));
        } finally {
            lock.readLock().unlock();
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Same as the three-argument form with 0.0f as the default.
     */
    public static float getFloat(String sharedPreferencesName, String key) {
        return getFloat(sharedPreferencesName, key, 0.0f);
    }

    /**
     * Reads column 0 of the first row as a float from the "Float" type segment. defaultValue is
     * kept when there is no cursor, no row, a null column or an exception.
     */
    public static float getFloat(String sharedPreferencesName, String key, float defaultValue) {
        float result = defaultValue;
        Cursor cursor = null;
        try {
            lock.readLock().lock();
            Uri uri = Uri.parse("content://" + getAuthority() + "/" + sharedPreferencesName + "_" + "" + "Float" + "/" + key);
            cursor = AppInfo.getGlobalApplicationContext().getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToNext() && !cursor.isNull(0)) {
                result = cursor.getFloat(0);
            }
        } catch (Throwable t) {
            LOG.logThrowable(TAG + ".getFloat: sharedPreferencesName=" + sharedPreferencesName + " key=" + key + " defaultValue=" + defaultValue, t);
            DiagnosticFeedback.feedback(TAG + ".getFloat: sharedPreferencesName=" + sharedPreferencesName + " key=" + key + " defaultValue=" + defaultValue + " Throwable: " + ThrowableUtils.throwableDetail(t));
        } finally {
            lock.readLock().unlock();
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Same as the three-argument form with 0 as the default.
     */
    public static int getInt(String sharedPreferencesName, String key) {
        return getInt(sharedPreferencesName, key, 0);
    }

    public static int getInt(String sharedPreferencesName, String key, int defaultValue) {
        int result = defaultValue;
        Cursor cursor = null;
        try {
            lock.readLock().lock();
            Uri uri = Uri.parse("content://" + getAuthority() + "/" + sharedPreferencesName + "_" + "Integer" + "/" + key);
            cursor = AppInfo.getGlobalApplicationContext().getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToNext() && !cursor.isNull(0)) {
                result = cursor.getInt(0);
            }
        } catch (Throwable t) {
            LOG.logThrowable(TAG + ".getInt: sharedPreferencesName=" + sharedPreferencesName + " key=" + key + " defaultValue=" + defaultValue, t);
            DiagnosticFeedback.feedback(TAG + ".getInt: sharedPreferencesName=" + sharedPreferencesName + " key=" + key + " defaultValue=" + defaultValue + " Throwable: " + ThrowableUtils.throwableDetail(t));
        } finally {
            lock.readLock().unlock();
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Same as the three-argument form with 0L as the default.
     */
    public static long getLong(String sharedPreferencesName, String key) {
        return getLong(sharedPreferencesName, key, 0L);
    }

    /**
     * Reads the first row's column 0 as a long through the "Long" type segment, keeping
     * defaultValue on a missing cursor, row, value or on error.
     */
    public static long getLong(String sharedPreferencesName, String key, long defaultValue) {
        long result = defaultValue;
        Cursor cursor = null;
        try {
            lock.readLock().lock();
            Uri uri = Uri.parse("content://" + getAuthority() + "/" + sharedPreferencesName + "_" + "Long" + "/" + key);
            cursor = AppInfo.getGlobalApplicationContext().getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToNext() && !cursor.isNull(0)) {
                result = cursor.getLong(0);
            }
        } catch (Throwable t) {
            LOG.logThrowable(TAG + ".getLong: sharedPreferencesName=" + sharedPreferencesName + " key=" + key + " defaultValue=" + defaultValue, t);
            DiagnosticFeedback.feedback(TAG + ".getLong: sharedPreferencesName=" + sharedPreferencesName + " key=" + key + " defaultValue=" + defaultValue + " Throwable: " + ThrowableUtils.throwableDetail(t));
        } finally {
            lock.readLock().unlock();
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Same as the three-argument form with null as the default, so a missing set yields null.
     */
    public static Set<String> getStringSet(String sharedPreferencesName, String key) {
        return getStringSet(sharedPreferencesName, key, null);
    }

    /**
     * The provider returns a set as JSON text in column 0, which JsonUtils2.fromJson turns into a
     * Set. If parsing yields null, defaultValue is kept. The logged method name here is "getSet".
     */
    public static Set<String> getStringSet(String sharedPreferencesName, String key, Set<String> defaultValue) {
        Set<String> result = defaultValue;
        Cursor cursor = null;
        try {
            lock.readLock().lock();
            Uri uri = Uri.parse("content://" + getAuthority() + "/" + sharedPreferencesName + "_" + "Set" + "/" + key);
            cursor = AppInfo.getGlobalApplicationContext().getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToNext() && !cursor.isNull(0)) {
                String json = cursor.getString(0);
                Set<String> result_string_set = JsonUtils2.fromJson(json);
                if (result_string_set != null) {
                    result = result_string_set;
                }
            }
        } catch (Throwable t) {
            LOG.logThrowable(TAG + ".getSet: sharedPreferencesName=" + sharedPreferencesName + " key=" + key + " defaultValue=" + defaultValue, t);
            DiagnosticFeedback.feedback(TAG + ".getSet: sharedPreferencesName=" + sharedPreferencesName + " key=" + key + " defaultValue=" + defaultValue + " Throwable: " + ThrowableUtils.throwableDetail(t));
        } finally {
            lock.readLock().unlock();
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Every URI in this class is built on this authority: the application id, an underscore, then
     * the fully qualified name of SharedPreferencesContentProvider. Changing it changes where
     * every read and write is sent.
     */
    public static String getAuthority() {
        return AppInfo.getApplicationId() + "_" + SharedPreferencesContentProvider.class.getName();
    }

    /**
     * Same as the three-argument form with null as the default.
     */
    public static String getString(String sharedPreferencesName, String key) {
        return getString(sharedPreferencesName, key, null);
    }

    /**
     * Reads column 0 of the first row as text through the "String" type segment. defaultValue is
     * kept when no value comes back or the call fails.
     */
    public static String getString(String sharedPreferencesName, String key, String defaultValue) {
        String result = defaultValue;
        Cursor cursor = null;
        try {
            lock.readLock().lock();
            Uri uri = Uri.parse("content://" + getAuthority() + "/" + sharedPreferencesName + "_" + "String" + "/" + key);
            cursor = AppInfo.getGlobalApplicationContext().getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToNext() && !cursor.isNull(0)) {
                result = cursor.getString(0);
            }
        } catch (Throwable t) {
            LOG.logThrowable(TAG + ".getString: sharedPreferencesName=" + sharedPreferencesName + " key=" + key + " defaultValue=" + defaultValue, t);
            DiagnosticFeedback.feedback(TAG + ".getString: sharedPreferencesName=" + sharedPreferencesName + " key=" + key + " defaultValue=" + defaultValue + " Throwable: " + ThrowableUtils.throwableDetail(t));
        } finally {
            lock.readLock().unlock();
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Writes one value as an update to <name>_<type>/<key>, where the type segment comes from
     * JsonUtils2.typeName(value). It returns the count reported by ContentResolver.update, or -1
     * if anything fails, including an unsupported type.
     */
    public static <T> int put(String sharedPreferencesName, String key, T value) {
        int result = -1;
        try {
            lock.writeLock().lock();
            String valueType = JsonUtils2.typeName(value);
            Uri uri = Uri.parse("content://" + getAuthority() + "/" + sharedPreferencesName + "_" + valueType + "/" + key);
            ContentValues values = new ContentValues();
            String[] selectionArgs = null;
            // A null value is sent as an explicit null under key, so this check runs before any of
            // the type comparisons.
            if (value == null) {
                values.putNull(key);
            } else if ("Boolean".equals(valueType)) {
                values.put(key, (Boolean) value);
            } else if ("Float".equals(valueType)) {
                values.put(key, (Float) value);
            } else if ("Integer".equals(valueType)) {
                values.put(key, (Integer) value);
            } else if ("Long".equals(valueType)) {
                values.put(key, (Long) value);
            } else if ("String".equals(valueType)) {
                values.put(key, (String) value);
            } else if ("Set".equals(valueType)) {
                Set<String> stringSet = (Set<String>) value;
                selectionArgs = JsonUtils2.toStringArray(stringSet);
            } else {
                // This exception is caught by this method's own catch block, so callers see it
                // only as a -1 result and a logged report.
                throw new IllegalArgumentException("update: Unsupported valueType=" + valueType);
            }
            result = AppInfo.getGlobalApplicationContext().getContentResolver().update(uri, values, null, selectionArgs);
        } catch (Throwable t) {
            LOG.logThrowable(TAG + ".put: sharedPreferencesName=" + sharedPreferencesName + " key=" + key, t);
            DiagnosticFeedback.feedback(TAG + ".put: sharedPreferencesName=" + sharedPreferencesName + " key=" + key + " Throwable: " + ThrowableUtils.throwableDetail(t));
        } finally {
            lock.writeLock().unlock();
        }
        return result;
    }

    /**
     * Deletes one key from the named file through <name>_unknown/<key>. The type segment is
     * "unknown" because the key's value type is not needed for a delete, and failures are logged
     * and reported, not thrown.
     */
    public static void remove(String sharedPreferencesName, String key) {
        try {
            lock.writeLock().lock();
            Uri uri = Uri.parse("content://" + getAuthority() + "/" + sharedPreferencesName + "_" + "unknown" + "/" + key);
            AppInfo.getGlobalApplicationContext().getContentResolver().delete(uri, null, null);
        } catch (Throwable t) {
            LOG.logThrowable(TAG + ".remove: sharedPreferencesName=" + sharedPreferencesName + " key=" + key, t);
            DiagnosticFeedback.feedback(TAG + ".remove: sharedPreferencesName=" + sharedPreferencesName + " key=" + key + " Throwable: " + ThrowableUtils.throwableDetail(t));
        } finally {
            lock.writeLock().unlock();
        }
    }
}
