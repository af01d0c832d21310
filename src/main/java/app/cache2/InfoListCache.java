/*
 * Caches info-list records (InfoListBean) in DAO tables and forwards per-item changes on
 * InfoListDataBean to an injected InfoListDataStore. The BaseDataCache overrides read through
 * getReadableDaoSession() and write through the DAO sessions. The collection, like and delete
 * helpers first change the given bean and then have dataStore persist it. dataStore is filled by
 * field injection after the constructor returns, so the helpers that use it work only once
 * injection has run.
 */
package app.cache2;

import cache.InfoListDataStore;
import android.app.Application;

import com.evratix.thinksnsplus.data.beans.InfoListBean;
import com.evratix.thinksnsplus.data.beans.InfoListBeanDao;
import com.evratix.thinksnsplus.data.beans.InfoListDataBean;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

public class InfoListCache extends BaseDataCache<InfoListBean> {

    /**
     * Assigned by InfoListCacheMembersInjector.injectDataStore after construction. It is null
     * before that, so calling isCollectedNews, the set* helpers, deleteData or updateInfoData
     * earlier throws a NullPointerException.
     */
    @Inject
    public InfoListDataStore dataStore;

    @Inject
    public InfoListCache(Application application) {
        super(application);
    }

    /**
     * 是否失效
     */
    @Override
    public boolean isInvalide() {
        // Returns false unconditionally, so this check never treats the stored lists as expired.
        return false;
    }

    @Override
    public InfoListBean getSingleDataFromCache(Long id) {
        return getReadableDaoSession().getInfoListBeanDao().load(id);
    }

    @Override
    public List<InfoListBean> getMultiDataFromCache() {
        return getReadableDaoSession().getInfoListBeanDao().loadAll();
    }

    public InfoListBean getInfoListByType(long type) {
        // Filters on Info_type and keeps only the first match. The query sets no order, so if
        // several rows share a type, which one comes first is not fixed. An empty result gives
        // null.
        List<InfoListBean> infoListBeans = getReadableDaoSession().getInfoListBeanDao().queryBuilder().
                where(InfoListBeanDao.Properties.Info_type.eq
                        (type)).list();
        return infoListBeans.isEmpty() ? null : infoListBeans.get(0);
    }

    @Override
    public long insertOrReplace(InfoListBean obj) {
        // A null bean is answered with -1 and never reaches the DAO. Otherwise the row id returned
        // by the DAO is passed back.
        if (obj == null) {
            return -1;
        } else {
            return getReadableDaoSession().getInfoListBeanDao().insertOrReplace(obj);
        }
    }

    @Override
    public long saveSingleData(InfoListBean data) {
        // Delegates so that saving shares the null check and the -1 result.
        return insertOrReplace(data);
    }

    @Override
    public void updateSingleData(InfoListBean data) {
        // Uses insertOrReplace rather than update, so a bean whose key is not stored yet is
        // inserted instead of being rejected.
        getWritableDaoSession().getInfoListBeanDao().insertOrReplace(data);
    }

    @Override
    public void saveMultiData(List<InfoListBean> data) {
        // Writes the whole list in one transaction, replacing any rows whose keys already exist.
        getWritableDaoSession().getInfoListBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(InfoListBean data) {
        getWritableDaoSession().getInfoListBeanDao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long data) {
        getWritableDaoSession().getInfoListBeanDao().deleteByKey(data);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getInfoListBeanDao().deleteAll();
    }

    /**
     * 是否收藏了资讯
     */
    public boolean isCollectedNews(int newId) {
        return dataStore.isCollectedNews(newId);
    }

    /**
     * 是否点赞了资讯
     */
    public boolean isDiggedNews(int newId) {
        return dataStore.isDiggedNews(newId);
    }

    /**
     * 更新指定类型列表中对应 id 资讯的收藏状态
     */
    @Deprecated
    public final void updateCollectionNewsById(int infoType, int Id,
                                               int is_collection_news) {
        // Example: with infoType 3 and Id 42, each entry with id 42 in the stored type-3 list gets
        // the new flag and is saved through dataStore. If no list is stored for that type, nothing
        // happens.
        InfoListBean infoListBean = getInfoListByType(infoType);
        if (infoListBean == null) {
            return;
        }
        List<InfoListDataBean> list = infoListBean.getList();
        for(InfoListDataBean infoListDataBean : list){
            if(infoListDataBean.getId() == Id){
                infoListDataBean.setIs_collection_news(is_collection_news);
                dataStore.updateSingleData(infoListDataBean);

            }
        }
    }

    /**
     * 更新资咨收藏或取消收藏
     */
    public void setCollectionNews(InfoListDataBean infoListDataBean, int
            is_collection_news) {
        // The bean is changed in memory before it is written, so the caller's object and the
        // stored row end up with the same flag. The other set* helpers follow the same order.
        infoListDataBean.setIs_collection_news(is_collection_news);
        dataStore.updateSingleData(infoListDataBean);
    }

    public void setHasCollect(InfoListDataBean infoListDataBean, boolean
            isCollected) {
        infoListDataBean.setHas_collect(isCollected);
        dataStore.updateSingleData(infoListDataBean);
    }


    public void setDiggNews(InfoListDataBean infoListDataBean, int
            is_digg_news) {
        infoListDataBean.setIs_digg_news(is_digg_news);
        dataStore.updateSingleData(infoListDataBean);
    }


    public void setHasLike(InfoListDataBean infoListDataBean, boolean
            hasDigg) {
        infoListDataBean.setHas_like(hasDigg);
        dataStore.updateSingleData(infoListDataBean);
    }

    public void deleteData(InfoListDataBean infoListDataBean) {
        dataStore.deleteSingleCache(infoListDataBean);
    }


    public void updateInfoData(InfoListDataBean data) {
        dataStore.updateSingleData(data);
    }
}
