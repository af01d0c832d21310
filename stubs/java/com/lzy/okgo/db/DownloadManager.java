/*
 * Stand-in for OkGo/OkServer (com.lzy.net:okgo 3.0.4 / okserver 2.0.5, not fetchable here):
 * the table of download tasks (okgo.db, table "download"), one row per tag, so tasks survive a
 * restart. Extras are stored Java-serialized; the request itself is rebuilt from the url.
 */
package com.lzy.okgo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.utils.IOUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DownloadManager {
    private static final String TABLE = "download";
    private static volatile DownloadManager instance;
    private final SQLiteOpenHelper helper;

    public static void init(Context context) {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) instance = new DownloadManager(context.getApplicationContext());
            }
        }
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            init(currentApplication());
        }
        return instance;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application to open the download table with", e);
        }
    }

    private DownloadManager(Context context) {
        helper = new SQLiteOpenHelper(context, "okgo.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (tag VARCHAR PRIMARY KEY NOT NULL, url VARCHAR, folder VARCHAR,"
                        + " filePath VARCHAR, fileName VARCHAR, fraction VARCHAR, totalSize INTEGER, currentSize INTEGER,"
                        + " status INTEGER, priority INTEGER, date INTEGER, extra1 BLOB, extra2 BLOB, extra3 BLOB,"
                        + " sn VARCHAR, needUnzip INTEGER, version VARCHAR, softPackId VARCHAR)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    private static ContentValues values(Progress p) {
        ContentValues v = new ContentValues();
        v.put("tag", p.tag);
        v.put("url", p.url);
        v.put("folder", p.folder);
        v.put("filePath", p.filePath);
        v.put("fileName", p.fileName);
        v.put("fraction", p.fraction);
        v.put("totalSize", p.totalSize);
        v.put("currentSize", p.currentSize);
        v.put("status", p.status);
        v.put("priority", p.priority);
        v.put("date", p.date);
        v.put("extra1", IOUtils.toByteArray(p.extra1));
        v.put("extra2", IOUtils.toByteArray(p.extra2));
        v.put("extra3", IOUtils.toByteArray(p.extra3));
        v.put("sn", p.sn);
        v.put("needUnzip", p.needUnzip ? 1 : 0);
        v.put("version", p.version);
        v.put("softPackId", p.softPackId);
        return v;
    }

    private static Progress parse(Cursor c) {
        Progress p = new Progress();
        p.tag = c.getString(c.getColumnIndexOrThrow("tag"));
        p.url = c.getString(c.getColumnIndexOrThrow("url"));
        p.folder = c.getString(c.getColumnIndexOrThrow("folder"));
        p.filePath = c.getString(c.getColumnIndexOrThrow("filePath"));
        p.fileName = c.getString(c.getColumnIndexOrThrow("fileName"));
        p.fraction = c.getFloat(c.getColumnIndexOrThrow("fraction"));
        p.totalSize = c.getLong(c.getColumnIndexOrThrow("totalSize"));
        p.currentSize = c.getLong(c.getColumnIndexOrThrow("currentSize"));
        p.status = c.getInt(c.getColumnIndexOrThrow("status"));
        p.priority = c.getInt(c.getColumnIndexOrThrow("priority"));
        p.date = c.getLong(c.getColumnIndexOrThrow("date"));
        p.extra1 = (Serializable) IOUtils.toObject(c.getBlob(c.getColumnIndexOrThrow("extra1")));
        p.extra2 = (Serializable) IOUtils.toObject(c.getBlob(c.getColumnIndexOrThrow("extra2")));
        p.extra3 = (Serializable) IOUtils.toObject(c.getBlob(c.getColumnIndexOrThrow("extra3")));
        p.sn = c.getString(c.getColumnIndexOrThrow("sn"));
        p.needUnzip = c.getInt(c.getColumnIndexOrThrow("needUnzip")) != 0;
        p.version = c.getString(c.getColumnIndexOrThrow("version"));
        p.softPackId = c.getString(c.getColumnIndexOrThrow("softPackId"));
        if (p.url != null) p.request = OkGo.get(p.url);
        return p;
    }

    public List<Progress> query(String selection, String[] selectionArgs) {
        List<Progress> list = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query(TABLE, null, selection, selectionArgs, null, null, "date ASC")) {
            while (c.moveToNext()) list.add(parse(c));
        }
        return list;
    }

    public Progress get(String tag) {
        List<Progress> list = query("tag=?", new String[]{tag});
        return list.isEmpty() ? null : list.get(0);
    }

    public List<Progress> getAll() {
        return query(null, null);
    }

    public List<Progress> getFinished() {
        return query("status=?", new String[]{String.valueOf(Progress.FINISH)});
    }

    public List<Progress> getDownloading() {
        return query("status not in(?)", new String[]{String.valueOf(Progress.FINISH)});
    }

    public boolean replace(Progress progress) {
        return helper.getWritableDatabase().replace(TABLE, null, values(progress)) != -1;
    }

    public boolean update(Progress progress) {
        return helper.getWritableDatabase().update(TABLE, values(progress), "tag=?", new String[]{progress.tag}) > 0;
    }

    public void delete(String tag) {
        delete("tag=?", new String[]{tag});
    }

    public void delete(String whereClause, String[] whereArgs) {
        helper.getWritableDatabase().delete(TABLE, whereClause, whereArgs);
    }

    public boolean clear() {
        return helper.getWritableDatabase().delete(TABLE, null, null) >= 0;
    }
}
