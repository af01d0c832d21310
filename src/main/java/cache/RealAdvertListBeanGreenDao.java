package cache;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.RealAdvertListBean;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

/**
 * Adverts and products shown in the shop and banners (table REAL_ADVERT_LIST_BEAN).
 */
public class RealAdvertListBeanGreenDao extends BaseDataCache<RealAdvertListBean> {

    @Inject
    public RealAdvertListBeanGreenDao(Application application) {
        super(application);
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    @Override
    public RealAdvertListBean getSingleDataFromCache(Long primaryKey) {
        return getReadableDaoSession().getRealAdvertListBeanDao().load(primaryKey);
    }

    @Override
    public List<RealAdvertListBean> getMultiDataFromCache() {
        return getReadableDaoSession().getRealAdvertListBeanDao().loadAll();
    }

    @Override
    public long insertOrReplace(RealAdvertListBean data) {
        return getWritableDaoSession().getRealAdvertListBeanDao().insertOrReplace(data);
    }

    @Override
    public long saveSingleData(RealAdvertListBean data) {
        return getWritableDaoSession().getRealAdvertListBeanDao().insertOrReplace(data);
    }

    @Override
    public void updateSingleData(RealAdvertListBean data) {
        getWritableDaoSession().getRealAdvertListBeanDao().update(data);
    }

    @Override
    public void saveMultiData(List<RealAdvertListBean> data) {
        getWritableDaoSession().getRealAdvertListBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(RealAdvertListBean data) {
        getWritableDaoSession().getRealAdvertListBeanDao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        getWritableDaoSession().getRealAdvertListBeanDao().deleteByKey(primaryKey);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getRealAdvertListBeanDao().deleteAll();
    }
}
