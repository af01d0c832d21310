/*
 * Maps CirclePostListBean objects to and from rows of one SQLite table through greenDAO, whose
 * base class calls these methods during inserts, updates and queries. createTable and dropTable
 * manage the schema, the two bindValues overloads copy an entity's fields into a prepared
 * statement, and the readEntity methods rebuild an entity from a cursor row. The user, images,
 * comments, group and digs fields are objects or lists, so the converter fields turn them into
 * TEXT on write and back on read. Column order is a shared contract: a Property ordinal, its
 * column position in createTable, its bind index minus one and its cursor offset must all agree.
 */
package com.evratix.thinksnsplus.data.beans;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import converter.UserInfoConverter;

/**
 * DAO for table "CIRCLE_POST_LIST_BEAN".
*/
public class CirclePostListBeanDao extends AbstractDao<CirclePostListBean, Long> {

    /**
     * createTable and dropTable write this table name as a literal instead of using the constant,
     * so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "CIRCLE_POST_LIST_BEAN";

    /**
     * Properties of entity CirclePostListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key stored in the "_id" column; every property follows the same
         * numbering, so Title with ordinal 4 is bound at index 5 and read from cursor offset plus
         * 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Post_mark = new Property(1, Long.class, "post_mark", false, "POST_MARK");
        /**
         * A primitive long type marks a NOT NULL column: bindValues binds it without a null check
         * and readEntity reads it without calling isNull.
         */
        public final static Property Group_id = new Property(2, long.class, "group_id", false, "GROUP_ID");
        public final static Property User_id = new Property(3, Long.class, "user_id", false, "USER_ID");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Summary = new Property(5, String.class, "summary", false, "SUMMARY");
        public final static Property Likes_count = new Property(6, int.class, "likes_count", false, "LIKES_COUNT");
        public final static Property Comments_count = new Property(7, int.class, "comments_count", false, "COMMENTS_COUNT");
        public final static Property Views_count = new Property(8, int.class, "views_count", false, "VIEWS_COUNT");
        /**
         * Booleans have no SQLite type, so they are stored as INTEGER 1 or 0 and read back as true
         * for any non-zero value.
         */
        public final static Property Liked = new Property(9, boolean.class, "liked", false, "LIKED");
        public final static Property Collected = new Property(10, boolean.class, "collected", false, "COLLECTED");
        public final static Property Created_at = new Property(11, String.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(12, String.class, "updated_at", false, "UPDATED_AT");
        public final static Property Excellent_at = new Property(13, String.class, "excellent_at", false, "EXCELLENT_AT");
        /**
         * The String type describes the TEXT column, not the entity field; the UserInfoBean value
         * is serialized through userConverter before it is stored here.
         */
        public final static Property User = new Property(14, String.class, "user", false, "USER");
        public final static Property Images = new Property(15, String.class, "images", false, "IMAGES");
        public final static Property Comments = new Property(16, String.class, "comments", false, "COMMENTS");
        public final static Property State = new Property(17, int.class, "state", false, "STATE");
        public final static Property Reward_amount = new Property(18, int.class, "reward_amount", false, "REWARD_AMOUNT");
        public final static Property Reward_number = new Property(19, int.class, "reward_number", false, "REWARD_NUMBER");
        public final static Property Body = new Property(20, String.class, "body", false, "BODY");
        public final static Property Group = new Property(21, String.class, "group", false, "GROUP");
        public final static Property Pinned = new Property(22, boolean.class, "pinned", false, "PINNED");
        public final static Property Digs = new Property(23, String.class, "digs", false, "DIGS");
    }

    /**
     * Each converter is used in both directions: bindValues calls convertToDatabaseValue and the
     * read methods call convertToEntityProperty, so a value only survives a round trip if each
     * pair is symmetric.
     */
    private final UserInfoConverter userConverter = new UserInfoConverter();
    private final CirclePostListBean.CirclePostImageConvert imagesConverter = new CirclePostListBean.CirclePostImageConvert();
    private final CirclePostListBean.CirclePostCommentConvert commentsConverter = new CirclePostListBean.CirclePostCommentConvert();
    private final CirclePostListBean.CircleInfoConvert groupConverter = new CirclePostListBean.CircleInfoConvert();
    private final CirclePostListBean.PostDigListConvert digsConverter = new CirclePostListBean.PostDigListConvert();


    /**
     * Builds the DAO without a session, so the base class receives no DaoSession.
     */
    public CirclePostListBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant used when the DAO belongs to a DaoSession, which the base class keeps.
     */
    public CirclePostListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement becomes CREATE TABLE IF NOT EXISTS and running it
        // against an existing table is a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is declared INTEGER PRIMARY KEY, so it aliases SQLite's rowid and a row inserted
        // with no id gets a new one; POST_MARK is UNIQUE, so a plain insert of a second row with
        // the same non-null post_mark fails, while several NULL values are allowed.
        db.execSQL("CREATE TABLE " + constraint + "\"CIRCLE_POST_LIST_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"POST_MARK\" INTEGER UNIQUE ," + // 1: post_mark
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 2: group_id
                "\"USER_ID\" INTEGER," + // 3: user_id
                "\"TITLE\" TEXT," + // 4: title
                "\"SUMMARY\" TEXT," + // 5: summary
                "\"LIKES_COUNT\" INTEGER NOT NULL ," + // 6: likes_count
                "\"COMMENTS_COUNT\" INTEGER NOT NULL ," + // 7: comments_count
                "\"VIEWS_COUNT\" INTEGER NOT NULL ," + // 8: views_count
                "\"LIKED\" INTEGER NOT NULL ," + // 9: liked
                "\"COLLECTED\" INTEGER NOT NULL ," + // 10: collected
                "\"CREATED_AT\" TEXT," + // 11: created_at
                "\"UPDATED_AT\" TEXT," + // 12: updated_at
                "\"EXCELLENT_AT\" TEXT," + // 13: excellent_at
                "\"USER\" TEXT," + // 14: user
                "\"IMAGES\" TEXT," + // 15: images
                "\"COMMENTS\" TEXT," + // 16: comments
                "\"STATE\" INTEGER NOT NULL ," + // 17: state
                "\"REWARD_AMOUNT\" INTEGER NOT NULL ," + // 18: reward_amount
                "\"REWARD_NUMBER\" INTEGER NOT NULL ," + // 19: reward_number
                "\"BODY\" TEXT," + // 20: body
                "\"GROUP\" TEXT," + // 21: group
                "\"PINNED\" INTEGER NOT NULL ," + // 22: pinned
                "\"DIGS\" TEXT);"); // 23: digs
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a missing table succeeds silently; without it SQLite reports
        // an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CIRCLE_POST_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CirclePostListBean entity) {
        // A statement can be reused across entities; clearing first resets every parameter to
        // NULL, so a field skipped below because it is null cannot inherit the previous entity's
        // value.
        stmt.clearBindings();
 
        // A null id is left unbound and so inserted as NULL, which lets SQLite pick the rowid that
        // updateKeyAfterInsert later writes back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long post_mark = entity.getPost_mark();
        if (post_mark != null) {
            stmt.bindLong(2, post_mark);
        }
        // group_id is a primitive with a NOT NULL column, so it is always bound; an entity that
        // never set it stores 0.
        stmt.bindLong(3, entity.getGroup_id());
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(4, user_id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(6, summary);
        }
        stmt.bindLong(7, entity.getLikes_count());
        stmt.bindLong(8, entity.getComments_count());
        stmt.bindLong(9, entity.getViews_count());
        // Parameter 10 is the liked flag converted to 1 or 0, matching how readEntity decodes it
        // with a non-zero test.
        stmt.bindLong(10, entity.getLiked() ? 1L: 0L);
        stmt.bindLong(11, entity.getCollected() ? 1L: 0L);
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(12, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(13, updated_at);
        }
 
        String excellent_at = entity.getExcellent_at();
        if (excellent_at != null) {
            stmt.bindString(14, excellent_at);
        }
 
        // Converters are only called on non-null values, so none of them has to handle null; a
        // null object simply leaves its TEXT column NULL.
        UserInfoBean user = entity.getUser();
        if (user != null) {
            stmt.bindString(15, userConverter.convertToDatabaseValue(user));
        }
 
        // The images list is serialized as a whole into one TEXT value; an empty list is still
        // passed to the converter, unlike a null list.
        List<CirclePostListBean.ImagesBean> images = entity.getImages();
        if (images != null) {
            stmt.bindString(16, imagesConverter.convertToDatabaseValue(images));
        }
 
        List<CirclePostCommentBean> comments = entity.getComments();
        if (comments != null) {
            stmt.bindString(17, commentsConverter.convertToDatabaseValue(comments));
        }
        // Parameters 18 to 20 come from int fields and are always bound, matching their NOT NULL
        // columns.
        stmt.bindLong(18, entity.getState());
        stmt.bindLong(19, entity.getReward_amount());
        stmt.bindLong(20, entity.getReward_number());
 
        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(21, body);
        }
 
        CircleInfo group = entity.getGroup();
        if (group != null) {
            stmt.bindString(22, groupConverter.convertToDatabaseValue(group));
        }
        // Parameter 23 stores the pinned flag as 1 or 0 in the same way as liked and collected.
        stmt.bindLong(23, entity.getPinned() ? 1L: 0L);
 
        // Parameter 24 is the last column, so the highest bind index equals the column count of
        // 24.
        List<PostDigListBean> digs = entity.getDigs();
        if (digs != null) {
            stmt.bindString(24, digsConverter.convertToDatabaseValue(digs));
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but for Android's SQLiteStatement; the
     * indexes and null rules in both overloads must be changed together or rows written through
     * one path will differ from the other.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, CirclePostListBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long post_mark = entity.getPost_mark();
        if (post_mark != null) {
            stmt.bindLong(2, post_mark);
        }
        stmt.bindLong(3, entity.getGroup_id());
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(4, user_id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(6, summary);
        }
        stmt.bindLong(7, entity.getLikes_count());
        stmt.bindLong(8, entity.getComments_count());
        stmt.bindLong(9, entity.getViews_count());
        stmt.bindLong(10, entity.getLiked() ? 1L: 0L);
        stmt.bindLong(11, entity.getCollected() ? 1L: 0L);
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(12, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(13, updated_at);
        }
 
        String excellent_at = entity.getExcellent_at();
        if (excellent_at != null) {
            stmt.bindString(14, excellent_at);
        }
 
        UserInfoBean user = entity.getUser();
        if (user != null) {
            stmt.bindString(15, userConverter.convertToDatabaseValue(user));
        }
 
        List<CirclePostListBean.ImagesBean> images = entity.getImages();
        if (images != null) {
            stmt.bindString(16, imagesConverter.convertToDatabaseValue(images));
        }
 
        List<CirclePostCommentBean> comments = entity.getComments();
        if (comments != null) {
            stmt.bindString(17, commentsConverter.convertToDatabaseValue(comments));
        }
        stmt.bindLong(18, entity.getState());
        stmt.bindLong(19, entity.getReward_amount());
        stmt.bindLong(20, entity.getReward_number());
 
        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(21, body);
        }
 
        CircleInfo group = entity.getGroup();
        if (group != null) {
            stmt.bindString(22, groupConverter.convertToDatabaseValue(group));
        }
        stmt.bindLong(23, entity.getPinned() ? 1L: 0L);
 
        List<PostDigListBean> digs = entity.getDigs();
        if (digs != null) {
            stmt.bindString(24, digsConverter.convertToDatabaseValue(digs));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block; offset lets the block start later in
        // a cursor, so with offset 5 the id is read from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CirclePostListBean readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally in column order, each nullable column guarded by
        // isNull so a NULL becomes a Java null and a stored TEXT value is only handed to a
        // converter when present.
        CirclePostListBean entity = new CirclePostListBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // post_mark
            cursor.getLong(offset + 2), // group_id
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // user_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // summary
            cursor.getInt(offset + 6), // likes_count
            cursor.getInt(offset + 7), // comments_count
            cursor.getInt(offset + 8), // views_count
            cursor.getShort(offset + 9) != 0, // liked
            cursor.getShort(offset + 10) != 0, // collected
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // created_at
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // updated_at
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // excellent_at
            cursor.isNull(offset + 14) ? null : userConverter.convertToEntityProperty(cursor.getString(offset + 14)), // user
            cursor.isNull(offset + 15) ? null : imagesConverter.convertToEntityProperty(cursor.getString(offset + 15)), // images
            cursor.isNull(offset + 16) ? null : commentsConverter.convertToEntityProperty(cursor.getString(offset + 16)), // comments
            cursor.getInt(offset + 17), // state
            cursor.getInt(offset + 18), // reward_amount
            cursor.getInt(offset + 19), // reward_number
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // body
            cursor.isNull(offset + 21) ? null : groupConverter.convertToEntityProperty(cursor.getString(offset + 21)), // group
            cursor.getShort(offset + 22) != 0, // pinned
            cursor.isNull(offset + 23) ? null : digsConverter.convertToEntityProperty(cursor.getString(offset + 23)) // digs
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CirclePostListBean entity, int offset) {
        // Refills an existing entity in place with the same column-to-field mapping as the
        // constructor call above, so both read paths must be edited together when a column
        // changes.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPost_mark(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setGroup_id(cursor.getLong(offset + 2));
        entity.setUser_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSummary(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLikes_count(cursor.getInt(offset + 6));
        entity.setComments_count(cursor.getInt(offset + 7));
        entity.setViews_count(cursor.getInt(offset + 8));
        entity.setLiked(cursor.getShort(offset + 9) != 0);
        entity.setCollected(cursor.getShort(offset + 10) != 0);
        entity.setCreated_at(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUpdated_at(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setExcellent_at(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // A NULL user column sets the field to null rather than asking the converter to parse a
        // missing value.
        entity.setUser(cursor.isNull(offset + 14) ? null : userConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setImages(cursor.isNull(offset + 15) ? null : imagesConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setComments(cursor.isNull(offset + 16) ? null : commentsConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setState(cursor.getInt(offset + 17));
        entity.setReward_amount(cursor.getInt(offset + 18));
        entity.setReward_number(cursor.getInt(offset + 19));
        entity.setBody(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setGroup(cursor.isNull(offset + 21) ? null : groupConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        // Offset plus 22 holds pinned, stored as 1 or 0 by bindValues, so any non-zero value reads
        // as true.
        entity.setPinned(cursor.getShort(offset + 22) != 0);
        // Offset plus 23 is the last column; a row read with offset 0 therefore needs 24 columns
        // in the cursor.
        entity.setDigs(cursor.isNull(offset + 23) ? null : digsConverter.convertToEntityProperty(cursor.getString(offset + 23)));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(CirclePostListBean entity, long rowId) {
        // After an insert the generated rowid becomes the entity's id; an entity inserted with a
        // null id that receives rowid 7 ends up with id 7, so later updates and deletes can find
        // its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CirclePostListBean entity) {
        // A null entity yields a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CirclePostListBean entity) {
        // Unlike getKey, this reads the id directly, so the entity passed in must be non-null; a
        // false result means the row has not been given a key yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that rows of this table may be updated in place, which
        // relies on the primary key id.
        return true;
    }

}
