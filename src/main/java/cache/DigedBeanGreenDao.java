package cache;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.DigedBean;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

/**
 * Likes others gave the user's content (table DIGED_BEAN).
 */
public class DigedBeanGreenDao extends BaseDataCache<DigedBean> {

    @Inject
    public DigedBeanGreenDao(Application application) {
        super(application);
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    @Override
    public DigedBean getSingleDataFromCache(Long primaryKey) {
        return getReadableDaoSession().getDigedBeanDao().load(primaryKey);
    }

    @Override
    public List<DigedBean> getMultiDataFromCache() {
        return getReadableDaoSession().getDigedBeanDao().loadAll();
    }

    @Override
    public long insertOrReplace(DigedBean data) {
        return getWritableDaoSession().getDigedBeanDao().insertOrReplace(data);
    }

    @Override
    public long saveSingleData(DigedBean data) {
        return getWritableDaoSession().getDigedBeanDao().insertOrReplace(data);
    }

    @Override
    public void updateSingleData(DigedBean data) {
        getWritableDaoSession().getDigedBeanDao().update(data);
    }

    @Override
    public void saveMultiData(List<DigedBean> data) {
        getWritableDaoSession().getDigedBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(DigedBean data) {
        getWritableDaoSession().getDigedBeanDao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        getWritableDaoSession().getDigedBeanDao().deleteByKey(primaryKey);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getDigedBeanDao().deleteAll();
    }
}
