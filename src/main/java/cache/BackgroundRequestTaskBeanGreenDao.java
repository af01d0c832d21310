package cache;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.BackgroundRequestTaskBean;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

/**
 * Requests queued to run in the background when the network allows (table BACKGROUND_REQUEST_TASK_BEAN).
 */
public class BackgroundRequestTaskBeanGreenDao extends BaseDataCache<BackgroundRequestTaskBean> {

    @Inject
    public BackgroundRequestTaskBeanGreenDao(Application application) {
        super(application);
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    @Override
    public BackgroundRequestTaskBean getSingleDataFromCache(Long primaryKey) {
        return getReadableDaoSession().getBackgroundRequestTaskBeanDao().load(primaryKey);
    }

    @Override
    public List<BackgroundRequestTaskBean> getMultiDataFromCache() {
        return getReadableDaoSession().getBackgroundRequestTaskBeanDao().loadAll();
    }

    @Override
    public long insertOrReplace(BackgroundRequestTaskBean data) {
        return getWritableDaoSession().getBackgroundRequestTaskBeanDao().insertOrReplace(data);
    }

    @Override
    public long saveSingleData(BackgroundRequestTaskBean data) {
        return getWritableDaoSession().getBackgroundRequestTaskBeanDao().insertOrReplace(data);
    }

    @Override
    public void updateSingleData(BackgroundRequestTaskBean data) {
        getWritableDaoSession().getBackgroundRequestTaskBeanDao().update(data);
    }

    @Override
    public void saveMultiData(List<BackgroundRequestTaskBean> data) {
        getWritableDaoSession().getBackgroundRequestTaskBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(BackgroundRequestTaskBean data) {
        getWritableDaoSession().getBackgroundRequestTaskBeanDao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        getWritableDaoSession().getBackgroundRequestTaskBeanDao().deleteByKey(primaryKey);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getBackgroundRequestTaskBeanDao().deleteAll();
    }
}
