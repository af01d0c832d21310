package app.cache2;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.UserInfoBean;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

/**
 * Users known to the app, the signed-in one among them (table USER_INFO_BEAN, keyed by user id).
 */
public class CacheRepository extends BaseDataCache<UserInfoBean> {

    @Inject
    public CacheRepository(Application application) {
        super(application);
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    @Override
    public UserInfoBean getSingleDataFromCache(Long primaryKey) {
        return getReadableDaoSession().getUserInfoBeanDao().load(primaryKey);
    }

    @Override
    public List<UserInfoBean> getMultiDataFromCache() {
        return getReadableDaoSession().getUserInfoBeanDao().loadAll();
    }

    @Override
    public long insertOrReplace(UserInfoBean data) {
        return getWritableDaoSession().getUserInfoBeanDao().insertOrReplace(data);
    }

    @Override
    public long saveSingleData(UserInfoBean data) {
        return getWritableDaoSession().getUserInfoBeanDao().insertOrReplace(data);
    }

    @Override
    public void updateSingleData(UserInfoBean data) {
        getWritableDaoSession().getUserInfoBeanDao().update(data);
    }

    @Override
    public void saveMultiData(List<UserInfoBean> data) {
        getWritableDaoSession().getUserInfoBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(UserInfoBean data) {
        getWritableDaoSession().getUserInfoBeanDao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        getWritableDaoSession().getUserInfoBeanDao().deleteByKey(primaryKey);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getUserInfoBeanDao().deleteAll();
    }
}
