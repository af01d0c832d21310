/*
 * Maps BlackBoxDataBean objects to rows of the BLACK_BOX_DATA_BEAN SQLite table through greenDAO's
 * AbstractDao, keyed by a Long auto-increment id. The Properties ordinals, the column order in
 * createTable, the bind indices and the cursor offsets all describe the same eight columns, so a
 * column at ordinal n is bound at index n + 1 and read at offset + n. The nested DsBean lists are
 * not stored directly: dsListsConverter turns them into DS_LISTS text on write and back into lists
 * on read. After an insert, updateKeyAfterInsert copies the new row id into the entity.
 */
package com.renvenix.diagnose.module.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renvenix.diagnose.module.bean.diagnose.BlackBoxDataBean;
import com.renvenix.diagnose.module.bean.diagnose.DsBean;

import java.util.List;

import calveno.dao.BlackBoxDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BLACK_BOX_DATA_BEAN".
*/
public class BlackBoxDataBeanDao extends AbstractDao<BlackBoxDataBean, Long> {

    public static final String TABLENAME = "BLACK_BOX_DATA_BEAN";

    /**
     * Properties of entity BlackBoxDataBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name;
         * ordinal 0 is the _id key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, String.class, "time", false, "TIME");
        public final static Property Vin = new Property(2, String.class, "vin", false, "VIN");
        /**
         * The column is TEXT while the entity field is a List<List<DsBean>>, so every read and
         * write of it goes through dsListsConverter.
         */
        public final static Property DsLists = new Property(3, String.class, "dsLists", false, "DS_LISTS");
        public final static Property Data = new Property(4, String.class, "data", false, "DATA");
        public final static Property Expend1 = new Property(5, String.class, "expend1", false, "EXPEND1");
        public final static Property Expend2 = new Property(6, String.class, "expend2", false, "EXPEND2");
        public final static Property Expend3 = new Property(7, String.class, "expend3", false, "EXPEND3");
    }

    /**
     * One converter instance is shared by every bind and read in this DAO and is the only path
     * between the entity's nested list and the stored DS_LISTS string.
     */
    public final BlackBoxDataBean.BlackBoxDataBeanConvert dsListsConverter = new BlackBoxDataBean.BlackBoxDataBeanConvert();

    public BlackBoxDataBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BlackBoxDataBeanDao(DaoConfig config, BlackBoxDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted with a NULL id gets a fresh
        // id from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"BLACK_BOX_DATA_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" TEXT," + // 1: time
                "\"VIN\" TEXT," + // 2: vin
                "\"DS_LISTS\" TEXT," + // 3: dsLists
                "\"DATA\" TEXT," + // 4: data
                "\"EXPEND1\" TEXT," + // 5: expend1
                "\"EXPEND2\" TEXT," + // 6: expend2
                "\"EXPEND3\" TEXT);"); // 7: expend3
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLACK_BOX_DATA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BlackBoxDataBean entity) {
        // Clearing first resets every parameter to NULL, so each null field skipped below is
        // stored as SQL NULL instead of keeping a value bound for a previous entity on this reused
        // statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
 
        String vin = entity.getVin();
        if (vin != null) {
            stmt.bindString(3, vin);
        }
 
        // Example: an entity with a vin and dsLists binds the vin at index 3 (ordinal 2 + 1) and
        // the converter's string at index 4; readEntity later finds them at offset + 2 and offset
        // + 3.
        List<List<DsBean>> dsLists = entity.getDsLists();
        if (dsLists != null) {
            stmt.bindString(4, dsListsConverter.convertToDatabaseValue(dsLists));
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(5, data);
        }
 
        String expend1 = entity.getExpend1();
        if (expend1 != null) {
            stmt.bindString(6, expend1);
        }
 
        String expend2 = entity.getExpend2();
        if (expend2 != null) {
            stmt.bindString(7, expend2);
        }
 
        String expend3 = entity.getExpend3();
        if (expend3 != null) {
            stmt.bindString(8, expend3);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement;
     * greenDAO may call either, so both must bind identical indices.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, BlackBoxDataBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
 
        String vin = entity.getVin();
        if (vin != null) {
            stmt.bindString(3, vin);
        }
 
        List<List<DsBean>> dsLists = entity.getDsLists();
        if (dsLists != null) {
            stmt.bindString(4, dsListsConverter.convertToDatabaseValue(dsLists));
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(5, data);
        }
 
        String expend1 = entity.getExpend1();
        if (expend1 != null) {
            stmt.bindString(6, expend1);
        }
 
        String expend2 = entity.getExpend2();
        if (expend2 != null) {
            stmt.bindString(7, expend2);
        }
 
        String expend3 = entity.getExpend3();
        if (expend3 != null) {
            stmt.bindString(8, expend3);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; the key sits at offset +
        // 0, and a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BlackBoxDataBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one row, turning each SQL NULL into a Java null and passing the
        // DS_LISTS text through the converter; the constructor arguments must follow the column
        // order.
        BlackBoxDataBean entity = new BlackBoxDataBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // time
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // vin
            cursor.isNull(offset + 3) ? null : dsListsConverter.convertToEntityProperty(cursor.getString(offset + 3)), // dsLists
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // data
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // expend1
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // expend2
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // expend3
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BlackBoxDataBean entity, int offset) {
        // Fills an existing entity in place with the same column mapping as the constructor form,
        // so the two readEntity methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDsLists(cursor.isNull(offset + 3) ? null : dsListsConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setData(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExpend1(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExpend2(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExpend3(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(BlackBoxDataBean entity, long rowId) {
        // Writing the SQLite row id back lets the same object be updated or deleted by key later;
        // without it, hasKey would still report false after the insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BlackBoxDataBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BlackBoxDataBean entity) {
        // A null id marks an entity as not yet stored; unlike getKey, this expects a non-null
        // entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Declares that greenDAO may write into these entities, for example setting the id through
        // updateKeyAfterInsert.
        return true;
    }
    
}
