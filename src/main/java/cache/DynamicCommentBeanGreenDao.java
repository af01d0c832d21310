package cache;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.DynamicCommentBean;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

/**
 * Comments of feeds (table DYNAMIC_COMMENT_BEAN).
 */
public class DynamicCommentBeanGreenDao extends BaseDataCache<DynamicCommentBean> {

    @Inject
    public DynamicCommentBeanGreenDao(Application application) {
        super(application);
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    @Override
    public DynamicCommentBean getSingleDataFromCache(Long primaryKey) {
        return getReadableDaoSession().getDynamicCommentBeanDao().load(primaryKey);
    }

    @Override
    public List<DynamicCommentBean> getMultiDataFromCache() {
        return getReadableDaoSession().getDynamicCommentBeanDao().loadAll();
    }

    @Override
    public long insertOrReplace(DynamicCommentBean data) {
        return getWritableDaoSession().getDynamicCommentBeanDao().insertOrReplace(data);
    }

    @Override
    public long saveSingleData(DynamicCommentBean data) {
        return getWritableDaoSession().getDynamicCommentBeanDao().insertOrReplace(data);
    }

    @Override
    public void updateSingleData(DynamicCommentBean data) {
        getWritableDaoSession().getDynamicCommentBeanDao().update(data);
    }

    @Override
    public void saveMultiData(List<DynamicCommentBean> data) {
        getWritableDaoSession().getDynamicCommentBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(DynamicCommentBean data) {
        getWritableDaoSession().getDynamicCommentBeanDao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        getWritableDaoSession().getDynamicCommentBeanDao().deleteByKey(primaryKey);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getDynamicCommentBeanDao().deleteAll();
    }
}
