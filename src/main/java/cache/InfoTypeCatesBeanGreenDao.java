package cache;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.InfoTypeCatesBean;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

/**
 * Article categories (table INFO_TYPE_CATES_BEAN).
 */
public class InfoTypeCatesBeanGreenDao extends BaseDataCache<InfoTypeCatesBean> {

    @Inject
    public InfoTypeCatesBeanGreenDao(Application application) {
        super(application);
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    @Override
    public InfoTypeCatesBean getSingleDataFromCache(Long primaryKey) {
        return getReadableDaoSession().getInfoTypeCatesBeanDao().load(primaryKey);
    }

    @Override
    public List<InfoTypeCatesBean> getMultiDataFromCache() {
        return getReadableDaoSession().getInfoTypeCatesBeanDao().loadAll();
    }

    @Override
    public long insertOrReplace(InfoTypeCatesBean data) {
        return getWritableDaoSession().getInfoTypeCatesBeanDao().insertOrReplace(data);
    }

    @Override
    public long saveSingleData(InfoTypeCatesBean data) {
        return getWritableDaoSession().getInfoTypeCatesBeanDao().insertOrReplace(data);
    }

    @Override
    public void updateSingleData(InfoTypeCatesBean data) {
        getWritableDaoSession().getInfoTypeCatesBeanDao().update(data);
    }

    @Override
    public void saveMultiData(List<InfoTypeCatesBean> data) {
        getWritableDaoSession().getInfoTypeCatesBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(InfoTypeCatesBean data) {
        getWritableDaoSession().getInfoTypeCatesBeanDao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        getWritableDaoSession().getInfoTypeCatesBeanDao().deleteByKey(primaryKey);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getInfoTypeCatesBeanDao().deleteAll();
    }
}
