package cache;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.DigRankBean;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

/**
 * Like rankings (table DIG_RANK_BEAN).
 */
public class ScoreCache extends BaseDataCache<DigRankBean> {

    @Inject
    public ScoreCache(Application application) {
        super(application);
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    @Override
    public DigRankBean getSingleDataFromCache(Long primaryKey) {
        return getReadableDaoSession().getDigRankBeanDao().load(primaryKey);
    }

    @Override
    public List<DigRankBean> getMultiDataFromCache() {
        return getReadableDaoSession().getDigRankBeanDao().loadAll();
    }

    @Override
    public long insertOrReplace(DigRankBean data) {
        return getWritableDaoSession().getDigRankBeanDao().insertOrReplace(data);
    }

    @Override
    public long saveSingleData(DigRankBean data) {
        return getWritableDaoSession().getDigRankBeanDao().insertOrReplace(data);
    }

    @Override
    public void updateSingleData(DigRankBean data) {
        getWritableDaoSession().getDigRankBeanDao().update(data);
    }

    @Override
    public void saveMultiData(List<DigRankBean> data) {
        getWritableDaoSession().getDigRankBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(DigRankBean data) {
        getWritableDaoSession().getDigRankBeanDao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        getWritableDaoSession().getDigRankBeanDao().deleteByKey(primaryKey);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getDigRankBeanDao().deleteAll();
    }
}
