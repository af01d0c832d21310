/*
 * Maps SendDynamicDataBeanV2 objects to rows of the SEND_DYNAMIC_DATA_BEAN_V2 SQLite table for
 * greenDAO, whose AbstractDao base calls the methods here. createTable fixes seventeen columns.
 * Their order is shared by the Properties ordinals, the 1-based parameters in both bindValues
 * overloads and the cursor offsets in both readEntity methods, so adding or moving a column means
 * changing all five places together. Plain fields go in directly as TEXT or INTEGER. The lists,
 * the video and the video info pass through the converter fields, which turn each value into one
 * string for storage and back on read. A null field is stored as NULL and read back as null.
 */
package com.evratix.thinksnsplus.data.beans;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evratix.baseproject.impl.photoselector.ImageBean;
import com.fenrerix.shortvideo.media.VideoInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import converter.TopicIdListConverter;

/**
 * Keyed by the Long id: an insert with a null id leaves the key for SQLite to assign, and
 * updateKeyAfterInsert then copies the new row id back into the entity.
 */
public class SendDynamicDataBeanV2Dao extends AbstractDao<SendDynamicDataBeanV2, Long> {

    /**
     * The base class uses this name for its SQL, but createTable and dropTable spell the same name
     * out in their own strings, so a rename must touch all three.
     */
    public static final String TABLENAME = "SEND_DYNAMIC_DATA_BEAN_V2";

    /**
     * Properties of entity SendDynamicDataBeanV2.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal (the column's cursor offset), Java type, property name,
         * whether it is the primary key, and column name; only Id is the key, and it maps to
         * SQLite's _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Feed_title = new Property(1, String.class, "feed_title", false, "FEED_TITLE");
        public final static Property Feed_content = new Property(2, String.class, "feed_content", false, "FEED_CONTENT");
        public final static Property Feed_from = new Property(3, String.class, "feed_from", false, "FEED_FROM");
        public final static Property Report_info = new Property(4, String.class, "report_info", false, "REPORT_INFO");
        public final static Property Feed_mark = new Property(5, String.class, "feed_mark", false, "FEED_MARK");
        public final static Property Feed_latitude = new Property(6, String.class, "feed_latitude", false, "FEED_LATITUDE");
        /**
         * Feed_longtitude keeps that spelling in both its property name and its column name, so
         * queries must use it as written.
         */
        public final static Property Feed_longtitude = new Property(7, String.class, "feed_longtitude", false, "FEED_LONGTITUDE");
        public final static Property Feed_geohash = new Property(8, String.class, "feed_geohash", false, "FEED_GEOHASH");
        public final static Property Repostable_type = new Property(9, String.class, "repostable_type", false, "REPOSTABLE_TYPE");
        public final static Property Repostable_id = new Property(10, Long.class, "repostable_id", false, "REPOSTABLE_ID");
        public final static Property Amount = new Property(11, Long.class, "amount", false, "AMOUNT");
        /**
         * Images through Topics are declared as String because each column holds its converter's
         * string form, while the entity itself holds lists, a Video and a VideoInfo.
         */
        public final static Property Images = new Property(12, String.class, "images", false, "IMAGES");
        public final static Property Photos = new Property(13, String.class, "photos", false, "PHOTOS");
        public final static Property Video = new Property(14, String.class, "video", false, "VIDEO");
        public final static Property MVideoInfo = new Property(15, String.class, "mVideoInfo", false, "M_VIDEO_INFO");
        public final static Property Topics = new Property(16, String.class, "topics", false, "TOPICS");
    }

    /**
     * One converter per complex column, created with the DAO and shared by the binding and reading
     * methods; each must read back exactly the string it writes, or a stored row will not rebuild
     * the same value.
     */
    private final SendDynamicDataBeanV2.StorygeConvert imagesConverter = new SendDynamicDataBeanV2.StorygeConvert();
    private final SendDynamicDataBeanV2.ImageBeanConvert photosConverter = new SendDynamicDataBeanV2.ImageBeanConvert();
    private final SendDynamicDataBeanV2.VideoConvert videoConverter = new SendDynamicDataBeanV2.VideoConvert();
    private final SendDynamicDataBeanV2.VideoInfoConvert mVideoInfoConverter = new SendDynamicDataBeanV2.VideoInfoConvert();
    private final TopicIdListConverter topicsConverter = new TopicIdListConverter();

    public SendDynamicDataBeanV2Dao(DaoConfig config) {
        super(config);
    }

    /**
     * DaoConfig supplies the database and the table setup; this second form also links the DAO to
     * its DaoSession.
     */
    public SendDynamicDataBeanV2Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id means SQLite never reuses the id of a deleted row. FEED_MARK is
        // UNIQUE: a plain insert with a non-null feed_mark already present fails, while any number
        // of rows may hold NULL there.
        db.execSQL("CREATE TABLE " + constraint + "\"SEND_DYNAMIC_DATA_BEAN_V2\" (" +//
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FEED_TITLE\" TEXT," + // 1: feed_title
                "\"FEED_CONTENT\" TEXT," + // 2: feed_content
                "\"FEED_FROM\" TEXT," + // 3: feed_from
                "\"REPORT_INFO\" TEXT," + // 4: report_info
                "\"FEED_MARK\" TEXT UNIQUE ," + // 5: feed_mark
                "\"FEED_LATITUDE\" TEXT," + // 6: feed_latitude
                "\"FEED_LONGTITUDE\" TEXT," + // 7: feed_longtitude
                "\"FEED_GEOHASH\" TEXT," + // 8: feed_geohash
                "\"REPOSTABLE_TYPE\" TEXT," + // 9: repostable_type
                "\"REPOSTABLE_ID\" INTEGER," + // 10: repostable_id
                "\"AMOUNT\" INTEGER," + // 11: amount
                "\"IMAGES\" TEXT," + // 12: images
                "\"PHOTOS\" TEXT," + // 13: photos
                "\"VIDEO\" TEXT," + // 14: video
                "\"M_VIDEO_INFO\" TEXT," + // 15: mVideoInfo
                "\"TOPICS\" TEXT);"); // 16: topics
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEND_DYNAMIC_DATA_BEAN_V2\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SendDynamicDataBeanV2 entity) {
        // The statement is reused across entities and null fields are skipped below, so without
        // this clear a null field would inherit the previous entity's value; once cleared, unbound
        // parameters are NULL.
        stmt.clearBindings();

        // Each parameter number is the Property ordinal plus one, so id (ordinal 0) binds to
        // parameter 1. A null id stays NULL, and SQLite then assigns the next row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String feed_title = entity.getFeed_title();
        if (feed_title != null) {
            stmt.bindString(2, feed_title);
        }

        String feed_content = entity.getFeed_content();
        if (feed_content != null) {
            stmt.bindString(3, feed_content);
        }

        String feed_from = entity.getFeed_from();
        if (feed_from != null) {
            stmt.bindString(4, feed_from);
        }

        String report_info = entity.getReport_info();
        if (report_info != null) {
            stmt.bindString(5, report_info);
        }

        // feed_mark lands in the UNIQUE column, so two entities with the same non-null mark cannot
        // both be inserted with a plain insert.
        String feed_mark = entity.getFeed_mark();
        if (feed_mark != null) {
            stmt.bindString(6, feed_mark);
        }

        String feed_latitude = entity.getFeed_latitude();
        if (feed_latitude != null) {
            stmt.bindString(7, feed_latitude);
        }

        String feed_longtitude = entity.getFeed_longtitude();
        if (feed_longtitude != null) {
            stmt.bindString(8, feed_longtitude);
        }

        String feed_geohash = entity.getFeed_geohash();
        if (feed_geohash != null) {
            stmt.bindString(9, feed_geohash);
        }

        String repostable_type = entity.getRepostable_type();
        if (repostable_type != null) {
            stmt.bindString(10, repostable_type);
        }

        Long repostable_id = entity.getRepostable_id();
        if (repostable_id != null) {
            stmt.bindLong(11, repostable_id);
        }

        Long amount = entity.getAmount();
        if (amount != null) {
            stmt.bindLong(12, amount);
        }

        // An empty list is not null, so it still goes through the converter and is stored as
        // whatever string the converter returns; only a null list stays NULL.
        List<SendDynamicDataBeanV2.StorageTaskBean> images = entity.getImages();
        if (images != null) {
            stmt.bindString(13, imagesConverter.convertToDatabaseValue(images));
        }

        List<ImageBean> photos = entity.getPhotos();
        if (photos != null) {
            stmt.bindString(14, photosConverter.convertToDatabaseValue(photos));
        }

        SendDynamicDataBeanV2.Video video = entity.getVideo();
        if (video != null) {
            stmt.bindString(15, videoConverter.convertToDatabaseValue(video));
        }

        VideoInfo mVideoInfo = entity.getMVideoInfo();
        if (mVideoInfo != null) {
            stmt.bindString(16, mVideoInfoConverter.convertToDatabaseValue(mVideoInfo));
        }

        // Parameter 17 is the last one, matching the seventeen columns in createTable.
        List<Integer> topics = entity.getTopics();
        if (topics != null) {
            stmt.bindString(17, topicsConverter.convertToDatabaseValue(topics));
        }
    }

    /**
     * Performs the same bindings against Android's SQLiteStatement directly; this overload and the
     * DatabaseStatement one must stay identical in order and null handling.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, SendDynamicDataBeanV2 entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String feed_title = entity.getFeed_title();
        if (feed_title != null) {
            stmt.bindString(2, feed_title);
        }

        String feed_content = entity.getFeed_content();
        if (feed_content != null) {
            stmt.bindString(3, feed_content);
        }

        String feed_from = entity.getFeed_from();
        if (feed_from != null) {
            stmt.bindString(4, feed_from);
        }

        String report_info = entity.getReport_info();
        if (report_info != null) {
            stmt.bindString(5, report_info);
        }

        String feed_mark = entity.getFeed_mark();
        if (feed_mark != null) {
            stmt.bindString(6, feed_mark);
        }

        String feed_latitude = entity.getFeed_latitude();
        if (feed_latitude != null) {
            stmt.bindString(7, feed_latitude);
        }

        String feed_longtitude = entity.getFeed_longtitude();
        if (feed_longtitude != null) {
            stmt.bindString(8, feed_longtitude);
        }

        String feed_geohash = entity.getFeed_geohash();
        if (feed_geohash != null) {
            stmt.bindString(9, feed_geohash);
        }

        String repostable_type = entity.getRepostable_type();
        if (repostable_type != null) {
            stmt.bindString(10, repostable_type);
        }

        Long repostable_id = entity.getRepostable_id();
        if (repostable_id != null) {
            stmt.bindLong(11, repostable_id);
        }

        Long amount = entity.getAmount();
        if (amount != null) {
            stmt.bindLong(12, amount);
        }

        List<SendDynamicDataBeanV2.StorageTaskBean> images = entity.getImages();
        if (images != null) {
            stmt.bindString(13, imagesConverter.convertToDatabaseValue(images));
        }

        List<ImageBean> photos = entity.getPhotos();
        if (photos != null) {
            stmt.bindString(14, photosConverter.convertToDatabaseValue(photos));
        }

        SendDynamicDataBeanV2.Video video = entity.getVideo();
        if (video != null) {
            stmt.bindString(15, videoConverter.convertToDatabaseValue(video));
        }

        VideoInfo mVideoInfo = entity.getMVideoInfo();
        if (mVideoInfo != null) {
            stmt.bindString(16, mVideoInfoConverter.convertToDatabaseValue(mVideoInfo));
        }

        List<Integer> topics = entity.getTopics();
        if (topics != null) {
            stmt.bindString(17, topicsConverter.convertToDatabaseValue(topics));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, at offset + 0; offset is non-zero
        // when the cursor holds other columns before these.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SendDynamicDataBeanV2 readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-arguments constructor, whose parameter order must
        // match the column order. Each column is checked with isNull first, because getLong cannot
        // return null; for example, a row with AMOUNT NULL gives amount null rather than a number.
        SendDynamicDataBeanV2 entity = new SendDynamicDataBeanV2( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // feed_title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // feed_content
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // feed_from
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // report_info
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // feed_mark
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // feed_latitude
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // feed_longtitude
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // feed_geohash
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // repostable_type
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // repostable_id
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // amount
                cursor.isNull(offset + 12) ? null : imagesConverter.convertToEntityProperty(cursor.getString(offset + 12)), // images
                cursor.isNull(offset + 13) ? null : photosConverter.convertToEntityProperty(cursor.getString(offset + 13)), // photos
                cursor.isNull(offset + 14) ? null : videoConverter.convertToEntityProperty(cursor.getString(offset + 14)), // video
                cursor.isNull(offset + 15) ? null : mVideoInfoConverter.convertToEntityProperty(cursor.getString(offset + 15)), // mVideoInfo
                cursor.isNull(offset + 16) ? null : topicsConverter.convertToEntityProperty(cursor.getString(offset + 16)) // topics
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SendDynamicDataBeanV2 entity, int offset) {
        // Overwrites every field of an instance already in memory from the current row; a field
        // whose column is NULL is set to null rather than keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFeed_title(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFeed_content(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFeed_from(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReport_info(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFeed_mark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFeed_latitude(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFeed_longtitude(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFeed_geohash(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRepostable_type(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRepostable_id(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setAmount(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        // As in the constructor form, converters are called only for non-null column text, so a
        // NULL column leaves the field null without invoking them.
        entity.setImages(cursor.isNull(offset + 12) ? null : imagesConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setPhotos(cursor.isNull(offset + 13) ? null : photosConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setVideo(cursor.isNull(offset + 14) ? null : videoConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setMVideoInfo(cursor.isNull(offset + 15) ? null : mVideoInfoConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setTopics(cursor.isNull(offset + 16) ? null : topicsConverter.convertToEntityProperty(cursor.getString(offset + 16)));
    }

    @Override
    public final Long updateKeyAfterInsert(SendDynamicDataBeanV2 entity, long rowId){
        // Called after an insert with the new SQLite row id; writing it into the entity makes
        // hasKey true, so later updates and deletes can find the row by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SendDynamicDataBeanV2 entity){
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SendDynamicDataBeanV2 entity){
        // True once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable(){
        // Returning true lets the base class update and refresh existing instances through the
        // setters used by the three-argument readEntity.
        return true;
    }

}
