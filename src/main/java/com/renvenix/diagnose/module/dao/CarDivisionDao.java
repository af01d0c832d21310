/*
 * Maps CarDivision records onto the CAR_DIVISION table through greenDAO's AbstractDao, and adds a
 * schema helper and an insert-or-update routine. The Properties ordinals, the createTable column
 * order, the bind indices (ordinal + 1) and the cursor offsets (offset + ordinal) all describe the
 * same eight columns. addSerialNoColumn adds the SERIALNO column to an existing table.
 * insertOrUpdateDivisionInfo looks up rows by division package id, base package id and serial,
 * then either rewrites the matches in one transaction or inserts a new row.
 */
package com.renvenix.diagnose.module.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.renvenix.diagnose.module.diagnose.model.DownloadSoftDto;
import com.evratix.common.utils.MLog;

import java.util.List;

import util.VehiclePathUtils;

import calveno.dao.CarDivision;
import calveno.dao.CarDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "CAR_DIVISION".
*/
public class CarDivisionDao extends AbstractDao<CarDivision, Long> {

    public static final String TABLENAME = "CAR_DIVISION";

    /**
     * Properties of entity CarDivision.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared NOT NULL in createTable and bound without null checks, so both package ids must
         * be set before any insert or update.
         */
        public final static Property DivisionSoftPackageId = new Property(1, String.class, "divisionSoftPackageId", false, "DIVISION_SOFTPACKAGE_ID");
        public final static Property BaseSoftPackageId = new Property(2, String.class, "baseSoftPackageId", false, "BASE_SOFTPACKAGE_ID");
        public final static Property Maxversion = new Property(3, String.class, "maxversion", false, "MAXVERSION");
        public final static Property Versionlist = new Property(4, String.class, "versionlist", false, "VERSIONLIST");
        /**
         * Stored as INTEGER 1 or 0 and read back as getShort != 0; a NULL stays a null Boolean.
         */
        public final static Property IsDownload = new Property(5, Boolean.class, "isDownload", false, "IS_DOWNLOAD");
        public final static Property VehiclePath = new Property(6, String.class, "vehiclePath", false, "VEHICLEPATH");
        /**
         * SERIALNO is last in the column order; addSerialNoColumn can add it to a table that lacks
         * it.
         */
        public final static Property SerialNo = new Property(7, String.class, "serialNo", false, "SERIALNO");
    }


    public CarDivisionDao(DaoConfig config) {
        super(config);
    }
    
    public CarDivisionDao(DaoConfig config, CarDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Property ordinals and bind indices; the two package
        // id columns reject NULL.
        db.execSQL("CREATE TABLE " + constraint + "'CAR_DIVISION' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'DIVISION_SOFTPACKAGE_ID' TEXT NOT NULL ," + // 1: divisionSoftPackageId
                "'BASE_SOFTPACKAGE_ID' TEXT NOT NULL ," + // 2: baseSoftPackageId
                "'MAXVERSION' TEXT," + // 3: maxversion
                "'VERSIONLIST' TEXT," + // 4: versionlist
                "'IS_DOWNLOAD' INTEGER," + // 5: isDownload
                "'VEHICLEPATH' TEXT," + // 6: vehiclePath
                "'SERIALNO' TEXT);"); // 7: serialNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CAR_DIVISION'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(DatabaseStatement stmt, CarDivision entity) {
        // clearBindings resets every parameter to NULL first, so skipped null fields are stored as
        // NULL instead of reusing values from a previous bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // There is no null check here: Android's bindString rejects a null value, so a CarDivision
        // missing either package id fails at this bind, in line with the NOT NULL columns.
        stmt.bindString(2, entity.getDivisionSoftPackageId());
        stmt.bindString(3, entity.getBaseSoftPackageId());
 
        String maxversion = entity.getMaxVersion();
        if (maxversion != null) {
            stmt.bindString(4, maxversion);
        }
 
        String versionlist = entity.getVersionList();
        if (versionlist != null) {
            stmt.bindString(5, versionlist);
        }
 
        Boolean isDownload = entity.getIsDownload();
        if (isDownload != null) {
            // Example: true binds 1 and false binds 0; a null Boolean is left unbound and so
            // stored as NULL.
            stmt.bindLong(6, isDownload ? 1L: 0L);
        }
 
        String vehiclePath = entity.getVehiclePath();
        if (vehiclePath != null) {
            stmt.bindString(7, vehiclePath);
        }
 
        String serialNo = entity.getSerialNo();
        if (serialNo != null) {
            stmt.bindString(8, serialNo);
        }
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, CarDivision entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement; greenDAO may use
        // either, so their index order must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getDivisionSoftPackageId());
        stmt.bindString(3, entity.getBaseSoftPackageId());
 
        String maxversion = entity.getMaxVersion();
        if (maxversion != null) {
            stmt.bindString(4, maxversion);
        }
 
        String versionlist = entity.getVersionList();
        if (versionlist != null) {
            stmt.bindString(5, versionlist);
        }
 
        Boolean isDownload = entity.getIsDownload();
        if (isDownload != null) {
            stmt.bindLong(6, isDownload ? 1L: 0L);
        }
 
        String vehiclePath = entity.getVehiclePath();
        if (vehiclePath != null) {
            stmt.bindString(7, vehiclePath);
        }
 
        String serialNo = entity.getSerialNo();
        if (serialNo != null) {
            stmt.bindString(8, serialNo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CarDivision readEntity(Cursor cursor, int offset) {
        // The package id columns are read without isNull checks because the schema forbids NULL
        // there; isDownload becomes true for any non-zero stored value.
        CarDivision entity = new CarDivision(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // divisionSoftPackageId
            cursor.getString(offset + 2), // baseSoftPackageId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // maxversion
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // versionlist
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isDownload
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // vehiclePath
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // serialNo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CarDivision entity, int offset) {
        // Fills an existing entity using the same column order as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDivisionSoftPackageId(cursor.getString(offset + 1));
        entity.setBaseSoftPackageId(cursor.getString(offset + 2));
        entity.setMaxVersion(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVersionList(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsDownload(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setVehiclePath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSerialNo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(CarDivision entity, long rowId) {
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CarDivision entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CarDivision entity) {
        // A null id marks an entity as not yet stored; this expects a non-null entity, unlike
        // getKey.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        return true;
    }



    /**
     * In SQLite, ADD COLUMN applies the DEFAULT to every row already in the table, so existing
     * rows receive the given serial number. Example: serialNo A'B becomes the literal 'A''B', and
     * a null serialNo gives DEFAULT NULL. If the table already has SERIALNO, execSQL fails with a
     * duplicate column error.
     */
    public static void addSerialNoColumn(SQLiteDatabase db, boolean ifNotExists,String serialNo) {
        // The default value cannot be bound as a parameter, so quotes are escaped for the SQL literal
        String escapedSerialNo = serialNo == null ? null : serialNo.replace("'", "''");
        String sql = "ALTER TABLE '" + TABLENAME +"' ADD COLUMN 'SERIALNO' TEXT DEFAULT " + (escapedSerialNo == null ? "NULL" : "'" + escapedSerialNo + "'") + ";";
        db.execSQL(sql);
    }



    /**
     * Does nothing but log when serialNo is null or empty or downloadSoftDto is null. Otherwise it
     * finds the rows whose division package id, base package id and serial all equal the incoming
     * values, since greenDAO ANDs the where conditions.
     */
    public void insertOrUpdateDivisionInfo(Context mContext,String serialNo, DownloadSoftDto downloadSoftDto) {
        MLog.d("yhx","insertOrUpdateDivisionInfo enter, downloadSoftDto="+downloadSoftDto+",serialNo="+serialNo);
        if(!TextUtils.isEmpty(serialNo) && downloadSoftDto != null){
            QueryBuilder<CarDivision> queryBuilder = queryBuilder();
            queryBuilder.where(Properties.DivisionSoftPackageId.eq(downloadSoftDto.getSoftPackageId()),Properties.BaseSoftPackageId.eq(downloadSoftDto.getBasicSoftPackageId()),Properties.SerialNo.eq(serialNo));
            List<CarDivision> queryList = queryBuilder.list();
            MLog.d("yhx", "queryList=" + queryList);
            // Every matching row is rewritten with the same values, including the three keys it
            // was found by. insertOrReplaceInTx then writes all of them in one transaction,
            // replacing each row by its _id.
            if(queryList != null && !queryList.isEmpty()){ //该车系已下载,只更新maxVersion等其它信息
                for(CarDivision carDivision : queryList){
                    carDivision.setSerialNo(serialNo);
                    carDivision.setDivisionSoftPackageId(downloadSoftDto.getSoftPackageId());
                    carDivision.setBaseSoftPackageId(downloadSoftDto.getBasicSoftPackageId());
                    carDivision.setIsDownload(true);
                    // Max version and version list both receive the single incoming version
                    // number, so the stored list is overwritten rather than appended to.
                    carDivision.setMaxVersion(downloadSoftDto.getVersionNo());
                    carDivision.setVersionList(downloadSoftDto.getVersionNo());
                    // The vehicle path is recomputed from the context, the serial and the base
                    // package id on every call, so stored rows follow whatever VehiclePathUtils
                    // returns now.
                    carDivision.setVehiclePath(VehiclePathUtils.getVehiclePath(mContext,serialNo,downloadSoftDto.getBasicSoftPackageId()));
                }
                MLog.d("yhx", "updateInTx begin");
                insertOrReplaceInTx(queryList);
                MLog.d("yhx", "updateInTx end");
            }else{ //该车系首次下载
                // No id is set, so AUTOINCREMENT assigns one when insert runs.
                CarDivision carDivision = new CarDivision();
                carDivision.setSerialNo(serialNo);
                carDivision.setDivisionSoftPackageId(downloadSoftDto.getSoftPackageId());
                carDivision.setBaseSoftPackageId(downloadSoftDto.getBasicSoftPackageId());
                carDivision.setIsDownload(true);
                carDivision.setMaxVersion(downloadSoftDto.getVersionNo());
                carDivision.setVersionList(downloadSoftDto.getVersionNo());
                carDivision.setVehiclePath(VehiclePathUtils.getVehiclePath(mContext,serialNo,downloadSoftDto.getBasicSoftPackageId()));
                MLog.d("yhx", "carDivision=" + carDivision);
                insert(carDivision);
            }
        }
        MLog.d("yhx","insertOrUpdateDivisionInfo exit");
    }
}
