/*
 * Sets up the greenDAO schema for the ConfigInfo table. The master registers ConfigInfoDao and
 * opens sessions over the shared DAO configs. The nested open helpers create the table on first
 * open, and the upgrade helper drops and recreates it; SCHEMA_VERSION ties both together.
 */
package com.renvenix.config.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import app.config3.ConfigInfoDaoSession;

public class ConfigDaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper; raising it makes Android call onUpgrade on existing databases,
     * which in ConfigUpgradeHelper discards all stored rows.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        ConfigInfoDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        ConfigInfoDao.dropTable(db, ifExists);
    }

    public ConfigDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration fills daoConfigMap; without it, sessions created below would hold no
        // ConfigInfoDao.
        registerDaoClass(ConfigInfoDao.class);
    }

    @Override
    public ConfigInfoDaoSession newSession() {
        // The default Session scope caches entities by key within one session.
        return new ConfigInfoDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public ConfigInfoDaoSession newSession(IdentityScopeType type) {
        return new ConfigInfoDaoSession(db, type, daoConfigMap);
    }

    /**
     * Drops all tables and re-creates them on upgrade.
     */
    public static class ConfigUpgradeHelper extends ConfigOpenHelper {
        public ConfigUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Passing true avoids failing when the table is absent; dropping and then recreating
            // discards every existing row.
            dropAllTables(db, true);
            onCreate(db);

        }
    }

    /**
     * Left abstract because it does not implement SQLiteOpenHelper's onUpgrade, so a subclass must
     * supply it.
     */
    public static abstract class ConfigOpenHelper extends SQLiteOpenHelper {
        public ConfigOpenHelper(Context context, String name,
                                SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false is fine here because onCreate runs only for a newly created database
            // file.
            createAllTables(db, false);
        }
    }

}
