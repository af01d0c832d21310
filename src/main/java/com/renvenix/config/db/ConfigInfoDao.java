package com.renvenix.config.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.config3.ConfigInfo;
import app.config3.ConfigInfoDaoSession;

/**
 * DAO for table "CONFIG_INFO": maps ConfigInfo, keyed by the Long id in "_id".
 */
public class ConfigInfoDao extends AbstractDao<ConfigInfo, Long> {

    public static final String TABLENAME = "CONFIG_INFO";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
    }

    public ConfigInfoDao(DaoConfig config) {
        super(config);
    }

    public ConfigInfoDao(DaoConfig config, ConfigInfoDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONFIG_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"NAME\" TEXT," +
                "\"VALUE\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONFIG_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConfigInfo entity) {
        stmt.clearBindings();
        Long idV = entity.getId();
        if (idV != null) {
            stmt.bindLong(1, idV);
        }
        String nameV = entity.getName();
        if (nameV != null) {
            stmt.bindString(2, nameV);
        }
        String valueV = entity.getValue();
        if (valueV != null) {
            stmt.bindString(3, valueV);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ConfigInfo entity) {
        stmt.clearBindings();
        Long idV = entity.getId();
        if (idV != null) {
            stmt.bindLong(1, idV);
        }
        String nameV = entity.getName();
        if (nameV != null) {
            stmt.bindString(2, nameV);
        }
        String valueV = entity.getValue();
        if (valueV != null) {
            stmt.bindString(3, valueV);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ConfigInfo readEntity(Cursor cursor, int offset) {
        ConfigInfo entity = new ConfigInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ConfigInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ConfigInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ConfigInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ConfigInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
