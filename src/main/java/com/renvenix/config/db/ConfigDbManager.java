package com.renvenix.config.db;

import android.content.Context;

import org.greenrobot.greendao.database.StandardDatabase;

import java.util.List;

import app.config3.ConfigInfo;

/**
 * The name/value configuration table (service addresses and the like), one per process.
 */
public class ConfigDbManager {
    private static ConfigDbManager instance;

    private final ConfigInfoDao dao;

    private ConfigDbManager(Context context) {
        ConfigDaoMaster.ConfigUpgradeHelper helper =
                new ConfigDaoMaster.ConfigUpgradeHelper(context.getApplicationContext(), "config.db", null);
        dao = new ConfigDaoMaster(new StandardDatabase(helper.getWritableDatabase())).newSession().getConfigInfoDao();
    }

    public static synchronized ConfigDbManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigDbManager(context);
        }
        return instance;
    }

    /** The value stored under name, or null when none. */
    public String getValue(String name) {
        List<ConfigInfo> list = dao.queryBuilder().where(ConfigInfoDao.Properties.Name.eq(name)).list();
        return list.isEmpty() ? null : list.get(0).getValue();
    }

    public String getUrl(String name) {
        return getValue(name);
    }

    /** Keeps value under name, in place of what was kept there. */
    public void setValue(String name, String value) {
        remove(name);
        dao.insert(new ConfigInfo(null, name, value));
    }

    public void remove(String name) {
        dao.queryBuilder().where(ConfigInfoDao.Properties.Name.eq(name)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
