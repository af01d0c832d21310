/*
 * Gives a session one DAO for BlackBoxDataBean records. The constructor clones that DAO's
 * configuration from the master's map, gives the clone an identity scope of the requested type,
 * builds the DAO on it and registers it under the entity class, so a later clear() empties just
 * this session's cache.
 */
package calveno.dao;

import com.renvenix.diagnose.module.bean.diagnose.BlackBoxDataBean;
import com.renvenix.diagnose.module.dao.BlackBoxDataBeanDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session holding the DAO of the black box schema.
 */
public class BlackBoxDaoSession extends AbstractDaoSession {

    public final DaoConfig config;

    public final BlackBoxDataBeanDao blackBoxDataBeanDao;

    public BlackBoxDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps the identity scope private to this session. The map must hold an entry
        // for BlackBoxDataBeanDao, or the lookup yields null and clone() throws.
        config = daoConfigMap.get(BlackBoxDataBeanDao.class).clone();
        config.initIdentityScope(type);

        blackBoxDataBeanDao = new BlackBoxDataBeanDao(config, this);

        registerDao(BlackBoxDataBean.class, blackBoxDataBeanDao);
    }

    public void clear() {
        config.clearIdentityScope();
    }

    public BlackBoxDataBeanDao getBlackBoxDataBeanDao() {
        return blackBoxDataBeanDao;
    }
}
