package cache;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.DynamicDigListBean;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

/**
 * Likes of feeds (table DYNAMIC_DIG_LIST_BEAN).
 */
public class DynamicDigListBeanGreenDao extends BaseDataCache<DynamicDigListBean> {

    @Inject
    public DynamicDigListBeanGreenDao(Application application) {
        super(application);
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    @Override
    public DynamicDigListBean getSingleDataFromCache(Long primaryKey) {
        return getReadableDaoSession().getDynamicDigListBeanDao().load(primaryKey);
    }

    @Override
    public List<DynamicDigListBean> getMultiDataFromCache() {
        return getReadableDaoSession().getDynamicDigListBeanDao().loadAll();
    }

    @Override
    public long insertOrReplace(DynamicDigListBean data) {
        return getWritableDaoSession().getDynamicDigListBeanDao().insertOrReplace(data);
    }

    @Override
    public long saveSingleData(DynamicDigListBean data) {
        return getWritableDaoSession().getDynamicDigListBeanDao().insertOrReplace(data);
    }

    @Override
    public void updateSingleData(DynamicDigListBean data) {
        getWritableDaoSession().getDynamicDigListBeanDao().update(data);
    }

    @Override
    public void saveMultiData(List<DynamicDigListBean> data) {
        getWritableDaoSession().getDynamicDigListBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(DynamicDigListBean data) {
        getWritableDaoSession().getDynamicDigListBeanDao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        getWritableDaoSession().getDynamicDigListBeanDao().deleteByKey(primaryKey);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getDynamicDigListBeanDao().deleteAll();
    }
}
