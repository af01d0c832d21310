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
 * DAO for table "POST_DRAFT_BEAN": maps PostDraftBean, keyed by the Long id in "_id".
 */
public class PostDraftBeanDao extends AbstractDao<PostDraftBean, Long> {

    private static final Gson GSON = new Gson();

    public static final String TABLENAME = "POST_DRAFT_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Create_at = new Property(1, String.class, "create_at", false, "CREATE_AT");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
    }

    public PostDraftBeanDao(DaoConfig config) {
        super(config);
    }

    public PostDraftBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"POST_DRAFT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"CREATE_AT\" TEXT," +
                "\"TITLE\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POST_DRAFT_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PostDraftBean entity) {
        stmt.clearBindings();
        Long idV = entity.getId();
        if (idV != null) {
            stmt.bindLong(1, idV);
        }
        String create_atV = entity.getCreate_at();
        if (create_atV != null) {
            stmt.bindString(2, create_atV);
        }
        String titleV = entity.getTitle();
        if (titleV != null) {
            stmt.bindString(3, titleV);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PostDraftBean entity) {
        stmt.clearBindings();
        Long idV = entity.getId();
        if (idV != null) {
            stmt.bindLong(1, idV);
        }
        String create_atV = entity.getCreate_at();
        if (create_atV != null) {
            stmt.bindString(2, create_atV);
        }
        String titleV = entity.getTitle();
        if (titleV != null) {
            stmt.bindString(3, titleV);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PostDraftBean readEntity(Cursor cursor, int offset) {
        PostDraftBean entity = new PostDraftBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PostDraftBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreate_at(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(PostDraftBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PostDraftBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PostDraftBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
