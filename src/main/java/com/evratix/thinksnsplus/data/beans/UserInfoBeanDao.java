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
 * DAO for table "USER_INFO_BEAN": maps UserInfoBean, keyed by the user id in "_id".
 */
public class UserInfoBeanDao extends AbstractDao<UserInfoBean, Long> {

    private static final Gson GSON = new Gson();

    public static final String TABLENAME = "USER_INFO_BEAN";

    public static class Properties {
        public final static Property User_id = new Property(0, Long.class, "user_id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property Email = new Property(3, String.class, "email", false, "EMAIL");
        public final static Property Intro = new Property(4, String.class, "intro", false, "INTRO");
        public final static Property Sex = new Property(5, int.class, "sex", false, "SEX");
        public final static Property Location = new Property(6, String.class, "location", false, "LOCATION");
        public final static Property Avatar = new Property(7, String.class, "avatar", false, "AVATAR");
        public final static Property Bg = new Property(8, String.class, "bg", false, "BG");
        public final static Property LocalAvatar = new Property(9, String.class, "localAvatar", false, "LOCAL_AVATAR");
        public final static Property Created_at = new Property(10, String.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(11, String.class, "updated_at", false, "UPDATED_AT");
        public final static Property Deleted_at = new Property(12, String.class, "deleted_at", false, "DELETED_AT");
        public final static Property Register_time = new Property(13, long.class, "register_time", false, "REGISTER_TIME");
        public final static Property Following = new Property(14, boolean.class, "following", false, "FOLLOWING");
        public final static Property Follower = new Property(15, boolean.class, "follower", false, "FOLLOWER");
        public final static Property Mine = new Property(16, boolean.class, "mine", false, "MINE");
        public final static Property Has_deleted = new Property(17, boolean.class, "has_deleted", false, "HAS_DELETED");
    }

    public UserInfoBeanDao(DaoConfig config) {
        super(config);
    }

    public UserInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"NAME\" TEXT," +
                "\"PHONE\" TEXT," +
                "\"EMAIL\" TEXT," +
                "\"INTRO\" TEXT," +
                "\"SEX\" INTEGER NOT NULL," +
                "\"LOCATION\" TEXT," +
                "\"AVATAR\" TEXT," +
                "\"BG\" TEXT," +
                "\"LOCAL_AVATAR\" TEXT," +
                "\"CREATED_AT\" TEXT," +
                "\"UPDATED_AT\" TEXT," +
                "\"DELETED_AT\" TEXT," +
                "\"REGISTER_TIME\" INTEGER NOT NULL," +
                "\"FOLLOWING\" INTEGER NOT NULL," +
                "\"FOLLOWER\" INTEGER NOT NULL," +
                "\"MINE\" INTEGER NOT NULL," +
                "\"HAS_DELETED\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoBean entity) {
        stmt.clearBindings();
        Long idV = entity.getUser_id();
        if (idV != null) {
            stmt.bindLong(1, idV);
        }
        String nameV = entity.getName();
        if (nameV != null) {
            stmt.bindString(2, nameV);
        }
        String phoneV = entity.getPhone();
        if (phoneV != null) {
            stmt.bindString(3, phoneV);
        }
        String emailV = entity.getEmail();
        if (emailV != null) {
            stmt.bindString(4, emailV);
        }
        String introV = entity.getIntro();
        if (introV != null) {
            stmt.bindString(5, introV);
        }
        stmt.bindLong(6, entity.getSex());
        String locationV = entity.getLocation();
        if (locationV != null) {
            stmt.bindString(7, locationV);
        }
        Avatar avatarV = entity.getAvatar();
        if (avatarV != null && avatarV.getUrl() != null) {
            stmt.bindString(8, avatarV.getUrl());
        }
        String bgV = entity.getBg();
        if (bgV != null) {
            stmt.bindString(9, bgV);
        }
        String localAvatarV = entity.getLocalAvatar();
        if (localAvatarV != null) {
            stmt.bindString(10, localAvatarV);
        }
        String created_atV = entity.getCreated_at();
        if (created_atV != null) {
            stmt.bindString(11, created_atV);
        }
        String updated_atV = entity.getUpdated_at();
        if (updated_atV != null) {
            stmt.bindString(12, updated_atV);
        }
        String deleted_atV = entity.getDeleted_at();
        if (deleted_atV != null) {
            stmt.bindString(13, deleted_atV);
        }
        stmt.bindLong(14, entity.getRegister_time());
        stmt.bindLong(15, entity.isFollowing() ? 1L: 0L);
        stmt.bindLong(16, entity.isFollower() ? 1L: 0L);
        stmt.bindLong(17, entity.isMine() ? 1L: 0L);
        stmt.bindLong(18, entity.getHas_deleted() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoBean entity) {
        stmt.clearBindings();
        Long idV = entity.getUser_id();
        if (idV != null) {
            stmt.bindLong(1, idV);
        }
        String nameV = entity.getName();
        if (nameV != null) {
            stmt.bindString(2, nameV);
        }
        String phoneV = entity.getPhone();
        if (phoneV != null) {
            stmt.bindString(3, phoneV);
        }
        String emailV = entity.getEmail();
        if (emailV != null) {
            stmt.bindString(4, emailV);
        }
        String introV = entity.getIntro();
        if (introV != null) {
            stmt.bindString(5, introV);
        }
        stmt.bindLong(6, entity.getSex());
        String locationV = entity.getLocation();
        if (locationV != null) {
            stmt.bindString(7, locationV);
        }
        Avatar avatarV = entity.getAvatar();
        if (avatarV != null && avatarV.getUrl() != null) {
            stmt.bindString(8, avatarV.getUrl());
        }
        String bgV = entity.getBg();
        if (bgV != null) {
            stmt.bindString(9, bgV);
        }
        String localAvatarV = entity.getLocalAvatar();
        if (localAvatarV != null) {
            stmt.bindString(10, localAvatarV);
        }
        String created_atV = entity.getCreated_at();
        if (created_atV != null) {
            stmt.bindString(11, created_atV);
        }
        String updated_atV = entity.getUpdated_at();
        if (updated_atV != null) {
            stmt.bindString(12, updated_atV);
        }
        String deleted_atV = entity.getDeleted_at();
        if (deleted_atV != null) {
            stmt.bindString(13, deleted_atV);
        }
        stmt.bindLong(14, entity.getRegister_time());
        stmt.bindLong(15, entity.isFollowing() ? 1L: 0L);
        stmt.bindLong(16, entity.isFollower() ? 1L: 0L);
        stmt.bindLong(17, entity.isMine() ? 1L: 0L);
        stmt.bindLong(18, entity.getHas_deleted() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserInfoBean readEntity(Cursor cursor, int offset) {
        UserInfoBean entity = new UserInfoBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfoBean entity, int offset) {
        entity.setUser_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIntro(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSex(cursor.getInt(offset + 5));
        entity.setLocation(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAvatar(cursor.isNull(offset + 7) ? null : new Avatar(cursor.getString(offset + 7)));
        entity.setBg(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLocalAvatar(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreated_at(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUpdated_at(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDeleted_at(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRegister_time(cursor.getLong(offset + 13));
        entity.setFollowing(cursor.getShort(offset + 14) != 0);
        entity.setFollower(cursor.getShort(offset + 15) != 0);
        entity.setMine(cursor.getShort(offset + 16) != 0);
        entity.setHas_deleted(cursor.getShort(offset + 17) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(UserInfoBean entity, long rowId) {
        entity.setUser_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserInfoBean entity) {
        return entity != null ? entity.getUser_id() : null;
    }

    @Override
    public boolean hasKey(UserInfoBean entity) {
        return entity.getUser_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
