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
 * DAO for table "DYNAMIC_DETAIL_BEAN_V2": maps DynamicDetailBeanV2, keyed by the Long id in "_id".
 */
public class DynamicDetailBeanV2Dao extends AbstractDao<DynamicDetailBeanV2, Long> {

    private static final Gson GSON = new Gson();

    public static final String TABLENAME = "DYNAMIC_DETAIL_BEAN_V2";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MLetter = new Property(1, String.class, "mLetter", false, "M_LETTER");
        public final static Property Feed_mark = new Property(2, String.class, "feed_mark", false, "FEED_MARK");
        public final static Property Feed_from = new Property(3, String.class, "feed_from", false, "FEED_FROM");
        public final static Property Images = new Property(4, String.class, "images", false, "IMAGES");
        public final static Property Video = new Property(5, String.class, "video", false, "VIDEO");
    }

    public DynamicDetailBeanV2Dao(DaoConfig config) {
        super(config);
    }

    public DynamicDetailBeanV2Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DYNAMIC_DETAIL_BEAN_V2\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"M_LETTER\" TEXT," +
                "\"FEED_MARK\" TEXT," +
                "\"FEED_FROM\" TEXT," +
                "\"IMAGES\" TEXT," +
                "\"VIDEO\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DYNAMIC_DETAIL_BEAN_V2\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DynamicDetailBeanV2 entity) {
        stmt.clearBindings();
        Long idV = entity.getId();
        if (idV != null) {
            stmt.bindLong(1, idV);
        }
        String mLetterV = entity.getMLetter();
        if (mLetterV != null) {
            stmt.bindString(2, mLetterV);
        }
        String feed_markV = entity.getFeed_mark();
        if (feed_markV != null) {
            stmt.bindString(3, feed_markV);
        }
        String feed_fromV = entity.getFeed_from();
        if (feed_fromV != null) {
            stmt.bindString(4, feed_fromV);
        }
        String imagesV = entity.getImages();
        if (imagesV != null) {
            stmt.bindString(5, imagesV);
        }
        String videoV = entity.getVideo();
        if (videoV != null) {
            stmt.bindString(6, videoV);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DynamicDetailBeanV2 entity) {
        stmt.clearBindings();
        Long idV = entity.getId();
        if (idV != null) {
            stmt.bindLong(1, idV);
        }
        String mLetterV = entity.getMLetter();
        if (mLetterV != null) {
            stmt.bindString(2, mLetterV);
        }
        String feed_markV = entity.getFeed_mark();
        if (feed_markV != null) {
            stmt.bindString(3, feed_markV);
        }
        String feed_fromV = entity.getFeed_from();
        if (feed_fromV != null) {
            stmt.bindString(4, feed_fromV);
        }
        String imagesV = entity.getImages();
        if (imagesV != null) {
            stmt.bindString(5, imagesV);
        }
        String videoV = entity.getVideo();
        if (videoV != null) {
            stmt.bindString(6, videoV);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DynamicDetailBeanV2 readEntity(Cursor cursor, int offset) {
        DynamicDetailBeanV2 entity = new DynamicDetailBeanV2();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DynamicDetailBeanV2 entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMLetter(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFeed_mark(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFeed_from(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImages(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVideo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(DynamicDetailBeanV2 entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DynamicDetailBeanV2 entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DynamicDetailBeanV2 entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
