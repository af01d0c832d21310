/*
 * Keeps one shared greenDAO access point to the black-box database file, opened once when the
 * object is built. getInstance creates the object on first use, and the constructor opens the
 * database and sets the DAO fields through initDao. The insert, update, delete and load methods
 * all go through the same blackBoxDataBeanDao. Rows are looked up by their Time column, either
 * exactly (deleteByIdentifier) or from a lower bound upward (loadBlackBoxData).
 */
package com.renvenix.diagnose.module.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renvenix.diagnose.module.bean.diagnose.BlackBoxDataBean;

import java.util.List;

import app.diagnose.config.StringUtils2;

import calveno.dao.BlackBoxDaoSession;
import calveno.dao.DaoMaster2;
import calveno.dao.UpgradeOpenHelper;

import org.greenrobot.greendao.query.QueryBuilder;

public class BlackBoxDataManager {
	/**
	 * Volatile is what makes the double-checked locking in getInstance work: a thread that sees a
	 * non-null value also sees a fully built manager.
	 */
	public static volatile BlackBoxDataManager instance;
	public final String dbName = "blackbox_data.db";

	/**
	 * The database is opened here rather than lazily, so every method can use blackBoxDataBeanDao
	 * as soon as construction returns.
	 */
	public BlackBoxDataManager(Context context) {
		initDao(context);
	}

	/***
	 * 获取单例对象
	 * 
	 * @return
	 */
	public static BlackBoxDataManager getInstance(Context context) {
		// The context only matters on the first call; later calls return the existing instance and
		// ignore the argument.
		if (instance == null) {
			synchronized (BlackBoxDataManager.class) {
				if (instance == null) {
					instance = new BlackBoxDataManager(context);
				}
			}
		}
		return instance;
	}
	/***
	 * 初始化数据库对象
	 * 
	 * @param context
	 */
	public final void initDao(Context context) {
		// getWritableDatabase creates the file when it does not exist yet and opens it for
		// writing; the DAO objects below depend on this handle.
		SQLiteOpenHelper helper = new UpgradeOpenHelper(context, dbName, null);
		SQLiteDatabase db = helper.getWritableDatabase();
		daoMaster = new DaoMaster2(db);
		daoSession = daoMaster.newSession();
		// blackBoxDataBeanDao must be set before insert, update, delete or load is called, or
		// those calls throw NullPointerException.
		blackBoxDataBeanDao = daoSession.getBlackBoxDataBeanDao();

	}
	
	/**
	 * 插入 一条数据
	 * @param bean
	 */
	public void insert(BlackBoxDataBean bean) {
		blackBoxDataBeanDao.insert(bean);
	}
	/**
	 * 更新 一条数据
	 * @param bean
	 */
	public void update(BlackBoxDataBean bean) {
		blackBoxDataBeanDao.update(bean);
	}
	/**
	 * 删除 一条数据
	 * @param identifier
	 */
	public void deleteByIdentifier(String identifier) {
		// The identifier is compared with the Time column. greenDAO's unique() returns null when
		// no row matches, in which case nothing is deleted, and throws when more than one row
		// matches.
		BlackBoxDataBean unique = blackBoxDataBeanDao.queryBuilder().where(BlackBoxDataBeanDao.Properties.Time.eq(identifier)).unique();
		if (unique != null) {
			blackBoxDataBeanDao.delete(unique);
		}
	}
	/**
	 * 删除 一条数据
	 * @param bean
	 */
	public void delete(BlackBoxDataBean bean) {
		blackBoxDataBeanDao.delete(bean);
	}

	/***
	 * 获取清单数据,where 为空时返回全部
	 * 
	 * @return
	 */
	public List<BlackBoxDataBean> loadBlackBoxData(String where) 
	{
		// When StringUtils2.isEmpty reports the filter empty, every row is returned. Otherwise
		// only rows whose Time is greater than or equal to the given value are returned.
		if (StringUtils2.isEmpty(where))
		{
			return blackBoxDataBeanDao.loadAll();
		}
		else
		{
			QueryBuilder<BlackBoxDataBean> qb = blackBoxDataBeanDao.queryBuilder();
			qb.where(BlackBoxDataBeanDao.Properties.Time.ge(where));
			return qb.list();
		}
	}
	
	/***
	 * 该类使用greendao,对数据进行操作,所以这里定义greendao使用的对象
	 */
	public BlackBoxDataBeanDao blackBoxDataBeanDao;
	public DaoMaster2 daoMaster;
	public BlackBoxDaoSession daoSession;

	public BlackBoxDataBeanDao getBlackBoxDataBeanDao() {
		return blackBoxDataBeanDao;
	}

	public DaoMaster2 getDaoMaster() {
		return daoMaster;
	}

	public BlackBoxDaoSession getDaoSession() {
		return daoSession;
	}

}
