package cache;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.RankIndexBean;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

/**
 * Rank lists (table RANK_INDEX_BEAN).
 */
public class RankIndexBeanGreenDao extends BaseDataCache<RankIndexBean> {

    @Inject
    public RankIndexBeanGreenDao(Application application) {
        super(application);
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    @Override
    public RankIndexBean getSingleDataFromCache(Long primaryKey) {
        return getReadableDaoSession().getRankIndexBeanDao().load(primaryKey);
    }

    @Override
    public List<RankIndexBean> getMultiDataFromCache() {
        return getReadableDaoSession().getRankIndexBeanDao().loadAll();
    }

    @Override
    public long insertOrReplace(RankIndexBean data) {
        return getWritableDaoSession().getRankIndexBeanDao().insertOrReplace(data);
    }

    @Override
    public long saveSingleData(RankIndexBean data) {
        return getWritableDaoSession().getRankIndexBeanDao().insertOrReplace(data);
    }

    @Override
    public void updateSingleData(RankIndexBean data) {
        getWritableDaoSession().getRankIndexBeanDao().update(data);
    }

    @Override
    public void saveMultiData(List<RankIndexBean> data) {
        getWritableDaoSession().getRankIndexBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(RankIndexBean data) {
        getWritableDaoSession().getRankIndexBeanDao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        getWritableDaoSession().getRankIndexBeanDao().deleteByKey(primaryKey);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getRankIndexBeanDao().deleteAll();
    }
}
