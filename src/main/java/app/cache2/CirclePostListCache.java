/*
 * Keeps circle post list beans in a local greenDAO table and reads them back in three ways: all
 * rows, one row by key, or the rows of one group. loadWithComments builds on loadByGroupId and
 * then asks the injected comment cache for each post's comments, attaching them before it returns.
 * Writes go through the writable DAO session and reads go through the readable one.
 */
package app.cache2;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.CirclePostListBean;
import com.evratix.thinksnsplus.data.beans.CirclePostListBeanDao;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

public class CirclePostListCache extends BaseDataCache<CirclePostListBean> {
    /**
     * This is set by field injection, not by the constructor, so it stays null until the injector
     * has run; only loadWithComments uses it.
     */
    @Inject
    public CirclePostCommentCache commentRepository;

    @Inject
    public CirclePostListCache(Application application) {
        super(application);
    }


    @Override
    public void saveMultiData(List<CirclePostListBean> data) {
        // Only the first bean's id is checked: an empty list or a first bean with a null id makes
        // the whole call do nothing.
        if (data.isEmpty() || data.get(0).getId() == null) {
            return;
        }
        // insertOrReplaceInTx writes the whole list in one transaction and replaces any row whose
        // key already exists.
        getWritableDaoSession().getCirclePostListBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void updateSingleData(CirclePostListBean data) {
    }

    @Override
    public long saveSingleData(CirclePostListBean data) {
        // Because this goes through insertOrReplace, saving a bean whose id already exists
        // replaces that row instead of failing; it returns the row id.
        return insertOrReplace(data);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getCirclePostListBeanDao().deleteAll();
    }

    @Override
    public void deleteSingleCache(CirclePostListBean data) {
        getWritableDaoSession().getCirclePostListBeanDao().delete(data);
    }

    @Override
    public CirclePostListBean getSingleDataFromCache(Long primaryKey) {
        // load returns null when no row has this key.
        return getReadableDaoSession().getCirclePostListBeanDao().load(primaryKey);
    }

    @Override
    public List<CirclePostListBean> getMultiDataFromCache() {
        return getReadableDaoSession().getCirclePostListBeanDao().loadAll();
    }

    /**
     * Returns every post whose Group_id equals groupId, or an empty list when none match.
     */
    public List<CirclePostListBean> loadByGroupId(long groupId) {
        return getReadableDaoSession().getCirclePostListBeanDao().queryBuilder()
                .where(CirclePostListBeanDao.Properties.Group_id.eq(groupId))
                .build()
                .list();
    }


    /**
     * The parameter is a group id. For a group with posts 11 and 12, this runs one group query and
     * then two comment queries, one for each post.
     */
    public List<CirclePostListBean> loadWithComments(long id) {
        List<CirclePostListBean> beans = loadByGroupId(id);
        for (CirclePostListBean bean : beans) {
            bean.setComments(commentRepository.loadByPostId(bean.getId()));
        }
        return beans;
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    @Override
    public long insertOrReplace(CirclePostListBean bean) {
        return getWritableDaoSession().getCirclePostListBeanDao().insertOrReplace(bean);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        // Deletes by primary key, so a key that has no row leaves the table unchanged.
        getWritableDaoSession().getCirclePostListBeanDao().deleteByKey(primaryKey);
    }
}
