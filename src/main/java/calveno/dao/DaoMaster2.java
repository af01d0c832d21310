/*
 * Registers only BlackBoxDataBeanDao at schema version 1 and hands out BlackBoxDaoSession
 * instances with a Session or chosen identity scope. Its nested open helpers create that table on
 * first open and drop and recreate it on upgrade. createCarSession opens a separate named file
 * through DevOpenHelper, creates DiagnoseDaoMaster's tables if absent, and returns that master's
 * default session.
 */
package calveno.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renvenix.diagnose.module.dao.BlackBoxDataBeanDao;
import com.renvenix.diagnose.module.dao.DiagnoseDaoMaster;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster2 extends AbstractDaoMaster {
    /**
     * The open helpers pass this number to the platform. A file stored at a lower version triggers
     * onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Only the BlackBoxDataBean table is created here.
        BlackBoxDataBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        BlackBoxDataBeanDao.dropTable(db, ifExists);
    }

    /**
     * Opening through DevOpenHelper first runs the version-1 create or upgrade callbacks on the
     * file named carDBName.
     */
    public static CarDaoSession createCarSession(Context context, String carDBName) {
        DatabaseOpenHelper helper = new DevOpenHelper(context, carDBName);
        Database db = helper.getWritableDb();
        // Passing true adds IF NOT EXISTS, so the call works both on a fresh file and on one that
        // already has the diagnose tables. The cast holds because StandardDatabase wraps an
        // android SQLiteDatabase.
        DiagnoseDaoMaster.createAllTables((SQLiteDatabase) db.getRawDatabase(), true);
        DiagnoseDaoMaster daoMaster = new DiagnoseDaoMaster(db);
        return daoMaster.newSession();
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * Runs only when the file is new. Passing false means an existing BlackBoxDataBean table
         * makes the CREATE fail.
         */
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** Drops and recreates all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Dropping before onCreate discards every stored BlackBoxDataBean row whenever the version
         * rises.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Wraps the android database in greenDAO's StandardDatabase and hands it to the main
     * constructor.
     */
    public DaoMaster2(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster2(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(BlackBoxDataBeanDao.class);
    }

    /**
     * Uses the Session identity scope, so loading the same key twice in one session returns the
     * same object.
     */
    @Override
    public BlackBoxDaoSession newSession() {
        return new BlackBoxDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public BlackBoxDaoSession newSession(IdentityScopeType type) {
        return new BlackBoxDaoSession(db, type, daoConfigMap);
    }
}
