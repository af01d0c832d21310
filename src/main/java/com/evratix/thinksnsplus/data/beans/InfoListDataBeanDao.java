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
 * DAO for table "INFO_LIST_DATA_BEAN": maps InfoListDataBean, keyed by the Long id in "_id".
 */
public class InfoListDataBeanDao extends AbstractDao<InfoListDataBean, Long> {

    private static final Gson GSON = new Gson();

    public static final String TABLENAME = "INFO_LIST_DATA_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Is_collection_news = new Property(1, int.class, "is_collection_news", false, "IS_COLLECTION_NEWS");
        public final static Property Has_collect = new Property(2, boolean.class, "has_collect", false, "HAS_COLLECT");
        public final static Property Is_digg_news = new Property(3, int.class, "is_digg_news", false, "IS_DIGG_NEWS");
        public final static Property Has_like = new Property(4, boolean.class, "has_like", false, "HAS_LIKE");
    }

    public InfoListDataBeanDao(DaoConfig config) {
        super(config);
    }

    public InfoListDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"INFO_LIST_DATA_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"IS_COLLECTION_NEWS\" INTEGER NOT NULL," +
                "\"HAS_COLLECT\" INTEGER NOT NULL," +
                "\"IS_DIGG_NEWS\" INTEGER NOT NULL," +
                "\"HAS_LIKE\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INFO_LIST_DATA_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InfoListDataBean entity) {
        stmt.clearBindings();
        Long idV = entity.getId();
        if (idV != null) {
            stmt.bindLong(1, idV);
        }
        stmt.bindLong(2, entity.getIs_collection_news());
        stmt.bindLong(3, entity.isHas_collect() ? 1L: 0L);
        stmt.bindLong(4, entity.getIs_digg_news());
        stmt.bindLong(5, entity.isHas_like() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InfoListDataBean entity) {
        stmt.clearBindings();
        Long idV = entity.getId();
        if (idV != null) {
            stmt.bindLong(1, idV);
        }
        stmt.bindLong(2, entity.getIs_collection_news());
        stmt.bindLong(3, entity.isHas_collect() ? 1L: 0L);
        stmt.bindLong(4, entity.getIs_digg_news());
        stmt.bindLong(5, entity.isHas_like() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public InfoListDataBean readEntity(Cursor cursor, int offset) {
        InfoListDataBean entity = new InfoListDataBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, InfoListDataBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIs_collection_news(cursor.getInt(offset + 1));
        entity.setHas_collect(cursor.getShort(offset + 2) != 0);
        entity.setIs_digg_news(cursor.getInt(offset + 3));
        entity.setHas_like(cursor.getShort(offset + 4) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(InfoListDataBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(InfoListDataBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(InfoListDataBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
