package cache;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.UserTagBean;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

/**
 * Tags of users (table USER_TAG_BEAN).
 */
public class UserTagBeanGreenDao extends BaseDataCache<UserTagBean> {

    @Inject
    public UserTagBeanGreenDao(Application application) {
        super(application);
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    @Override
    public UserTagBean getSingleDataFromCache(Long primaryKey) {
        return getReadableDaoSession().getUserTagBeanDao().load(primaryKey);
    }

    @Override
    public List<UserTagBean> getMultiDataFromCache() {
        return getReadableDaoSession().getUserTagBeanDao().loadAll();
    }

    @Override
    public long insertOrReplace(UserTagBean data) {
        return getWritableDaoSession().getUserTagBeanDao().insertOrReplace(data);
    }

    @Override
    public long saveSingleData(UserTagBean data) {
        return getWritableDaoSession().getUserTagBeanDao().insertOrReplace(data);
    }

    @Override
    public void updateSingleData(UserTagBean data) {
        getWritableDaoSession().getUserTagBeanDao().update(data);
    }

    @Override
    public void saveMultiData(List<UserTagBean> data) {
        getWritableDaoSession().getUserTagBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(UserTagBean data) {
        getWritableDaoSession().getUserTagBeanDao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        getWritableDaoSession().getUserTagBeanDao().deleteByKey(primaryKey);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getUserTagBeanDao().deleteAll();
    }
}
