package cache;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.DynamicDetailBeanV2;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

/**
 * Feeds with their details (table DYNAMIC_DETAIL_BEAN_V2).
 */
public class FeedCache extends BaseDataCache<DynamicDetailBeanV2> {

    @Inject
    public FeedCache(Application application) {
        super(application);
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    @Override
    public DynamicDetailBeanV2 getSingleDataFromCache(Long primaryKey) {
        return getReadableDaoSession().getDynamicDetailBeanV2Dao().load(primaryKey);
    }

    @Override
    public List<DynamicDetailBeanV2> getMultiDataFromCache() {
        return getReadableDaoSession().getDynamicDetailBeanV2Dao().loadAll();
    }

    @Override
    public long insertOrReplace(DynamicDetailBeanV2 data) {
        return getWritableDaoSession().getDynamicDetailBeanV2Dao().insertOrReplace(data);
    }

    @Override
    public long saveSingleData(DynamicDetailBeanV2 data) {
        return getWritableDaoSession().getDynamicDetailBeanV2Dao().insertOrReplace(data);
    }

    @Override
    public void updateSingleData(DynamicDetailBeanV2 data) {
        getWritableDaoSession().getDynamicDetailBeanV2Dao().update(data);
    }

    @Override
    public void saveMultiData(List<DynamicDetailBeanV2> data) {
        getWritableDaoSession().getDynamicDetailBeanV2Dao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(DynamicDetailBeanV2 data) {
        getWritableDaoSession().getDynamicDetailBeanV2Dao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        getWritableDaoSession().getDynamicDetailBeanV2Dao().deleteByKey(primaryKey);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getDynamicDetailBeanV2Dao().deleteAll();
    }
}
