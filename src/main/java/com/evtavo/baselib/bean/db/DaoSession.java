package com.evtavo.baselib.bean.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.evtavo.baselib.bean.BatteryResult;

/**
 * Session of the battery-test database (greenDAO form, written by hand: no generator runs).
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig batteryResultDaoConfig;

    private final BatteryResultDao batteryResultDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        batteryResultDaoConfig = daoConfigMap.get(BatteryResultDao.class).clone();
        batteryResultDaoConfig.initIdentityScope(type);

        batteryResultDao = new BatteryResultDao(batteryResultDaoConfig, this);

        registerDao(BatteryResult.class, batteryResultDao);
    }

    public void clear() {
        batteryResultDaoConfig.clearIdentityScope();
    }

    public BatteryResultDao getBatteryResultDao() {
        return batteryResultDao;
    }

}
