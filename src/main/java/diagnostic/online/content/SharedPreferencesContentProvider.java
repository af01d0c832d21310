/*
 * Gives other components read and write access to named SharedPreferences files through URIs of
 * the form /<name>_<valueType>[/<key>]. onCreate must run first, because it sets the static logger
 * and the authority that the other methods use. insert, update and delete all pass into
 * dispatchWrite, which applies puts, removals or a full clear through one editor and commits once.
 * query and getType parse the same first path segment; query uses it to pick a file and a value
 * type. Values that cross the boundary go through JsonUtils2 helpers, and string sets are encoded
 * before they are placed in cursors.
 */
package diagnostic.online.content;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.logging.Logger;
import app.logging.LogFactory;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import app.diagnostic.AppInfo;
import app.diagnostic.JsonUtils2;

public class SharedPreferencesContentProvider extends ContentProvider {
    public static final String TAG = SharedPreferencesContentProvider.class.getSimpleName();
    /**
     * Static and assigned only in onCreate, so a call made before onCreate would hit a null
     * logger.
     */
    public static Logger logger;
    /**
     * Used only in error messages; onCreate builds it from the application id and this class name.
     */
    public String authority;

    /**
     * Shared writer behind insert, update and delete; opFrom names the caller and decides how an
     * empty values set is read. It returns a count: the number of keys for a values batch, the
     * number of entries removed by clear*, 1 for a single removal, and -1 for a single value set
     * from selectionArgs.
     */
    public final int dispatchWrite(String opFrom, @NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        // getPath starts with a slash, so split yields an empty first element and the name_type
        // segment sits at index 1; for example "/Prefs_Long/k1" gives ["", "Prefs_Long", "k1"].
        String[] pathArr = uri.getPath().split("/");
        if (logger.isTraceEnabled()) {
            logger.trace(TAG + ".put: opFrom=" + opFrom + " uri=" + uri + " pathArr=" + Arrays.deepToString(pathArr));
        }

        int pathArrLen = pathArr == null ? -1 : pathArr.length;
        // 例: /GlobalSharedPreferences_Long/test001
        int vtp = pathArr[1].lastIndexOf("_");
        // vtp is the last underscore, so the file name may itself contain underscores:
        // "My_Prefs_Long" gives the name "My_Prefs". A value of -1 (no underscore) or 0 (empty
        // name) is rejected.
        if (vtp <= 0) {
            throw new IllegalArgumentException(TAG + ".uri format error: content://" + authority + "/<sharedPreferencesName>_<valueType>[/<id>] uri=" + uri);
        }
        // Writes use only the name part to pick the file; the type suffix plays no part in them.
        String sharedPreferencesName = pathArr[1].substring(0, vtp);
        if (sharedPreferencesName == null || "".equals(sharedPreferencesName)) {
            throw new IllegalArgumentException(TAG + ".uri format error: content://" + authority + "/<sharedPreferencesName>_<valueType>[/<id>] sharedPreferencesName=" + sharedPreferencesName);
        }

        Context context = getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // A null map gives -1, so both null and empty ContentValues take the single-key branch
        // below.
        int valuesSize = values == null ? -1 : values.size();
        if (logger.isTraceEnabled()) {
            logger.trace(TAG + ".put: opFrom=" + opFrom + " uri=" + uri + " pathArr=" + Arrays.deepToString(pathArr) + " sharedPreferencesName=" + sharedPreferencesName + " valuesSize=" + valuesSize);
        }

        int result = 0;
        if (valuesSize <= 0) {
            // 例: /GlobalSharedPreferences_Long/test001
            String id = pathArrLen == 3 ? pathArr[2].trim() : null;
            // The key comes only from a path of exactly three segments and is trimmed, so a
            // missing key, a blank key or a deeper path is rejected.
            if (id == null || "".equals(id)) {
                if (logger.isTraceEnabled()) {
                    logger.trace(TAG + ".put: opFrom=" + opFrom + " uri=" + uri + " pathArr=" + Arrays.deepToString(pathArr) + " id=" + id);
                }
                throw new IllegalArgumentException("uri format error: content://" + authority + "/<sharedPreferencesName>_<valueType>/<id> id=" + id);
            }

            int selectionArgsLen = selectionArgs == null ? -1 : selectionArgs.length;
            // insert or update with at least one selection arg parses those args into one value
            // and stores it under the key. delete never takes this branch, even when it is given
            // args.
            if (!"delete".equalsIgnoreCase(opFrom) && selectionArgsLen >= 1) {
                // 传了新值
                if (logger.isTraceEnabled()) {
                    logger.trace(TAG + ".put: opFrom=" + opFrom + " uri=" + uri + " pathArr=" + Arrays.deepToString(pathArr) + " selectionArgsLength=" + selectionArgsLen);
                }
                Object newValue = JsonUtils2.parseSelectionArgs(selectionArgs);
                JsonUtils2.putValue(editor, id, newValue);
                // -1 here is not a row count; update returns it as is, while insert discards it.
                result = -1;
            } else if ("delete".equalsIgnoreCase(opFrom) && "clear*".equals(id)) {
                Map<String, ?> all = sharedPreferences.getAll();
                result = all == null ? 0 : all.size();
                editor.clear();
                if (logger.isTraceEnabled()) {
                    logger.trace(TAG + ".put: opFrom=" + opFrom + " uri=" + uri + " pathArr=" + Arrays.deepToString(pathArr) + " 1 id=" + id + " result=" + result);
                }
            } else {
                // 删除
                Object newValue = null;
                // Passes null as the value for the key. This branch serves delete and also insert
                // or update calls that carry no values and no args, and it reports 1 whether or
                // not the key existed.
                JsonUtils2.putValue(editor, id, newValue);
                result = 1;
                if (logger.isTraceEnabled()) {
                    logger.trace(TAG + ".put: opFrom=" + opFrom + " uri=" + uri + " pathArr=" + Arrays.deepToString(pathArr) + " 2 id=" + id + " result=" + 1);
                }
            }
        } else {
            // 增加或更新多个 key
            StringBuilder sb = new StringBuilder(200);
            if (logger.isTraceEnabled()) {
                sb.append(TAG).append(".put: opFrom=").append(opFrom).append(" uri=").append(uri).append(" pathArr=").append(Arrays.deepToString(pathArr));
            }
            // Batch path: each ContentValues key becomes a preference key and its value goes
            // through putValue; any key segment in the path is ignored.
            Set<String> keys = values.keySet();
            int keysSize = keys == null ? -1 : keys.size();
            // Always appended to the builder, but the builder is logged only when tracing is
            // enabled.
            sb.append(" keysSize=").append(keysSize);
            int index = -1;
            for (String id : keys) {
                ++index;
                Object newValue = values.get(id);
                if (logger.isTraceEnabled()) {
                    sb.append(" id[").append(index).append("]=").append(id);
                    sb.append(" newValue[").append(index).append("]=").append(newValue);
                }
                JsonUtils2.putValue(editor, id, newValue);
            }
            // The reported count is the number of keys in the batch, e.g. three ContentValues
            // entries give 3.
            result = keysSize;
            if (logger.isTraceEnabled()) {
                logger.trace(sb.append(" result=").append(result).toString());
            }
        }

        // Every edit made by one call lands in this single synchronous commit.
        editor.commit();
        return result;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // delete passes no values, so it always takes the single-key branch and never stores a
        // value from its args.
        return dispatchWrite("delete", uri, null, selection, selectionArgs);
    }

    /**
     * Derives a MIME type from the type suffix: "all" in any case gives the directory cursor type,
     * anything else the item type; e.g. "/Prefs_Long/k1" gives "vnd.android.cursor.item/Long".
     */
    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        String[] pathArr = uri.getPath().split("/");
        if (logger.isTraceEnabled()) {
            logger.trace(TAG + ".getType: uri=" + uri + " pathArr=" + Arrays.deepToString(pathArr));
        }

        // 例: /GlobalSharedPreferences_Long/test001
        int vtp = pathArr[1].lastIndexOf("_");
        if (vtp <= 0) {
            throw new IllegalArgumentException(TAG + ".getType: uri format error: content://" + authority + "/<sharedPreferencesName>_<valueType>[/<id>] uri=" + uri);
        }
        // The type is the text after the final underscore; a trailing underscore leaves it empty,
        // which is rejected.
        String valueType = pathArr[1].substring(vtp + 1);
        if ("".equals(valueType)) {
            throw new IllegalArgumentException(TAG + ".getType: uri format error: content://" + authority + "/<sharedPreferencesName>_<valueType>[/<id>] valueType=" + valueType);
        }

        if ("all".equalsIgnoreCase(valueType)) {
            return ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + valueType;
        } else {
            return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + valueType;
        }
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // The write count is discarded and the caller gets back its own uri, not one for a new
        // row.
        dispatchWrite("insert", uri, values, null, null);
        return uri;
    }

    @Override
    public boolean onCreate() {
        // Uses android.util.Log because the static logger is not created until after AppInfo is
        // initialised below.
        Log.i(TAG, ".onCreate");

        Context context = getContext();
        Log.i(TAG, ".onCreate: context=" + context);
        // AppInfo must be initialised before getApplicationId is read for the authority.
        AppInfo.init(context);
        logger = LogFactory.getLog(TAG);

        // Authority: application id + "_" + class name
        authority = AppInfo.getApplicationId() + "_" + SharedPreferencesContentProvider.class.getName();
        if (logger.isTraceEnabled()) {
            logger.trace(TAG + ".onCreate: contentProviderAuthority=" + authority);
        }
        // Returning true reports to the platform that the provider loaded.
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        String[] pathArr = uri.getPath().split("/");
        if (logger.isTraceEnabled()) {
            logger.trace(TAG + ".query: uri=" + uri + " pathArr=" + Arrays.deepToString(pathArr));
        }

        // 例: /GlobalSharedPreferences_Long/test001
        int vtp = pathArr[1].lastIndexOf("_");
        if (vtp <= 0) {
            throw new IllegalArgumentException(TAG + ".query: uri format error: content://" + authority + "/<sharedPreferencesName>_<valueType>[/<id>] uri=" + uri);
        }
        String sharedPreferencesName = pathArr[1].substring(0, vtp);
        if (sharedPreferencesName == null || "".equals(sharedPreferencesName)) {
            throw new IllegalArgumentException(TAG + ".query: uri format error: content://" + authority + "/<sharedPreferencesName>_<valueType>[/<id>] sharedPreferencesName=" + sharedPreferencesName);
        }
        String valueType = pathArr[1].substring(vtp + 1);
        if ("".equals(valueType)) {
            throw new IllegalArgumentException(TAG + ".query: uri format error: content://" + authority + "/<sharedPreferencesName>_<valueType>[/<id>] valueType=" + valueType);
        }

        Context context = getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);

        if ("all".equalsIgnoreCase(valueType)) {
            Map<String, ?> all = sharedPreferences.getAll();
            int allSize = all == null ? -1 : all.size();
            // A file with no entries returns null instead of an empty cursor, so callers must
            // check for null.
            if (allSize <= 0) {
                return null;
            }
            // The cursor has key and value columns. String sets are encoded into one string by
            // encodeSet before they go into a cell; other values are stored as they are.
            MatrixCursor mc = new MatrixCursor(new String[]{"key", "value"});
            for (Map.Entry<String, ?> e : all.entrySet()) {
                Object value = e.getValue();
                if (value instanceof Set) {
                    value = JsonUtils2.encodeSet((Set<String>) value);
                }
                mc.addRow(new Object[]{e.getKey(), value});
            }
            return mc;
        } else {
            // Always exactly one row with one cell; the cell stays null when the key is absent or
            // the type name is not one of those listed below.
            Object[] object = new Object[1];
            MatrixCursor mc = new MatrixCursor(new String[]{"value"});
            // The key is needed only here, so the "all" branch above works with a two-segment
            // path.
            if (pathArr.length < 3) {
                throw new IllegalArgumentException(TAG + ".query: uri format error: content://" + authority + "/<sharedPreferencesName>_<valueType>/<id> uri=" + uri);
            }
            String id = pathArr[2];
            // "contains" reports whether the key is present as a Boolean, whatever type is stored
            // under it.
            if ("contains".equals(valueType)) {
                object[0] = sharedPreferences.contains(id);
            } else if (sharedPreferences.contains(id)) {
                if ("Boolean".equals(valueType)) {
                    object[0] = sharedPreferences.getBoolean(id, false);
                } else if ("Float".equals(valueType)) {
                    object[0] = sharedPreferences.getFloat(id, 0f);
                } else if ("Integer".equals(valueType)) {
                    object[0] = sharedPreferences.getInt(id, 0);
                } else if ("Long".equals(valueType)) {
                    object[0] = sharedPreferences.getLong(id, 0L);
                } else if ("String".equals(valueType)) {
                    object[0] = sharedPreferences.getString(id, null);
                } else if ("Set".equals(valueType)) {
                    object[0] = JsonUtils2.encodeSet(sharedPreferences.getStringSet(id, null));
                }
            }
            mc.addRow(object);
            return mc;
        }
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        // With values this is a batch write; without values, it stores a value parsed from
        // selectionArgs or, if there are no args, removes the key.
        return dispatchWrite("update", uri, values, selection, selectionArgs);
    }
}
