package dao;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.AccountBean;
import com.evratix.thinksnsplus.data.beans.AccountBeanDao;

import java.util.List;

import app.dbcache.BaseDataCache;

/**
 * The accounts the login screen remembers (table ACCOUNT_BEAN): one row per account name, the
 * latest login kept.
 */
public class AccountBeanGreenDao extends BaseDataCache<AccountBean> {

    public AccountBeanGreenDao(Application application) {
        super(application);
    }

    /** Keeps one row per account name: an earlier row under the same name gives way to this one. */
    public long saveAccount(AccountBean account) {
        List<AccountBean> same = getReadableDaoSession().getAccountBeanDao().queryBuilder()
                .where(AccountBeanDao.Properties.AccountName.eq(account.getAccountName())).list();
        getWritableDaoSession().getAccountBeanDao().deleteInTx(same);
        return insertOrReplace(account);
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    @Override
    public AccountBean getSingleDataFromCache(Long primaryKey) {
        return getReadableDaoSession().getAccountBeanDao().load(primaryKey);
    }

    @Override
    public List<AccountBean> getMultiDataFromCache() {
        return getReadableDaoSession().getAccountBeanDao().loadAll();
    }

    @Override
    public long insertOrReplace(AccountBean data) {
        return getWritableDaoSession().getAccountBeanDao().insertOrReplace(data);
    }

    @Override
    public long saveSingleData(AccountBean data) {
        return insertOrReplace(data);
    }

    @Override
    public void updateSingleData(AccountBean data) {
        getWritableDaoSession().getAccountBeanDao().update(data);
    }

    @Override
    public void saveMultiData(List<AccountBean> data) {
        getWritableDaoSession().getAccountBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(AccountBean data) {
        getWritableDaoSession().getAccountBeanDao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        getWritableDaoSession().getAccountBeanDao().deleteByKey(primaryKey);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getAccountBeanDao().deleteAll();
    }
}
