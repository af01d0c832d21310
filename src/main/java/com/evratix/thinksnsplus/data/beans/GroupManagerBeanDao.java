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
 * DAO for table "GROUP_MANAGER_BEAN": maps GroupManagerBean, keyed by the Long id in "_id".
 */
public class GroupManagerBeanDao extends AbstractDao<GroupManagerBean, Long> {

    private static final Gson GSON = new Gson();

    public static final String TABLENAME = "GROUP_MANAGER_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public GroupManagerBeanDao(DaoConfig config) {
        super(config);
    }

    public GroupManagerBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_MANAGER_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_MANAGER_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupManagerBean entity) {
        stmt.clearBindings();
        Long idV = entity.getId();
        if (idV != null) {
            stmt.bindLong(1, idV);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupManagerBean entity) {
        stmt.clearBindings();
        Long idV = entity.getId();
        if (idV != null) {
            stmt.bindLong(1, idV);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GroupManagerBean readEntity(Cursor cursor, int offset) {
        GroupManagerBean entity = new GroupManagerBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupManagerBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(GroupManagerBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupManagerBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(GroupManagerBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
