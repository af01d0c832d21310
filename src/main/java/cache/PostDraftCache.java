package cache;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.PostDraftBean;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

/**
 * Drafts of circle posts (table POST_DRAFT_BEAN).
 */
public class PostDraftCache extends BaseDataCache<PostDraftBean> {

    @Inject
    public PostDraftCache(Application application) {
        super(application);
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    @Override
    public PostDraftBean getSingleDataFromCache(Long primaryKey) {
        return getReadableDaoSession().getPostDraftBeanDao().load(primaryKey);
    }

    @Override
    public List<PostDraftBean> getMultiDataFromCache() {
        return getReadableDaoSession().getPostDraftBeanDao().loadAll();
    }

    @Override
    public long insertOrReplace(PostDraftBean data) {
        return getWritableDaoSession().getPostDraftBeanDao().insertOrReplace(data);
    }

    @Override
    public long saveSingleData(PostDraftBean data) {
        return getWritableDaoSession().getPostDraftBeanDao().insertOrReplace(data);
    }

    @Override
    public void updateSingleData(PostDraftBean data) {
        getWritableDaoSession().getPostDraftBeanDao().update(data);
    }

    @Override
    public void saveMultiData(List<PostDraftBean> data) {
        getWritableDaoSession().getPostDraftBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(PostDraftBean data) {
        getWritableDaoSession().getPostDraftBeanDao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        getWritableDaoSession().getPostDraftBeanDao().deleteByKey(primaryKey);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getPostDraftBeanDao().deleteAll();
    }
}
