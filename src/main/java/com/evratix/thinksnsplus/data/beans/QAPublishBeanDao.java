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
 * DAO for table "QAPUBLISH_BEAN": maps QAPublishBean, keyed by the Long id in "_id".
 */
public class QAPublishBeanDao extends AbstractDao<QAPublishBean, Long> {

    private static final Gson GSON = new Gson();

    public static final String TABLENAME = "QAPUBLISH_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Created_at = new Property(1, String.class, "created_at", false, "CREATED_AT");
        public final static Property Subject = new Property(2, String.class, "subject", false, "SUBJECT");
    }

    public QAPublishBeanDao(DaoConfig config) {
        super(config);
    }

    public QAPublishBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"QAPUBLISH_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"CREATED_AT\" TEXT," +
                "\"SUBJECT\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QAPUBLISH_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QAPublishBean entity) {
        stmt.clearBindings();
        Long idV = entity.getId();
        if (idV != null) {
            stmt.bindLong(1, idV);
        }
        String created_atV = entity.getCreated_at();
        if (created_atV != null) {
            stmt.bindString(2, created_atV);
        }
        String subjectV = entity.getSubject();
        if (subjectV != null) {
            stmt.bindString(3, subjectV);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QAPublishBean entity) {
        stmt.clearBindings();
        Long idV = entity.getId();
        if (idV != null) {
            stmt.bindLong(1, idV);
        }
        String created_atV = entity.getCreated_at();
        if (created_atV != null) {
            stmt.bindString(2, created_atV);
        }
        String subjectV = entity.getSubject();
        if (subjectV != null) {
            stmt.bindString(3, subjectV);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public QAPublishBean readEntity(Cursor cursor, int offset) {
        QAPublishBean entity = new QAPublishBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, QAPublishBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreated_at(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubject(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(QAPublishBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(QAPublishBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(QAPublishBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
