package app.cache2;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.InfoDraftBean;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

/**
 * Drafts of articles for the information channel (table INFO_DRAFT_BEAN).
 */
public class InfoDraftBeanGreenDao extends BaseDataCache<InfoDraftBean> {

    @Inject
    public InfoDraftBeanGreenDao(Application application) {
        super(application);
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    @Override
    public InfoDraftBean getSingleDataFromCache(Long primaryKey) {
        return getReadableDaoSession().getInfoDraftBeanDao().load(primaryKey);
    }

    @Override
    public List<InfoDraftBean> getMultiDataFromCache() {
        return getReadableDaoSession().getInfoDraftBeanDao().loadAll();
    }

    @Override
    public long insertOrReplace(InfoDraftBean data) {
        return getWritableDaoSession().getInfoDraftBeanDao().insertOrReplace(data);
    }

    @Override
    public long saveSingleData(InfoDraftBean data) {
        return getWritableDaoSession().getInfoDraftBeanDao().insertOrReplace(data);
    }

    @Override
    public void updateSingleData(InfoDraftBean data) {
        getWritableDaoSession().getInfoDraftBeanDao().update(data);
    }

    @Override
    public void saveMultiData(List<InfoDraftBean> data) {
        getWritableDaoSession().getInfoDraftBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(InfoDraftBean data) {
        getWritableDaoSession().getInfoDraftBeanDao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        getWritableDaoSession().getInfoDraftBeanDao().deleteByKey(primaryKey);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getInfoDraftBeanDao().deleteAll();
    }
}
