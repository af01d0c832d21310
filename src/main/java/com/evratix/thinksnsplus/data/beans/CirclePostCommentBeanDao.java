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
 * DAO for table "CIRCLE_POST_COMMENT_BEAN": maps CirclePostCommentBean, keyed by the Long id in "_id".
 */
public class CirclePostCommentBeanDao extends AbstractDao<CirclePostCommentBean, Long> {

    private static final Gson GSON = new Gson();

    public static final String TABLENAME = "CIRCLE_POST_COMMENT_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Post_id = new Property(1, long.class, "post_id", false, "POST_ID");
        public final static Property User_id = new Property(2, Long.class, "user_id", false, "USER_ID");
        public final static Property Body = new Property(3, String.class, "body", false, "BODY");
        public final static Property Created_at = new Property(4, String.class, "created_at", false, "CREATED_AT");
    }

    public CirclePostCommentBeanDao(DaoConfig config) {
        super(config);
    }

    public CirclePostCommentBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CIRCLE_POST_COMMENT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"POST_ID\" INTEGER NOT NULL," +
                "\"USER_ID\" INTEGER," +
                "\"BODY\" TEXT," +
                "\"CREATED_AT\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CIRCLE_POST_COMMENT_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CirclePostCommentBean entity) {
        stmt.clearBindings();
        Long idV = entity.getId();
        if (idV != null) {
            stmt.bindLong(1, idV);
        }
        stmt.bindLong(2, entity.getPost_id());
        Long user_idV = entity.getUser_id();
        if (user_idV != null) {
            stmt.bindLong(3, user_idV);
        }
        String bodyV = entity.getBody();
        if (bodyV != null) {
            stmt.bindString(4, bodyV);
        }
        String created_atV = entity.getCreated_at();
        if (created_atV != null) {
            stmt.bindString(5, created_atV);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CirclePostCommentBean entity) {
        stmt.clearBindings();
        Long idV = entity.getId();
        if (idV != null) {
            stmt.bindLong(1, idV);
        }
        stmt.bindLong(2, entity.getPost_id());
        Long user_idV = entity.getUser_id();
        if (user_idV != null) {
            stmt.bindLong(3, user_idV);
        }
        String bodyV = entity.getBody();
        if (bodyV != null) {
            stmt.bindString(4, bodyV);
        }
        String created_atV = entity.getCreated_at();
        if (created_atV != null) {
            stmt.bindString(5, created_atV);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CirclePostCommentBean readEntity(Cursor cursor, int offset) {
        CirclePostCommentBean entity = new CirclePostCommentBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CirclePostCommentBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPost_id(cursor.getLong(offset + 1));
        entity.setUser_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setBody(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreated_at(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(CirclePostCommentBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CirclePostCommentBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CirclePostCommentBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
