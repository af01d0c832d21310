package cache;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.DynamicBean;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

/**
 * Feeds of the feed lists (table DYNAMIC_BEAN).
 */
public class DynamicBeanGreenDao extends BaseDataCache<DynamicBean> {

    @Inject
    public DynamicBeanGreenDao(Application application) {
        super(application);
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    @Override
    public DynamicBean getSingleDataFromCache(Long primaryKey) {
        return getReadableDaoSession().getDynamicBeanDao().load(primaryKey);
    }

    @Override
    public List<DynamicBean> getMultiDataFromCache() {
        return getReadableDaoSession().getDynamicBeanDao().loadAll();
    }

    @Override
    public long insertOrReplace(DynamicBean data) {
        return getWritableDaoSession().getDynamicBeanDao().insertOrReplace(data);
    }

    @Override
    public long saveSingleData(DynamicBean data) {
        return getWritableDaoSession().getDynamicBeanDao().insertOrReplace(data);
    }

    @Override
    public void updateSingleData(DynamicBean data) {
        getWritableDaoSession().getDynamicBeanDao().update(data);
    }

    @Override
    public void saveMultiData(List<DynamicBean> data) {
        getWritableDaoSession().getDynamicBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(DynamicBean data) {
        getWritableDaoSession().getDynamicBeanDao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        getWritableDaoSession().getDynamicBeanDao().deleteByKey(primaryKey);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getDynamicBeanDao().deleteAll();
    }
}
