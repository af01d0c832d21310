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
 * DAO for table "ANSWER_DRAFT_BEAN": maps AnswerDraftBean, keyed by the Long id in "_id".
 */
public class AnswerDraftBeanDao extends AbstractDao<AnswerDraftBean, Long> {

    private static final Gson GSON = new Gson();

    public static final String TABLENAME = "ANSWER_DRAFT_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Subject = new Property(1, String.class, "subject", false, "SUBJECT");
        public final static Property Created_at = new Property(2, String.class, "created_at", false, "CREATED_AT");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
    }

    public AnswerDraftBeanDao(DaoConfig config) {
        super(config);
    }

    public AnswerDraftBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ANSWER_DRAFT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"SUBJECT\" TEXT," +
                "\"CREATED_AT\" TEXT," +
                "\"TITLE\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ANSWER_DRAFT_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AnswerDraftBean entity) {
        stmt.clearBindings();
        Long idV = entity.getId();
        if (idV != null) {
            stmt.bindLong(1, idV);
        }
        String subjectV = entity.getSubject();
        if (subjectV != null) {
            stmt.bindString(2, subjectV);
        }
        String created_atV = entity.getCreated_at();
        if (created_atV != null) {
            stmt.bindString(3, created_atV);
        }
        String titleV = entity.getTitle();
        if (titleV != null) {
            stmt.bindString(4, titleV);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AnswerDraftBean entity) {
        stmt.clearBindings();
        Long idV = entity.getId();
        if (idV != null) {
            stmt.bindLong(1, idV);
        }
        String subjectV = entity.getSubject();
        if (subjectV != null) {
            stmt.bindString(2, subjectV);
        }
        String created_atV = entity.getCreated_at();
        if (created_atV != null) {
            stmt.bindString(3, created_atV);
        }
        String titleV = entity.getTitle();
        if (titleV != null) {
            stmt.bindString(4, titleV);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AnswerDraftBean readEntity(Cursor cursor, int offset) {
        AnswerDraftBean entity = new AnswerDraftBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AnswerDraftBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSubject(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreated_at(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(AnswerDraftBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AnswerDraftBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AnswerDraftBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
