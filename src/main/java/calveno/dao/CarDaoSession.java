/*
 * Bundles five car-related DAOs into one session. For each entity, the constructor clones the
 * master's DaoConfig and gives the clone an identity scope of the requested type. It then builds
 * every DAO on its own clone and registers it under its entity class. Every config must exist
 * before its DAO is built, and clear() empties all five scopes.
 */
package calveno.dao;

import com.renvenix.diagnose.module.dao.CarDivisionDao;
import com.renvenix.diagnose.module.dao.CarIconDao;
import com.renvenix.diagnose.module.dao.CarVersionDao;
import com.renvenix.diagnose.module.dao.DiagLogHistoryInfoDao;
import com.renvenix.diagnose.module.dao.ShoppingCarDTO;
import com.renvenix.diagnose.module.dao.ShoppingCarDao;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.feedback.model.DiagLogHistoryInfo;

import app.carlist.CarVersion;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session holding the DAOs of the car schema.
 */
public class CarDaoSession extends AbstractDaoSession {

    public final DaoConfig carIconConfig;
    public final DaoConfig carVersionConfig;
    public final DaoConfig shoppingCarConfig;
    public final DaoConfig diagLogHistoryInfoConfig;
    public final DaoConfig carDivisionConfig;

    public final CarIconDao carIconDao;
    public final CarVersionDao carVersionDao;
    public final ShoppingCarDao shoppingCarDao;
    public final DiagLogHistoryInfoDao diagLogHistoryInfoDao;
    public final CarDivisionDao carDivisionDao;

    public CarDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each config is cloned so that the identity scopes stay private to this session. A map
        // entry missing for any of the five DAO classes makes get return null and clone() throw,
        // so the session can't be built.
        carIconConfig = daoConfigMap.get(CarIconDao.class).clone();
        carIconConfig.initIdentityScope(type);

        carVersionConfig = daoConfigMap.get(CarVersionDao.class).clone();
        carVersionConfig.initIdentityScope(type);

        shoppingCarConfig = daoConfigMap.get(ShoppingCarDao.class).clone();
        shoppingCarConfig.initIdentityScope(type);

        diagLogHistoryInfoConfig = daoConfigMap.get(DiagLogHistoryInfoDao.class).clone();
        diagLogHistoryInfoConfig.initIdentityScope(type);

        carDivisionConfig = daoConfigMap.get(CarDivisionDao.class).clone();
        carDivisionConfig.initIdentityScope(type);

        // The DAOs are created only after all configs have their scopes set up, since each DAO is
        // bound to the config passed here.
        carIconDao = new CarIconDao(carIconConfig, this);
        carVersionDao = new CarVersionDao(carVersionConfig, this);
        shoppingCarDao = new ShoppingCarDao(shoppingCarConfig, this);
        diagLogHistoryInfoDao = new DiagLogHistoryInfoDao(diagLogHistoryInfoConfig, this);
        carDivisionDao = new CarDivisionDao(carDivisionConfig, this);

        // Registration maps each entity class to its DAO, so the session's generic entity
        // operations resolve the right DAO from the object's class.
        registerDao(CarIcon.class, carIconDao);
        registerDao(CarVersion.class, carVersionDao);
        registerDao(ShoppingCarDTO.class, shoppingCarDao);
        registerDao(DiagLogHistoryInfo.class, diagLogHistoryInfoDao);
        registerDao(CarDivision.class, carDivisionDao);
    }

    /**
     * Empties the cached entities of all five identity scopes. The rows in the database are not
     * touched.
     */
    public void clear() {
        carIconConfig.getIdentityScope().clear();
        carVersionConfig.getIdentityScope().clear();
        shoppingCarConfig.getIdentityScope().clear();
        diagLogHistoryInfoConfig.getIdentityScope().clear();
        carDivisionConfig.getIdentityScope().clear();
    }

    public CarIconDao getCarIconDao() {
        return carIconDao;
    }

    public CarVersionDao getCarVersionDao() {
        return carVersionDao;
    }

    public ShoppingCarDao getShoppingCarDao() {
        return shoppingCarDao;
    }

    public DiagLogHistoryInfoDao getDiagLogHistoryInfoDao() {
        return diagLogHistoryInfoDao;
    }

    public CarDivisionDao getCarDivisionDao() {
        return carDivisionDao;
    }
}
