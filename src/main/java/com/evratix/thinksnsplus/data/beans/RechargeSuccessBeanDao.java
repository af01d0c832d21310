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
 * DAO for table "RECHARGE_SUCCESS_BEAN": maps RechargeSuccessBean, keyed by the Long id in "_id".
 */
public class RechargeSuccessBeanDao extends AbstractDao<RechargeSuccessBean, Long> {

    private static final Gson GSON = new Gson();

    public static final String TABLENAME = "RECHARGE_SUCCESS_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Account = new Property(1, int.class, "account", false, "ACCOUNT");
        public final static Property Action = new Property(2, int.class, "action", false, "ACTION");
        public final static Property Amount = new Property(3, int.class, "amount", false, "AMOUNT");
        public final static Property Body = new Property(4, String.class, "body", false, "BODY");
        public final static Property Subject = new Property(5, String.class, "subject", false, "SUBJECT");
        public final static Property Channel = new Property(6, String.class, "channel", false, "CHANNEL");
        public final static Property Created_at = new Property(7, String.class, "created_at", false, "CREATED_AT");
        public final static Property Status = new Property(8, int.class, "status", false, "STATUS");
        public final static Property User_id = new Property(9, long.class, "user_id", false, "USER_ID");
        public final static Property UserInfoBean = new Property(10, String.class, "userInfoBean", false, "USER_INFO_BEAN");
    }

    public RechargeSuccessBeanDao(DaoConfig config) {
        super(config);
    }

    public RechargeSuccessBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RECHARGE_SUCCESS_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"ACCOUNT\" INTEGER NOT NULL," +
                "\"ACTION\" INTEGER NOT NULL," +
                "\"AMOUNT\" INTEGER NOT NULL," +
                "\"BODY\" TEXT," +
                "\"SUBJECT\" TEXT," +
                "\"CHANNEL\" TEXT," +
                "\"CREATED_AT\" TEXT," +
                "\"STATUS\" INTEGER NOT NULL," +
                "\"USER_ID\" INTEGER NOT NULL," +
                "\"USER_INFO_BEAN\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECHARGE_SUCCESS_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RechargeSuccessBean entity) {
        stmt.clearBindings();
        Long idV = entity.getId();
        if (idV != null) {
            stmt.bindLong(1, idV);
        }
        stmt.bindLong(2, entity.getAccount());
        stmt.bindLong(3, entity.getAction());
        stmt.bindLong(4, entity.getAmount());
        String bodyV = entity.getBody();
        if (bodyV != null) {
            stmt.bindString(5, bodyV);
        }
        String subjectV = entity.getSubject();
        if (subjectV != null) {
            stmt.bindString(6, subjectV);
        }
        String channelV = entity.getChannel();
        if (channelV != null) {
            stmt.bindString(7, channelV);
        }
        String created_atV = entity.getCreated_at();
        if (created_atV != null) {
            stmt.bindString(8, created_atV);
        }
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getUser_id());
        UserInfoBean userInfoBeanV = entity.getUserInfoBean();
        if (userInfoBeanV != null) {
            stmt.bindString(11, GSON.toJson(userInfoBeanV));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RechargeSuccessBean entity) {
        stmt.clearBindings();
        Long idV = entity.getId();
        if (idV != null) {
            stmt.bindLong(1, idV);
        }
        stmt.bindLong(2, entity.getAccount());
        stmt.bindLong(3, entity.getAction());
        stmt.bindLong(4, entity.getAmount());
        String bodyV = entity.getBody();
        if (bodyV != null) {
            stmt.bindString(5, bodyV);
        }
        String subjectV = entity.getSubject();
        if (subjectV != null) {
            stmt.bindString(6, subjectV);
        }
        String channelV = entity.getChannel();
        if (channelV != null) {
            stmt.bindString(7, channelV);
        }
        String created_atV = entity.getCreated_at();
        if (created_atV != null) {
            stmt.bindString(8, created_atV);
        }
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getUser_id());
        UserInfoBean userInfoBeanV = entity.getUserInfoBean();
        if (userInfoBeanV != null) {
            stmt.bindString(11, GSON.toJson(userInfoBeanV));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RechargeSuccessBean readEntity(Cursor cursor, int offset) {
        RechargeSuccessBean entity = new RechargeSuccessBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RechargeSuccessBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccount(cursor.getInt(offset + 1));
        entity.setAction(cursor.getInt(offset + 2));
        entity.setAmount(cursor.getInt(offset + 3));
        entity.setBody(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSubject(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChannel(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreated_at(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
        entity.setUser_id(cursor.getLong(offset + 9));
        entity.setUserInfoBean(cursor.isNull(offset + 10) ? null : GSON.<UserInfoBean>fromJson(cursor.getString(offset + 10), new TypeToken<UserInfoBean>() {
        }.getType()));
    }

    @Override
    protected final Long updateKeyAfterInsert(RechargeSuccessBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RechargeSuccessBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(RechargeSuccessBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
