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
 * DAO for table "INFO_DRAFT_BEAN": maps InfoDraftBean, keyed by the Long id in "_id".
 */
public class InfoDraftBeanDao extends AbstractDao<InfoDraftBean, Long> {

    private static final Gson GSON = new Gson();

    public static final String TABLENAME = "INFO_DRAFT_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Create_at = new Property(1, String.class, "create_at", false, "CREATE_AT");
        public final static Property InfoPublishBean = new Property(2, String.class, "infoPublishBean", false, "INFO_PUBLISH_BEAN");
    }

    public InfoDraftBeanDao(DaoConfig config) {
        super(config);
    }

    public InfoDraftBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"INFO_DRAFT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"CREATE_AT\" TEXT," +
                "\"INFO_PUBLISH_BEAN\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INFO_DRAFT_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InfoDraftBean entity) {
        stmt.clearBindings();
        Long idV = entity.getId();
        if (idV != null) {
            stmt.bindLong(1, idV);
        }
        String create_atV = entity.getCreate_at();
        if (create_atV != null) {
            stmt.bindString(2, create_atV);
        }
        InfoPublishBean infoPublishBeanV = entity.getInfoPublishBean();
        if (infoPublishBeanV != null) {
            stmt.bindString(3, GSON.toJson(infoPublishBeanV));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InfoDraftBean entity) {
        stmt.clearBindings();
        Long idV = entity.getId();
        if (idV != null) {
            stmt.bindLong(1, idV);
        }
        String create_atV = entity.getCreate_at();
        if (create_atV != null) {
            stmt.bindString(2, create_atV);
        }
        InfoPublishBean infoPublishBeanV = entity.getInfoPublishBean();
        if (infoPublishBeanV != null) {
            stmt.bindString(3, GSON.toJson(infoPublishBeanV));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public InfoDraftBean readEntity(Cursor cursor, int offset) {
        InfoDraftBean entity = new InfoDraftBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, InfoDraftBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreate_at(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInfoPublishBean(cursor.isNull(offset + 2) ? null : GSON.<InfoPublishBean>fromJson(cursor.getString(offset + 2), new TypeToken<InfoPublishBean>() {
        }.getType()));
    }

    @Override
    protected final Long updateKeyAfterInsert(InfoDraftBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(InfoDraftBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(InfoDraftBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
