package cache;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.CircleInfo;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

/**
 * Circles (table CIRCLE_INFO).
 */
public class CircleCache extends BaseDataCache<CircleInfo> {

    @Inject
    public CircleCache(Application application) {
        super(application);
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    @Override
    public CircleInfo getSingleDataFromCache(Long primaryKey) {
        return getReadableDaoSession().getCircleInfoDao().load(primaryKey);
    }

    @Override
    public List<CircleInfo> getMultiDataFromCache() {
        return getReadableDaoSession().getCircleInfoDao().loadAll();
    }

    @Override
    public long insertOrReplace(CircleInfo data) {
        return getWritableDaoSession().getCircleInfoDao().insertOrReplace(data);
    }

    @Override
    public long saveSingleData(CircleInfo data) {
        return getWritableDaoSession().getCircleInfoDao().insertOrReplace(data);
    }

    @Override
    public void updateSingleData(CircleInfo data) {
        getWritableDaoSession().getCircleInfoDao().update(data);
    }

    @Override
    public void saveMultiData(List<CircleInfo> data) {
        getWritableDaoSession().getCircleInfoDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(CircleInfo data) {
        getWritableDaoSession().getCircleInfoDao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        getWritableDaoSession().getCircleInfoDao().deleteByKey(primaryKey);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getCircleInfoDao().deleteAll();
    }
}
