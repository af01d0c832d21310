/*
 * Keeps recharge success records in a greenDAO table and reads them back by key, all at once, or
 * filtered by action with the newest first. saveSingleData uses a plain insert and insertOrReplace
 * replaces any existing row, so which of the two a caller picks decides what happens when a key
 * already exists.
 */
package app.cache2;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.RechargeSuccessBean;
import com.evratix.thinksnsplus.data.beans.RechargeSuccessBeanDao;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

public class RechargeSuccessCache extends BaseDataCache<RechargeSuccessBean> {
    @Inject
    public RechargeSuccessCache(Application application) {
        super(application);
    }

    @Override
    public void saveMultiData(List<RechargeSuccessBean> data) {
        // Writes the whole list in one transaction, and rows whose keys already exist are
        // replaced.
        getWritableDaoSession().getRechargeSuccessBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void updateSingleData(RechargeSuccessBean data) {
        // update finds the row by the bean's primary key.
        getWritableDaoSession().getRechargeSuccessBeanDao().update(data);
    }

    @Override
    public long saveSingleData(RechargeSuccessBean data) {
        // This is a plain insert, so a bean whose key already exists fails with a constraint
        // exception instead of overwriting the row.
        return getWritableDaoSession().getRechargeSuccessBeanDao().insert(data);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getRechargeSuccessBeanDao().deleteAll();
    }

    @Override
    public void deleteSingleCache(RechargeSuccessBean data) {
        getWritableDaoSession().getRechargeSuccessBeanDao().delete(data);
    }

    @Override
    public RechargeSuccessBean getSingleDataFromCache(Long primaryKey) {
        return getReadableDaoSession().getRechargeSuccessBeanDao().load(primaryKey);
    }

    @Override
    public List<RechargeSuccessBean> getMultiDataFromCache() {
        return getReadableDaoSession().getRechargeSuccessBeanDao().loadAll();
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    /**
     * Returns the records whose Action equals the given value, sorted by Created_at in descending
     * order, so the latest value comes first: records with 100 and 200 come back as 200, then 100.
     */
    public List<RechargeSuccessBean> loadByAction(int action){
        return getReadableDaoSession().getRechargeSuccessBeanDao().queryBuilder()
                .where(RechargeSuccessBeanDao.Properties.Action.eq(action))
                .orderDesc(RechargeSuccessBeanDao.Properties.Created_at)
                .list();
    }

    @Override
    public long insertOrReplace(RechargeSuccessBean bean) {
        // Returns the row id of the record that was written.
        return getWritableDaoSession().getRechargeSuccessBeanDao().insertOrReplace(bean);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        getWritableDaoSession().getRechargeSuccessBeanDao().deleteByKey(primaryKey);
    }
}
