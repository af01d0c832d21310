package cache;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

/**
 * Feed details (table DYNAMIC_DETAIL_BEAN).
 */
public class DynamicDetailBeanGreenDao extends BaseDataCache<DynamicDetailBean> {

    @Inject
    public DynamicDetailBeanGreenDao(Application application) {
        super(application);
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    @Override
    public DynamicDetailBean getSingleDataFromCache(Long primaryKey) {
        return getReadableDaoSession().getDynamicDetailBeanDao().load(primaryKey);
    }

    @Override
    public List<DynamicDetailBean> getMultiDataFromCache() {
        return getReadableDaoSession().getDynamicDetailBeanDao().loadAll();
    }

    @Override
    public long insertOrReplace(DynamicDetailBean data) {
        return getWritableDaoSession().getDynamicDetailBeanDao().insertOrReplace(data);
    }

    @Override
    public long saveSingleData(DynamicDetailBean data) {
        return getWritableDaoSession().getDynamicDetailBeanDao().insertOrReplace(data);
    }

    @Override
    public void updateSingleData(DynamicDetailBean data) {
        getWritableDaoSession().getDynamicDetailBeanDao().update(data);
    }

    @Override
    public void saveMultiData(List<DynamicDetailBean> data) {
        getWritableDaoSession().getDynamicDetailBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(DynamicDetailBean data) {
        getWritableDaoSession().getDynamicDetailBeanDao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        getWritableDaoSession().getDynamicDetailBeanDao().deleteByKey(primaryKey);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getDynamicDetailBeanDao().deleteAll();
    }
}
