package app.cache2;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.RechargeSuccessBean;
import com.evratix.thinksnsplus.data.beans.RechargeSuccessBeanDao;

import java.util.List;

import javax.inject.Inject;

import cache.BaseDataCache;

/**
 * Cache of recharge success records. Every write and read goes through the bean's DAO.
 */
public class RechargeSuccessCache extends BaseDataCache<RechargeSuccessBean> {
    @Inject
    public RechargeSuccessCache(Application application) {
        super(application);
    }

    @Override
    public void saveMultiData(List<RechargeSuccessBean> data) {
        // Replaces any row whose key already exists, all in one transaction, so a list with a
        // repeated key keeps its last entry.
        e().getRechargeSuccessBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void updateSingleData(RechargeSuccessBean data) {
        e().getRechargeSuccessBeanDao().update(data);
    }

    @Override
    public long saveSingleData(RechargeSuccessBean data) {
        // Plain insert, so a key that is already stored makes it fail. Use insertOrReplace to
        // overwrite instead.
        return e().getRechargeSuccessBeanDao().insert(data);
    }

    @Override
    public void clearTable() {
        e().getRechargeSuccessBeanDao().deleteAll();
    }

    @Override
    public void deleteSingleCache(RechargeSuccessBean data) {
        e().getRechargeSuccessBeanDao().delete(data);
    }

    @Override
    public RechargeSuccessBean getSingleDataFromCache(Long primaryKey) {
        return b().getRechargeSuccessBeanDao().load(primaryKey);
    }

    @Override
    public List<RechargeSuccessBean> getMultiDataFromCache() {
        return b().getRechargeSuccessBeanDao().loadAll();
    }

    @Override
    public boolean isInvalide() {
        // Always reports valid, so cached records are never treated as stale.
        return false;
    }

    /**
     * Returns records newest first by creation time, or an empty list when no record has this
     * action.
     */
    public List<RechargeSuccessBean> loadByAction(int action){
        return b().getRechargeSuccessBeanDao().queryBuilder()
                .where(RechargeSuccessBeanDao.Properties.Action.eq(action))
                .orderDesc(RechargeSuccessBeanDao.Properties.Created_at)
                .list();
    }

    @Override
    public long insertOrReplace(RechargeSuccessBean bean) {
        return e().getRechargeSuccessBeanDao().insertOrReplace(bean);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        e().getRechargeSuccessBeanDao().deleteByKey(primaryKey);
    }
}
