package app.cache2;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.CirclePostCommentBean;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

/**
 * Comments of circle posts (table CIRCLE_POST_COMMENT_BEAN).
 */
public class CirclePostCommentCache extends BaseDataCache<CirclePostCommentBean> {

    @Inject
    public CirclePostCommentCache(Application application) {
        super(application);
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    @Override
    public CirclePostCommentBean getSingleDataFromCache(Long primaryKey) {
        return getReadableDaoSession().getCirclePostCommentBeanDao().load(primaryKey);
    }

    @Override
    public List<CirclePostCommentBean> getMultiDataFromCache() {
        return getReadableDaoSession().getCirclePostCommentBeanDao().loadAll();
    }

    @Override
    public long insertOrReplace(CirclePostCommentBean data) {
        return getWritableDaoSession().getCirclePostCommentBeanDao().insertOrReplace(data);
    }

    @Override
    public long saveSingleData(CirclePostCommentBean data) {
        return getWritableDaoSession().getCirclePostCommentBeanDao().insertOrReplace(data);
    }

    @Override
    public void updateSingleData(CirclePostCommentBean data) {
        getWritableDaoSession().getCirclePostCommentBeanDao().update(data);
    }

    @Override
    public void saveMultiData(List<CirclePostCommentBean> data) {
        getWritableDaoSession().getCirclePostCommentBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(CirclePostCommentBean data) {
        getWritableDaoSession().getCirclePostCommentBeanDao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        getWritableDaoSession().getCirclePostCommentBeanDao().deleteByKey(primaryKey);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getCirclePostCommentBeanDao().deleteAll();
    }

    /** The comments of one post. */
    public List<CirclePostCommentBean> loadByPostId(Long postId) {
        return getReadableDaoSession().getCirclePostCommentBeanDao().queryBuilder()
                .where(com.evratix.thinksnsplus.data.beans.CirclePostCommentBeanDao.Properties.Post_id.eq(postId))
                .list();
    }
}
