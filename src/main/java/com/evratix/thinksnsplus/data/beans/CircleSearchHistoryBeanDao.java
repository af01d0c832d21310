/*
 * Maps CircleSearchHistoryBean entities to rows of the CIRCLE_SEARCH_HISTORY_BEAN SQLite table
 * through greenDAO. createTable and dropTable issue the schema SQL. bindValues writes an entity's
 * fields into statement positions 1 to 6, and readKey and both readEntity methods read the same
 * six columns back in the same order, starting at a cursor offset. After an insert,
 * updateKeyAfterInsert copies the row id SQLite assigned into the entity, and hasKey and getKey
 * then report it.
 */
package com.evratix.thinksnsplus.data.beans;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evratix.thinksnsplus.data.beans.circle.CircleSearchHistoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CircleSearchHistoryBeanDao extends AbstractDao<CircleSearchHistoryBean, Long> {

    /**
     * Table name that greenDAO uses for this DAO; it must match the quoted name written out in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "CIRCLE_SEARCH_HISTORY_BEAN";

    /**
     * Properties of entity CircleSearchHistoryBean.<br>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 are the column positions the rest of the class relies on: bindValues
         * binds ordinal plus one and readEntity reads offset plus ordinal, so reordering these
         * without changing both methods would misread rows.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CircleId = new Property(1, Long.class, "circleId", false, "CIRCLE_ID");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Create_time = new Property(3, long.class, "create_time", false, "CREATE_TIME");
        /**
         * The boolean is stored as an INTEGER 0 or 1, matching the conversion in bindValues and
         * readEntity.
         */
        public final static Property IsOutSideCircle = new Property(4, boolean.class, "isOutSideCircle", false, "IS_OUT_SIDE_CIRCLE");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
    }


    public CircleSearchHistoryBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CircleSearchHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS, so calling this again on an existing table does not
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The three primitive fields get NOT NULL because bindValues binds them unconditionally,
        // while id, circleId and content are boxed or String values and may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CIRCLE_SEARCH_HISTORY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CIRCLE_ID\" INTEGER," + // 1: circleId
                "\"CONTENT\" TEXT," + // 2: content
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 3: create_time
                "\"IS_OUT_SIDE_CIRCLE\" INTEGER NOT NULL ," + // 4: isOutSideCircle
                "\"TYPE\" INTEGER NOT NULL );"); // 5: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CIRCLE_SEARCH_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CircleSearchHistoryBean entity) {
        // Clearing first matters because the statement is reused: an entity with a null id,
        // circleId or content would otherwise keep the previous entity's bound value instead of
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves position 1 as NULL, so on insert the INTEGER PRIMARY KEY AUTOINCREMENT
        // column receives a new row id from SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long circleId = entity.getCircleId();
        if (circleId != null) {
            stmt.bindLong(2, circleId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        stmt.bindLong(4, entity.getCreate_time());
        stmt.bindLong(5, entity.getIsOutSideCircle() ? 1L: 0L);
        stmt.bindLong(6, entity.getType());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CircleSearchHistoryBean entity) {
        // Makes the same bindings as the DatabaseStatement overload; both must stay in step so
        // either statement type writes the same row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long circleId = entity.getCircleId();
        if (circleId != null) {
            stmt.bindLong(2, circleId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        stmt.bindLong(4, entity.getCreate_time());
        stmt.bindLong(5, entity.getIsOutSideCircle() ? 1L: 0L);
        stmt.bindLong(6, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor; with offset 3 the id is
        // read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public CircleSearchHistoryBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order; for example, at offset 2 content comes from
        // column 4 and type from column 7. A stored 0 at offset plus 4 gives false, and any
        // nonzero value gives true.
        CircleSearchHistoryBean entity = new CircleSearchHistoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // circleId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.getLong(offset + 3), // create_time
            cursor.getShort(offset + 4) != 0, // isOutSideCircle
            cursor.getInt(offset + 5) // type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CircleSearchHistoryBean entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the readEntity
        // that constructs a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCircleId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreate_time(cursor.getLong(offset + 3));
        entity.setIsOutSideCircle(cursor.getShort(offset + 4) != 0);
        entity.setType(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(CircleSearchHistoryBean entity, long rowId) {
        // Writes the SQLite row id back into the entity, so hasKey then returns true and later
        // updates target this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CircleSearchHistoryBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CircleSearchHistoryBean entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true marks entities of this DAO as ones whose rows may be updated by key.
        return true;
    }
    
}
