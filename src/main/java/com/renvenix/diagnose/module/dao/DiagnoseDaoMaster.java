/*
 * Creates, versions and queries a greenDAO database with five DAO tables: CarIconDao,
 * CarVersionDao, ShoppingCarDao, DiagLogHistoryInfoDao and CarDivisionDao. The constructor
 * registers these DAO classes, and both newSession overloads build a CarDaoSession from that same
 * daoConfigMap. OpenHelper hands SCHEMA_VERSION to greenDAO's open helper, which runs onCreate on
 * a new database and onUpgrade when the stored version is lower. DevOpenHelper's upgrade first
 * reads serial numbers and matching car icon rows through rawQueryRows, then rebuilds the tables.
 * rawQueryRows runs any SELECT inside a transaction and returns every row as string-valued
 * ContentValues.
 */
package com.renvenix.diagnose.module.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.diagnose.config.StoragePaths;

import daosupport.CarDaoHelper;
import calveno.dao.CarDaoSession;

import com.evratix.common.utils.MLog;

import prefs.PreferenceHelper;

import java.io.File;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 116): knows all DAOs.
 */
public class DiagnoseDaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes an existing database go through DevOpenHelper.onUpgrade, which
     * rebuilds the tables and loses the rows stored in them.
     */
    public static final int SCHEMA_VERSION = 116;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // This list, dropAllTables and the registerDaoClass calls in the constructor name the same
        // five DAOs, so a new table must be added to all three.
        CarIconDao.createTable(db, ifNotExists);
        CarVersionDao.createTable(db, ifNotExists);
        ShoppingCarDao.createTable(db, ifNotExists);
        DiagLogHistoryInfoDao.createTable(db,ifNotExists);
        CarDivisionDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        CarIconDao.dropTable(db, ifExists);
        CarVersionDao.dropTable(db, ifExists);
        ShoppingCarDao.dropTable(db, ifExists);
        DiagLogHistoryInfoDao.dropTable(db,ifExists);
        CarDivisionDao.dropTable(db, ifExists);
    }
    /**
     * Thin alias of rawQueryRows, used by the upgrade code; it returns null, an empty array or one
     * ContentValues per row in exactly the same cases.
     */
    public static ContentValues[] queryRows(SQLiteDatabase db,String sql){
        return rawQueryRows(db,sql);
    }

    /**
     * Returns null when the transaction cannot be opened; a query with no rows yields a
     * zero-length array.
     */
    public static  ContentValues[] rawQueryRows(SQLiteDatabase db,String sql) {
        Cursor cursor = null;
        ContentValues[] values = null;
        try {
            db.beginTransaction();
        } catch (SQLException e) {
            e.printStackTrace();
            return values;
        }
        try {
            // The SQL is run as given with no bound arguments, so any value in it must already be
            // spliced into the text.
            cursor = db.rawQuery(sql,null);
            if (cursor != null) {
                int columnCount = cursor.getColumnCount();
                // The array is sized from getCount before iterating; if reading stops on an
                // exception, the slots after the last filled row stay null and the array is still
                // returned.
                values = new ContentValues[cursor.getCount()];
                int i = 0;
                while (cursor.moveToNext()) {
                    ContentValues cv = new ContentValues(columnCount);
                    for (int j = 0; j < columnCount; ++j) {
                        // Every column is read with getString, so numbers come back as text, e.g.
                        // an integer 5 is stored as "5", and column names become the keys.
                        cv.put(cursor.getColumnName(j), cursor.getString(j));
                    }
                    values[i] = cv;
                    i++;
                }
            }
            // Marked successful only when the whole read finished; otherwise endTransaction below
            // rolls back.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null)
                    cursor.close();
                // Runs whether or not the read failed, so the cursor is closed and every
                // beginTransaction is paired with endTransaction.
                db.endTransaction();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return values;
    }
    /**
     * Subclass of {@link DiagnoseDaoMaster.OpenHelper} which creates all tables in
     * {@link #onCreate(Database)} and drops and recreates the DAO tables in {@link #onUpgrade(Database, int, int)}.
     */
    public static class DevOpenHelper extends OpenHelper {
        /**
         * Kept so recreateWithSerialNo can read the stored "serialNo" preference.
         */
        public Context context;

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
            this.context = context;
        }

        @Override
        public void onCreate(Database db) {
            // Super creates all five tables without IF NOT EXISTS, so on an existing table this
            // call would throw; the log line only follows it.
            super.onCreate(db);
            MLog.e("greenDAO", "new Creating tables for schema version " + SCHEMA_VERSION);

        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            MLog.e("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Set when sqlite_master lists a table named SERIAL_NUMBER; it gates the serial-number
            // pass below.
            boolean indexExist = false;
            Cursor cursor = null;
            try {
                db.beginTransaction();
                try {
                    // Only the table names are read here; a failure is logged and leaves
                    // indexExist false, so the serial pass is skipped and the rebuild still runs.
                    cursor = db.rawQuery("select name from sqlite_master where type='table'", null);
                    while (cursor.moveToNext()) {
                        /*查询表名*/
                        String s = cursor.getString(0);
                        if ("SERIAL_NUMBER".equals(s)) {
                            indexExist = true;
                        }
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (cursor != null) {
                            cursor.close();
                        }
                        db.endTransaction();

                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

            // This pass has to run before CAR_ICON is dropped below, because the drop discards the
            // rows it reads.
            if (indexExist) {
                // Each row is keyed by column name; only its SERIAL_NO value is used.
                ContentValues[] serialValues = queryRows((SQLiteDatabase)db.getRawDatabase(),"select * from SERIAL_NUMBER");
                if(null!=serialValues) {
                    for (int i = 0; i < serialValues.length; i++) {
                        // The serial value is inserted into the WHERE clause as raw text; e.g.
                        // serial 123 gives "select * from CAR_ICON where <serialNo column>=123".
                        String sql = String.format("select * from CAR_ICON where %1$s=%2$s", CarIconDao.Properties.serialNo.columnName, serialValues[i].getAsString("SERIAL_NO"));
                        ContentValues[] values = queryRows((SQLiteDatabase)db.getRawDatabase(), sql);
                        if (null == values){
                            continue;
                        }
                        for (int j = 0; j < values.length; j++) {
                            // The path is the serial number's directory with "hits" appended
                            // directly, and the directory is created once per matching CAR_ICON
                            // row; a serial with no rows gets no directory.
                            String hits = StoragePaths.getSerialNumberDir(serialValues[i].getAsString("SERIAL_NO"))+ "hits" ;
                            if (hits != null) {
                                File file = new File(hits);
                                if (!file.exists()) {
                                    file.mkdir();
                                }

                                if (file.exists() && null!=values[j].getAsInteger("HITS")) {
                                    int number = values[j].getAsInteger("HITS");
                                }
                            }

                        }
                    }
                }
            }
            // CAR_ICON, CAR_DIVISION and the log history table are dropped and recreated empty,
            // ShoppingCarDao goes through CarDaoHelper, and CarVersionDao's table is left as it
            // was.
            CarIconDao.dropTable((SQLiteDatabase)db.getRawDatabase(),true);
            CarIconDao.createTable((SQLiteDatabase) db.getRawDatabase(), true);
            CarDivisionDao.dropTable((SQLiteDatabase)db.getRawDatabase(),true);
            CarDivisionDao.createTable((SQLiteDatabase)db.getRawDatabase(),true);
            CarDaoHelper.getInstance().recreateTable(db, ShoppingCarDao.class);
            DiagLogHistoryInfoDao.dropTable((SQLiteDatabase)db.getRawDatabase(),true);
            DiagLogHistoryInfoDao.createTable((SQLiteDatabase) db.getRawDatabase(), true);

        }

        public final void recreateWithSerialNo(SQLiteDatabase db) {
            // The serial number comes from preferences through the Context stored at construction
            // and is passed straight to CarIconDao.addSerialNoColumn.
            String serialNo = PreferenceHelper.getInstance(context).getString("serialNo");
            MLog.d("greenDAO", "upgrade currentSerialNo=" + serialNo);
            CarIconDao.addSerialNoColumn(db, true, serialNo);
        }

    }

    /**
     * Calls {@link DiagnoseDaoMaster#createAllTables(SQLiteDatabase, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Passing SCHEMA_VERSION here is what makes the platform compare it with the stored
            // version and call onCreate or onUpgrade.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            MLog.e("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false, so this expects an empty database, as on first creation.
            createAllTables((SQLiteDatabase) db.getRawDatabase(), false);
        }
    }

    /**
     * Each registered class gets a DAO config in daoConfigMap, which the sessions below are built
     * from.
     */
    public DiagnoseDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CarIconDao.class);
        registerDaoClass(CarVersionDao.class);
        registerDaoClass(ShoppingCarDao.class);
        registerDaoClass(DiagLogHistoryInfoDao.class);
        registerDaoClass(CarDivisionDao.class);
    }

    @Override
    public CarDaoSession newSession() {
        // Session scope keeps one cached entity instance per key for the life of this session.
        return new CarDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public CarDaoSession newSession(IdentityScopeType type) {
        // Same as the no-argument overload but with the caller's identity scope, e.g.
        // IdentityScopeType.None to turn caching off.
        return new CarDaoSession(db, type, daoConfigMap);
    }

}
