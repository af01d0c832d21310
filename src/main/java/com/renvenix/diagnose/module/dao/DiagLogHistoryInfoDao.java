package com.renvenix.diagnose.module.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renvenix.feedback.model.DiagLogHistoryInfo;

import calveno.dao.CarDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the diagnosis log feedback history (table DIAG_LOG_HISTORY_INFO).
 */
public class DiagLogHistoryInfoDao extends AbstractDao<DiagLogHistoryInfo, Long> {

    public static final String TABLENAME = "DIAG_LOG_HISTORY_INFO";

    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property logId = new Property(1, String.class, "logId", false, "LOG_ID");
        public final static Property logName = new Property(2, String.class, "logName", false, "LOG_NAME");
        public final static Property serialNo = new Property(3, String.class, "serialNo", false, "SERIAL_NO");
        public final static Property feedbackTime = new Property(4, String.class, "feedbackTime", false, "FEEDBACK_TIME");
        public final static Property inputContent = new Property(5, String.class, "inputContent", false, "INPUT_CONTENT");
        public final static Property currentState = new Property(6, int.class, "currentState", false, "CURRENT_STATE");
        public final static Property readed = new Property(7, int.class, "readed", false, "READED");
    }

    public DiagLogHistoryInfoDao(DaoConfig config) {
        super(config);
    }

    public DiagLogHistoryInfoDao(DaoConfig config, CarDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DIAG_LOG_HISTORY_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"LOG_ID\" TEXT," +
                "\"LOG_NAME\" TEXT," +
                "\"SERIAL_NO\" TEXT," +
                "\"FEEDBACK_TIME\" TEXT," +
                "\"INPUT_CONTENT\" TEXT," +
                "\"CURRENT_STATE\" INTEGER," +
                "\"READED\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIAG_LOG_HISTORY_INFO\"");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DiagLogHistoryInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String logId = entity.getLogId();
        if (logId != null) {
            stmt.bindString(2, logId);
        }
        String logName = entity.getLogName();
        if (logName != null) {
            stmt.bindString(3, logName);
        }
        String serialNo = entity.getSerialNo();
        if (serialNo != null) {
            stmt.bindString(4, serialNo);
        }
        String feedbackTime = entity.getFeedbackTime();
        if (feedbackTime != null) {
            stmt.bindString(5, feedbackTime);
        }
        String inputContent = entity.getInputContent();
        if (inputContent != null) {
            stmt.bindString(6, inputContent);
        }
        stmt.bindLong(7, entity.getCurrentState());
        stmt.bindLong(8, entity.getReaded());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DiagLogHistoryInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String logId = entity.getLogId();
        if (logId != null) {
            stmt.bindString(2, logId);
        }
        String logName = entity.getLogName();
        if (logName != null) {
            stmt.bindString(3, logName);
        }
        String serialNo = entity.getSerialNo();
        if (serialNo != null) {
            stmt.bindString(4, serialNo);
        }
        String feedbackTime = entity.getFeedbackTime();
        if (feedbackTime != null) {
            stmt.bindString(5, feedbackTime);
        }
        String inputContent = entity.getInputContent();
        if (inputContent != null) {
            stmt.bindString(6, inputContent);
        }
        stmt.bindLong(7, entity.getCurrentState());
        stmt.bindLong(8, entity.getReaded());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DiagLogHistoryInfo readEntity(Cursor cursor, int offset) {
        return new DiagLogHistoryInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.getInt(offset + 6),
            cursor.getInt(offset + 7));
    }

    @Override
    public void readEntity(Cursor cursor, DiagLogHistoryInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLogId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLogName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSerialNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFeedbackTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setInputContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCurrentState(cursor.getInt(offset + 6));
        entity.setReaded(cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(DiagLogHistoryInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DiagLogHistoryInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DiagLogHistoryInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
