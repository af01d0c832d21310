package cache;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.DynamicToolBean;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

/**
 * Per-feed tool state: likes, collects (table DYNAMIC_TOOL_BEAN).
 */
public class DynamicToolBeanGreenDao extends BaseDataCache<DynamicToolBean> {

    @Inject
    public DynamicToolBeanGreenDao(Application application) {
        super(application);
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    @Override
    public DynamicToolBean getSingleDataFromCache(Long primaryKey) {
        return getReadableDaoSession().getDynamicToolBeanDao().load(primaryKey);
    }

    @Override
    public List<DynamicToolBean> getMultiDataFromCache() {
        return getReadableDaoSession().getDynamicToolBeanDao().loadAll();
    }

    @Override
    public long insertOrReplace(DynamicToolBean data) {
        return getWritableDaoSession().getDynamicToolBeanDao().insertOrReplace(data);
    }

    @Override
    public long saveSingleData(DynamicToolBean data) {
        return getWritableDaoSession().getDynamicToolBeanDao().insertOrReplace(data);
    }

    @Override
    public void updateSingleData(DynamicToolBean data) {
        getWritableDaoSession().getDynamicToolBeanDao().update(data);
    }

    @Override
    public void saveMultiData(List<DynamicToolBean> data) {
        getWritableDaoSession().getDynamicToolBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(DynamicToolBean data) {
        getWritableDaoSession().getDynamicToolBeanDao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        getWritableDaoSession().getDynamicToolBeanDao().deleteByKey(primaryKey);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getDynamicToolBeanDao().deleteAll();
    }
}
