/*
 * Sets up a greenDAO session for ConfigInfo. It clones the ConfigInfoDao config from the map so
 * that the identity scope created here belongs to this session. It then builds the DAO on that
 * config and registers it for ConfigInfo. clear() empties only that cached identity scope, not the
 * table.
 */
package app.config3;

import com.renvenix.config.db.ConfigInfoDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class ConfigInfoDaoSession extends AbstractDaoSession {

    public final ConfigInfoDao configInfoDao;
    public final DaoConfig configInfoDaoConfig;

    public ConfigInfoDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);
        // The map must contain an entry for ConfigInfoDao.class, or clone() is called on null.
        configInfoDaoConfig = daoConfigMap.get(ConfigInfoDao.class).clone();
        configInfoDaoConfig.initIdentityScope(type);

        configInfoDao = new ConfigInfoDao(configInfoDaoConfig, this);

        registerDao(ConfigInfo.class, configInfoDao);
    }

    public ConfigInfoDao getConfigInfoDao() {
        return configInfoDao;
    }

    public void clear() {
        configInfoDaoConfig.getIdentityScope().clear();
    }
}
