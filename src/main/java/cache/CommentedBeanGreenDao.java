package cache;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.CommentedBean;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

/**
 * Comments others made on the user's content (table COMMENTED_BEAN).
 */
public class CommentedBeanGreenDao extends BaseDataCache<CommentedBean> {

    @Inject
    public CommentedBeanGreenDao(Application application) {
        super(application);
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    @Override
    public CommentedBean getSingleDataFromCache(Long primaryKey) {
        return getReadableDaoSession().getCommentedBeanDao().load(primaryKey);
    }

    @Override
    public List<CommentedBean> getMultiDataFromCache() {
        return getReadableDaoSession().getCommentedBeanDao().loadAll();
    }

    @Override
    public long insertOrReplace(CommentedBean data) {
        return getWritableDaoSession().getCommentedBeanDao().insertOrReplace(data);
    }

    @Override
    public long saveSingleData(CommentedBean data) {
        return getWritableDaoSession().getCommentedBeanDao().insertOrReplace(data);
    }

    @Override
    public void updateSingleData(CommentedBean data) {
        getWritableDaoSession().getCommentedBeanDao().update(data);
    }

    @Override
    public void saveMultiData(List<CommentedBean> data) {
        getWritableDaoSession().getCommentedBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(CommentedBean data) {
        getWritableDaoSession().getCommentedBeanDao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        getWritableDaoSession().getCommentedBeanDao().deleteByKey(primaryKey);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getCommentedBeanDao().deleteAll();
    }
}
