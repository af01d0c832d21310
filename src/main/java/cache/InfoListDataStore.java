package cache;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.InfoListDataBean;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

/**
 * Articles of the information lists (table INFO_LIST_DATA_BEAN).
 */
public class InfoListDataStore extends BaseDataCache<InfoListDataBean> {

    @Inject
    public InfoListDataStore(Application application) {
        super(application);
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    @Override
    public InfoListDataBean getSingleDataFromCache(Long primaryKey) {
        return getReadableDaoSession().getInfoListDataBeanDao().load(primaryKey);
    }

    @Override
    public List<InfoListDataBean> getMultiDataFromCache() {
        return getReadableDaoSession().getInfoListDataBeanDao().loadAll();
    }

    @Override
    public long insertOrReplace(InfoListDataBean data) {
        return getWritableDaoSession().getInfoListDataBeanDao().insertOrReplace(data);
    }

    @Override
    public long saveSingleData(InfoListDataBean data) {
        return getWritableDaoSession().getInfoListDataBeanDao().insertOrReplace(data);
    }

    @Override
    public void updateSingleData(InfoListDataBean data) {
        getWritableDaoSession().getInfoListDataBeanDao().update(data);
    }

    @Override
    public void saveMultiData(List<InfoListDataBean> data) {
        getWritableDaoSession().getInfoListDataBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(InfoListDataBean data) {
        getWritableDaoSession().getInfoListDataBeanDao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        getWritableDaoSession().getInfoListDataBeanDao().deleteByKey(primaryKey);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getInfoListDataBeanDao().deleteAll();
    }

    /** Whether the stored article with this id is collected (is_collection_news 1). */
    public boolean isCollectedNews(int newId) {
        InfoListDataBean bean = getSingleDataFromCache((long) newId);
        return bean != null && bean.getIs_collection_news() == 1;
    }

    /** Whether the stored article with this id is liked (is_digg_news 1). */
    public boolean isDiggedNews(int newId) {
        InfoListDataBean bean = getSingleDataFromCache((long) newId);
        return bean != null && bean.getIs_digg_news() == 1;
    }
}
