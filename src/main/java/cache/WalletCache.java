package cache;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.WalletBean;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

/**
 * Wallet records (table WALLET_BEAN).
 */
public class WalletCache extends BaseDataCache<WalletBean> {

    @Inject
    public WalletCache(Application application) {
        super(application);
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    @Override
    public WalletBean getSingleDataFromCache(Long primaryKey) {
        return getReadableDaoSession().getWalletBeanDao().load(primaryKey);
    }

    @Override
    public List<WalletBean> getMultiDataFromCache() {
        return getReadableDaoSession().getWalletBeanDao().loadAll();
    }

    @Override
    public long insertOrReplace(WalletBean data) {
        return getWritableDaoSession().getWalletBeanDao().insertOrReplace(data);
    }

    @Override
    public long saveSingleData(WalletBean data) {
        return getWritableDaoSession().getWalletBeanDao().insertOrReplace(data);
    }

    @Override
    public void updateSingleData(WalletBean data) {
        getWritableDaoSession().getWalletBeanDao().update(data);
    }

    @Override
    public void saveMultiData(List<WalletBean> data) {
        getWritableDaoSession().getWalletBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(WalletBean data) {
        getWritableDaoSession().getWalletBeanDao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        getWritableDaoSession().getWalletBeanDao().deleteByKey(primaryKey);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getWalletBeanDao().deleteAll();
    }
}
