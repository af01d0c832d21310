package cache;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.TopicListBean;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

/**
 * Topics (table TOPIC_LIST_BEAN).
 */
public class TopicCache extends BaseDataCache<TopicListBean> {

    @Inject
    public TopicCache(Application application) {
        super(application);
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    @Override
    public TopicListBean getSingleDataFromCache(Long primaryKey) {
        return getReadableDaoSession().getTopicListBeanDao().load(primaryKey);
    }

    @Override
    public List<TopicListBean> getMultiDataFromCache() {
        return getReadableDaoSession().getTopicListBeanDao().loadAll();
    }

    @Override
    public long insertOrReplace(TopicListBean data) {
        return getWritableDaoSession().getTopicListBeanDao().insertOrReplace(data);
    }

    @Override
    public long saveSingleData(TopicListBean data) {
        return getWritableDaoSession().getTopicListBeanDao().insertOrReplace(data);
    }

    @Override
    public void updateSingleData(TopicListBean data) {
        getWritableDaoSession().getTopicListBeanDao().update(data);
    }

    @Override
    public void saveMultiData(List<TopicListBean> data) {
        getWritableDaoSession().getTopicListBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(TopicListBean data) {
        getWritableDaoSession().getTopicListBeanDao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        getWritableDaoSession().getTopicListBeanDao().deleteByKey(primaryKey);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getTopicListBeanDao().deleteAll();
    }
}
