/*
 * Opens the "prodb.db" database once per process and exposes a CarDaoSession built on it.
 * getInstance creates the manager on first use. The constructor builds the helper, a greenDAO
 * Database wrapper, the master and the session in that order, and close releases the database
 * before the helper.
 */
package com.renvenix.diagnose.module.dao;

import android.content.Context;

import calveno.dao.CarDaoSession;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

public class ProDbManager {
	public static volatile ProDbManager instance;
	public String dbName = "prodb.db";
	public DiagnoseDaoMaster daoMaster;
	public CarDaoSession daoSession;
	public DiagnoseDaoMaster.OpenHelper openHelper;
	public Database database;

	public static ProDbManager getInstance(Context context) {
		if (instance == null) {
			synchronized (ProDbManager.class) {
				if (instance == null) {
					instance = new ProDbManager(context);
				}
			}
		}
		return instance;
	}

	public ProDbManager(Context ctx) {
		openHelper = new DiagnoseDaoMaster.DevOpenHelper(ctx, dbName, null);
		// The Android database is wrapped in greenDAO's StandardDatabase so DiagnoseDaoMaster can
		// work through greenDAO's Database interface.
		database = new StandardDatabase(openHelper.getWritableDatabase());
		daoMaster = new DiagnoseDaoMaster(database);
		daoSession = daoMaster.newSession();
	}

	/**
	 * Nothing here clears instance, so getInstance keeps returning this same manager after close.
	 */
	public void close() {
		if (database != null) {
			database.close();
		}
		if (openHelper != null) {
			openHelper.close();
		}
	}

	public CarDaoSession getDaoSession() {
		return daoSession;
	}

	/**
	 * Replaces the session that getDaoSession hands out. The database and master stay as they are.
	 */
	public void setDaoSession(CarDaoSession daoSession) {
		this.daoSession = daoSession;
	}
}
