package com.renvenix.diagnose.module.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renvenix.diagnose.module.icon.CarIcon;

import calveno.dao.CarDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the car software list of each device (table CAR_ICON).
 */
public class CarIconDao extends AbstractDao<CarIcon, Long> {

    public static final String TABLENAME = "CAR_ICON";

    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property softPackageId = new Property(1, String.class, "softPackageId", false, "SOFT_PACKAGE_ID");
        public final static Property name = new Property(2, String.class, "name", false, "NAME");
        public final static Property name_zh = new Property(3, String.class, "name_zh", false, "NAME_ZH");
        public final static Property icon = new Property(4, String.class, "icon", false, "ICON");
        public final static Property areaId = new Property(5, String.class, "areaId", false, "AREA_ID");
        public final static Property sname = new Property(6, String.class, "sname", false, "SNAME");
        public final static Property sname_zh = new Property(7, String.class, "sname_zh", false, "SNAME_ZH");
        public final static Property maxversion = new Property(8, String.class, "maxversion", false, "MAXVERSION");
        public final static Property versionlist = new Property(9, String.class, "versionlist", false, "VERSIONLIST");
        public final static Property isDownload = new Property(10, Boolean.class, "isDownload", false, "IS_DOWNLOAD");
        public final static Property languageList = new Property(11, String.class, "languageList", false, "LANGUAGE_LIST");
        public final static Property vehiclePath = new Property(12, String.class, "vehiclePath", false, "VEHICLE_PATH");
        public final static Property serialNo = new Property(13, String.class, "serialNo", false, "SERIAL_NO");
        public final static Property isFavorites = new Property(14, Boolean.class, "isFavorites", false, "IS_FAVORITES");
        public final static Property isOnline = new Property(15, Boolean.class, "isOnline", false, "IS_ONLINE");
        public final static Property func_cla = new Property(16, String.class, "func_cla", false, "FUNC_CLA");
        public final static Property cla_cla = new Property(17, String.class, "cla_cla", false, "CLA_CLA");
        public final static Property isADAS = new Property(18, Boolean.class, "isADAS", false, "IS_ADAS");
    }

    public CarIconDao(DaoConfig config) {
        super(config);
    }

    public CarIconDao(DaoConfig config, CarDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CAR_ICON\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"SOFT_PACKAGE_ID\" TEXT," +
                "\"NAME\" TEXT," +
                "\"NAME_ZH\" TEXT," +
                "\"ICON\" TEXT," +
                "\"AREA_ID\" TEXT," +
                "\"SNAME\" TEXT," +
                "\"SNAME_ZH\" TEXT," +
                "\"MAXVERSION\" TEXT," +
                "\"VERSIONLIST\" TEXT," +
                "\"IS_DOWNLOAD\" INTEGER," +
                "\"LANGUAGE_LIST\" TEXT," +
                "\"VEHICLE_PATH\" TEXT," +
                "\"SERIAL_NO\" TEXT," +
                "\"IS_FAVORITES\" INTEGER," +
                "\"IS_ONLINE\" INTEGER," +
                "\"FUNC_CLA\" TEXT," +
                "\"CLA_CLA\" TEXT," +
                "\"IS_ADAS\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAR_ICON\"");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CarIcon entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String softPackageId = entity.getSoftPackageId();
        if (softPackageId != null) {
            stmt.bindString(2, softPackageId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String name_zh = entity.getName_zh();
        if (name_zh != null) {
            stmt.bindString(4, name_zh);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }
        String areaId = entity.getAreaId();
        if (areaId != null) {
            stmt.bindString(6, areaId);
        }
        String sname = entity.getSname();
        if (sname != null) {
            stmt.bindString(7, sname);
        }
        String sname_zh = entity.getSname_zh();
        if (sname_zh != null) {
            stmt.bindString(8, sname_zh);
        }
        String maxversion = entity.getMaxversion();
        if (maxversion != null) {
            stmt.bindString(9, maxversion);
        }
        String versionlist = entity.getVersionlist();
        if (versionlist != null) {
            stmt.bindString(10, versionlist);
        }
        Boolean isDownload = entity.getIsDownload();
        if (isDownload != null) {
            stmt.bindLong(11, isDownload ? 1L : 0L);
        }
        String languageList = entity.getLanguageList();
        if (languageList != null) {
            stmt.bindString(12, languageList);
        }
        String vehiclePath = entity.getVehiclePath();
        if (vehiclePath != null) {
            stmt.bindString(13, vehiclePath);
        }
        String serialNo = entity.getSerialNo();
        if (serialNo != null) {
            stmt.bindString(14, serialNo);
        }
        Boolean isFavorites = entity.getIsFavorites();
        if (isFavorites != null) {
            stmt.bindLong(15, isFavorites ? 1L : 0L);
        }
        Boolean isOnline = entity.getIsOnline();
        if (isOnline != null) {
            stmt.bindLong(16, isOnline ? 1L : 0L);
        }
        String func_cla = entity.getFunc_cla();
        if (func_cla != null) {
            stmt.bindString(17, func_cla);
        }
        String cla_cla = entity.getCla_cla();
        if (cla_cla != null) {
            stmt.bindString(18, cla_cla);
        }
        Boolean isADAS = entity.getIsADAS();
        if (isADAS != null) {
            stmt.bindLong(19, isADAS ? 1L : 0L);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CarIcon entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String softPackageId = entity.getSoftPackageId();
        if (softPackageId != null) {
            stmt.bindString(2, softPackageId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String name_zh = entity.getName_zh();
        if (name_zh != null) {
            stmt.bindString(4, name_zh);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }
        String areaId = entity.getAreaId();
        if (areaId != null) {
            stmt.bindString(6, areaId);
        }
        String sname = entity.getSname();
        if (sname != null) {
            stmt.bindString(7, sname);
        }
        String sname_zh = entity.getSname_zh();
        if (sname_zh != null) {
            stmt.bindString(8, sname_zh);
        }
        String maxversion = entity.getMaxversion();
        if (maxversion != null) {
            stmt.bindString(9, maxversion);
        }
        String versionlist = entity.getVersionlist();
        if (versionlist != null) {
            stmt.bindString(10, versionlist);
        }
        Boolean isDownload = entity.getIsDownload();
        if (isDownload != null) {
            stmt.bindLong(11, isDownload ? 1L : 0L);
        }
        String languageList = entity.getLanguageList();
        if (languageList != null) {
            stmt.bindString(12, languageList);
        }
        String vehiclePath = entity.getVehiclePath();
        if (vehiclePath != null) {
            stmt.bindString(13, vehiclePath);
        }
        String serialNo = entity.getSerialNo();
        if (serialNo != null) {
            stmt.bindString(14, serialNo);
        }
        Boolean isFavorites = entity.getIsFavorites();
        if (isFavorites != null) {
            stmt.bindLong(15, isFavorites ? 1L : 0L);
        }
        Boolean isOnline = entity.getIsOnline();
        if (isOnline != null) {
            stmt.bindLong(16, isOnline ? 1L : 0L);
        }
        String func_cla = entity.getFunc_cla();
        if (func_cla != null) {
            stmt.bindString(17, func_cla);
        }
        String cla_cla = entity.getCla_cla();
        if (cla_cla != null) {
            stmt.bindString(18, cla_cla);
        }
        Boolean isADAS = entity.getIsADAS();
        if (isADAS != null) {
            stmt.bindLong(19, isADAS ? 1L : 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CarIcon readEntity(Cursor cursor, int offset) {
        return new CarIcon(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0,
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0,
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0,
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16),
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17),
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
    }

    @Override
    public void readEntity(Cursor cursor, CarIcon entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSoftPackageId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName_zh(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAreaId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSname(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSname_zh(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMaxversion(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVersionlist(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsDownload(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setLanguageList(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVehiclePath(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSerialNo(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsFavorites(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setIsOnline(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setFunc_cla(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCla_cla(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIsADAS(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(CarIcon entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CarIcon entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CarIcon entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Whether car icons of serialNo are stored. */
    public boolean isLoaded(String serialNo) {
        return queryBuilder().where(Properties.serialNo.eq(serialNo)).count() > 0;
    }

    /**
     * Gives a table from before the serial column that column (when ifMissing, only if it is not
     * there yet) and files the rows already stored without a serial under serialNo.
     */
    public static void addSerialNoColumn(SQLiteDatabase db, boolean ifMissing, String serialNo) {
        boolean present = false;
        if (ifMissing) {
            Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + TABLENAME + "\")", null);
            try {
                while (cursor.moveToNext()) {
                    if (Properties.serialNo.columnName.equalsIgnoreCase(cursor.getString(1))) {
                        present = true;
                    }
                }
            } finally {
                cursor.close();
            }
        }
        if (!present) {
            db.execSQL("ALTER TABLE \"" + TABLENAME + "\" ADD COLUMN \"" + Properties.serialNo.columnName + "\" TEXT");
        }
        db.execSQL("UPDATE \"" + TABLENAME + "\" SET \"" + Properties.serialNo.columnName + "\" = ? WHERE \""
                + Properties.serialNo.columnName + "\" IS NULL OR \"" + Properties.serialNo.columnName + "\" = ''",
                new Object[]{serialNo});
    }

}
