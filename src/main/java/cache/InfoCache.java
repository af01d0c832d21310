package cache;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.InfoRecommendBean;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

/**
 * Recommended articles (table INFO_RECOMMEND_BEAN).
 */
public class InfoCache extends BaseDataCache<InfoRecommendBean> {

    @Inject
    public InfoCache(Application application) {
        super(application);
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    @Override
    public InfoRecommendBean getSingleDataFromCache(Long primaryKey) {
        return getReadableDaoSession().getInfoRecommendBeanDao().load(primaryKey);
    }

    @Override
    public List<InfoRecommendBean> getMultiDataFromCache() {
        return getReadableDaoSession().getInfoRecommendBeanDao().loadAll();
    }

    @Override
    public long insertOrReplace(InfoRecommendBean data) {
        return getWritableDaoSession().getInfoRecommendBeanDao().insertOrReplace(data);
    }

    @Override
    public long saveSingleData(InfoRecommendBean data) {
        return getWritableDaoSession().getInfoRecommendBeanDao().insertOrReplace(data);
    }

    @Override
    public void updateSingleData(InfoRecommendBean data) {
        getWritableDaoSession().getInfoRecommendBeanDao().update(data);
    }

    @Override
    public void saveMultiData(List<InfoRecommendBean> data) {
        getWritableDaoSession().getInfoRecommendBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(InfoRecommendBean data) {
        getWritableDaoSession().getInfoRecommendBeanDao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        getWritableDaoSession().getInfoRecommendBeanDao().deleteByKey(primaryKey);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getInfoRecommendBeanDao().deleteAll();
    }
}
