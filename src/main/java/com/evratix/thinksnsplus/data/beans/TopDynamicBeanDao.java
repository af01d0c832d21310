/*
 * Maps TopDynamicBean objects to rows of the TOP_DYNAMIC_BEAN table for greenDAO, with the
 * entity's type as the primary key and its list of DynamicDetailBeanV2 stored as one text column.
 * The list is turned into text by TopDynamicsConverter when an entity is written and parsed back
 * when a row is read. Because type is the key, each type value holds at most one row.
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

import converter.TopDynamicsConverter;

public class TopDynamicBeanDao extends AbstractDao<TopDynamicBean, Long> {

    public static final String TABLENAME = "TOP_DYNAMIC_BEAN";

    /**
     * Properties of entity TopDynamicBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property index 0 and 1 line up with bind positions 1 and 2 and with cursor columns
         * offset+0 and offset+1.
         */
        public final static Property Type = new Property(0, Long.class, "type", true, "_id");
        public final static Property TopDynamics = new Property(1, String.class, "topDynamics", false, "TOP_DYNAMICS");
    }

    /**
     * One converter is shared by the bind and read paths, so the text written is the text later
     * parsed.
     */
    private final TopDynamicsConverter topDynamicsConverter = new TopDynamicsConverter();


    public TopDynamicBeanDao(DaoConfig config) {
        super(config);
    }

    public TopDynamicBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes _id the SQLite rowid alias, so a row inserted without a type
        // still gets a key.
        db.execSQL("CREATE TABLE " + constraint + "\"TOP_DYNAMIC_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY UNIQUE ," + // 0: type
                "\"TOP_DYNAMICS\" TEXT);"); // 1: topDynamics
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOP_DYNAMIC_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TopDynamicBean entity) {
        // Clearing is needed because null fields are skipped below; otherwise a reused statement
        // would keep the previous entity's values.
        stmt.clearBindings();

        Long type = entity.getType();
        if (type != null) {
            stmt.bindLong(1, type);
        }

        List<DynamicDetailBeanV2> topDynamics = entity.getTopDynamics();
        if (topDynamics != null) {
            // A null list binds nothing, so the column stays NULL.
            stmt.bindString(2, topDynamicsConverter.convertToDatabaseValue(topDynamics));
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TopDynamicBean entity) {
        stmt.clearBindings();

        Long type = entity.getType();
        if (type != null) {
            stmt.bindLong(1, type);
        }

        List<DynamicDetailBeanV2> topDynamics = entity.getTopDynamics();
        if (topDynamics != null) {
            stmt.bindString(2, topDynamicsConverter.convertToDatabaseValue(topDynamics));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the first column of this entity in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TopDynamicBean readEntity(Cursor cursor, int offset) {
        TopDynamicBean entity = new TopDynamicBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // type
                cursor.isNull(offset + 1) ? null : topDynamicsConverter.convertToEntityProperty(cursor.getString(offset + 1)) // topDynamics
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TopDynamicBean entity, int offset) {
        entity.setType(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTopDynamics(cursor.isNull(offset + 1) ? null : topDynamicsConverter.convertToEntityProperty(cursor.getString(offset + 1)));
    }

    @Override
    public final Long updateKeyAfterInsert(TopDynamicBean entity, long rowId) {
        // For example, if SQLite assigns rowid 5 to a row inserted with a null type, the entity's
        // type becomes 5.
        entity.setType(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TopDynamicBean entity) {
        if (entity != null) {
            return entity.getType();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TopDynamicBean entity) {
        // A null type means the key is not yet known and the row will be given one on insert.
        return entity.getType() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
