package com.evratix.thinksnsplus.data.beans;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BACKGROUND_REQUEST_TASK_BEAN": maps BackgroundRequestTaskBean, keyed by the Long id in "_id".
 */
public class BackgroundRequestTaskBeanDao extends AbstractDao<BackgroundRequestTaskBean, Long> {

    private static final Gson GSON = new Gson();

    public static final String TABLENAME = "BACKGROUND_REQUEST_TASK_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, long.class, "user_id", false, "USER_ID");
        public final static Property MethodType = new Property(2, String.class, "methodType", false, "METHOD_TYPE");
    }

    public BackgroundRequestTaskBeanDao(DaoConfig config) {
        super(config);
    }

    public BackgroundRequestTaskBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BACKGROUND_REQUEST_TASK_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"USER_ID\" INTEGER NOT NULL," +
                "\"METHOD_TYPE\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BACKGROUND_REQUEST_TASK_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BackgroundRequestTaskBean entity) {
        stmt.clearBindings();
        Long idV = entity.getId();
        if (idV != null) {
            stmt.bindLong(1, idV);
        }
        stmt.bindLong(2, entity.getUser_id());
        String methodTypeV = entity.getMethodType();
        if (methodTypeV != null) {
            stmt.bindString(3, methodTypeV);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BackgroundRequestTaskBean entity) {
        stmt.clearBindings();
        Long idV = entity.getId();
        if (idV != null) {
            stmt.bindLong(1, idV);
        }
        stmt.bindLong(2, entity.getUser_id());
        String methodTypeV = entity.getMethodType();
        if (methodTypeV != null) {
            stmt.bindString(3, methodTypeV);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BackgroundRequestTaskBean readEntity(Cursor cursor, int offset) {
        BackgroundRequestTaskBean entity = new BackgroundRequestTaskBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BackgroundRequestTaskBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getLong(offset + 1));
        entity.setMethodType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(BackgroundRequestTaskBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BackgroundRequestTaskBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(BackgroundRequestTaskBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
