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
 * DAO for table "INFO_LIST_BEAN": maps InfoListBean, keyed by the Long id in "_id".
 */
public class InfoListBeanDao extends AbstractDao<InfoListBean, Long> {

    private static final Gson GSON = new Gson();

    public static final String TABLENAME = "INFO_LIST_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property List = new Property(1, String.class, "list", false, "LIST");
        public final static Property Info_type = new Property(2, String.class, "info_type", false, "INFO_TYPE");
    }

    public InfoListBeanDao(DaoConfig config) {
        super(config);
    }

    public InfoListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"INFO_LIST_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"LIST\" TEXT," +
                "\"INFO_TYPE\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INFO_LIST_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InfoListBean entity) {
        stmt.clearBindings();
        Long idV = entity.getId();
        if (idV != null) {
            stmt.bindLong(1, idV);
        }
        List<InfoListDataBean> listV = entity.getList();
        if (listV != null) {
            stmt.bindString(2, GSON.toJson(listV));
        }
        String info_typeV = entity.getInfo_type();
        if (info_typeV != null) {
            stmt.bindString(3, info_typeV);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InfoListBean entity) {
        stmt.clearBindings();
        Long idV = entity.getId();
        if (idV != null) {
            stmt.bindLong(1, idV);
        }
        List<InfoListDataBean> listV = entity.getList();
        if (listV != null) {
            stmt.bindString(2, GSON.toJson(listV));
        }
        String info_typeV = entity.getInfo_type();
        if (info_typeV != null) {
            stmt.bindString(3, info_typeV);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public InfoListBean readEntity(Cursor cursor, int offset) {
        InfoListBean entity = new InfoListBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, InfoListBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setList(cursor.isNull(offset + 1) ? null : GSON.<List<InfoListDataBean>>fromJson(cursor.getString(offset + 1), new TypeToken<List<InfoListDataBean>>() {
        }.getType()));
        entity.setInfo_type(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(InfoListBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(InfoListBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(InfoListBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
