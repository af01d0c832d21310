package com.renvenix.diagnose.module.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.carlist.CarVersion;

import calveno.dao.CarDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the installed versions of each car software (table CAR_VERSION).
 */
public class CarVersionDao extends AbstractDao<CarVersion, Long> {

    public static final String TABLENAME = "CAR_VERSION";

    public static class Properties {
        public final static Property carId = new Property(0, Long.class, "carId", true, "_id");
        public final static Property serialNo = new Property(1, String.class, "serialNo", false, "SERIAL_NO");
        public final static Property softPackageId = new Property(2, String.class, "softPackageId", false, "SOFT_PACKAGE_ID");
        public final static Property versionNo = new Property(3, String.class, "versionNo", false, "VERSION_NO");
        public final static Property selected = new Property(4, Boolean.class, "selected", false, "SELECTED");
        public final static Property languageList = new Property(5, String.class, "languageList", false, "LANGUAGE_LIST");
    }

    public CarVersionDao(DaoConfig config) {
        super(config);
    }

    public CarVersionDao(DaoConfig config, CarDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CAR_VERSION\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"SERIAL_NO\" TEXT," +
                "\"SOFT_PACKAGE_ID\" TEXT," +
                "\"VERSION_NO\" TEXT," +
                "\"SELECTED\" INTEGER," +
                "\"LANGUAGE_LIST\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAR_VERSION\"");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CarVersion entity) {
        stmt.clearBindings();
        Long carId = entity.getCarId();
        if (carId != null) {
            stmt.bindLong(1, carId);
        }
        String serialNo = entity.getSerialNo();
        if (serialNo != null) {
            stmt.bindString(2, serialNo);
        }
        String softPackageId = entity.getSoftPackageId();
        if (softPackageId != null) {
            stmt.bindString(3, softPackageId);
        }
        String versionNo = entity.getVersionNo();
        if (versionNo != null) {
            stmt.bindString(4, versionNo);
        }
        Boolean selected = entity.getSelected();
        if (selected != null) {
            stmt.bindLong(5, selected ? 1L : 0L);
        }
        String languageList = entity.getLanguageList();
        if (languageList != null) {
            stmt.bindString(6, languageList);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CarVersion entity) {
        stmt.clearBindings();
        Long carId = entity.getCarId();
        if (carId != null) {
            stmt.bindLong(1, carId);
        }
        String serialNo = entity.getSerialNo();
        if (serialNo != null) {
            stmt.bindString(2, serialNo);
        }
        String softPackageId = entity.getSoftPackageId();
        if (softPackageId != null) {
            stmt.bindString(3, softPackageId);
        }
        String versionNo = entity.getVersionNo();
        if (versionNo != null) {
            stmt.bindString(4, versionNo);
        }
        Boolean selected = entity.getSelected();
        if (selected != null) {
            stmt.bindLong(5, selected ? 1L : 0L);
        }
        String languageList = entity.getLanguageList();
        if (languageList != null) {
            stmt.bindString(6, languageList);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CarVersion readEntity(Cursor cursor, int offset) {
        CarVersion entity = new CarVersion();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CarVersion entity, int offset) {
        entity.setCarId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSerialNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSoftPackageId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVersionNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSelected(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setLanguageList(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(CarVersion entity, long rowId) {
        entity.setCarId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CarVersion entity) {
        return entity != null ? entity.getCarId() : null;
    }

    @Override
    public boolean hasKey(CarVersion entity) {
        return entity.getCarId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
