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
 * DAO for table "WITHDRAWALS_LIST_BEAN": maps WithdrawalsListBean, keyed by the Long id in "_id".
 */
public class WithdrawalsListBeanDao extends AbstractDao<WithdrawalsListBean, Long> {

    private static final Gson GSON = new Gson();

    public static final String TABLENAME = "WITHDRAWALS_LIST_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Account = new Property(1, int.class, "account", false, "ACCOUNT");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property Created_at = new Property(4, String.class, "created_at", false, "CREATED_AT");
        public final static Property Status = new Property(5, int.class, "status", false, "STATUS");
    }

    public WithdrawalsListBeanDao(DaoConfig config) {
        super(config);
    }

    public WithdrawalsListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"WITHDRAWALS_LIST_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"ACCOUNT\" INTEGER NOT NULL," +
                "\"VALUE\" TEXT," +
                "\"TYPE\" INTEGER NOT NULL," +
                "\"CREATED_AT\" TEXT," +
                "\"STATUS\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WITHDRAWALS_LIST_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WithdrawalsListBean entity) {
        stmt.clearBindings();
        Long idV = entity.getId();
        if (idV != null) {
            stmt.bindLong(1, idV);
        }
        stmt.bindLong(2, entity.getAccount());
        String valueV = entity.getValue();
        if (valueV != null) {
            stmt.bindString(3, valueV);
        }
        stmt.bindLong(4, entity.getType());
        String created_atV = entity.getCreated_at();
        if (created_atV != null) {
            stmt.bindString(5, created_atV);
        }
        stmt.bindLong(6, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WithdrawalsListBean entity) {
        stmt.clearBindings();
        Long idV = entity.getId();
        if (idV != null) {
            stmt.bindLong(1, idV);
        }
        stmt.bindLong(2, entity.getAccount());
        String valueV = entity.getValue();
        if (valueV != null) {
            stmt.bindString(3, valueV);
        }
        stmt.bindLong(4, entity.getType());
        String created_atV = entity.getCreated_at();
        if (created_atV != null) {
            stmt.bindString(5, created_atV);
        }
        stmt.bindLong(6, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WithdrawalsListBean readEntity(Cursor cursor, int offset) {
        WithdrawalsListBean entity = new WithdrawalsListBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WithdrawalsListBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccount(cursor.getInt(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setCreated_at(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(WithdrawalsListBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WithdrawalsListBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(WithdrawalsListBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
