package cache;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.GroupInfoBean;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

/**
 * Groups (table GROUP_INFO_BEAN).
 */
public class GroupCache extends BaseDataCache<GroupInfoBean> {

    @Inject
    public GroupCache(Application application) {
        super(application);
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    @Override
    public GroupInfoBean getSingleDataFromCache(Long primaryKey) {
        return getReadableDaoSession().getGroupInfoBeanDao().load(primaryKey);
    }

    @Override
    public List<GroupInfoBean> getMultiDataFromCache() {
        return getReadableDaoSession().getGroupInfoBeanDao().loadAll();
    }

    @Override
    public long insertOrReplace(GroupInfoBean data) {
        return getWritableDaoSession().getGroupInfoBeanDao().insertOrReplace(data);
    }

    @Override
    public long saveSingleData(GroupInfoBean data) {
        return getWritableDaoSession().getGroupInfoBeanDao().insertOrReplace(data);
    }

    @Override
    public void updateSingleData(GroupInfoBean data) {
        getWritableDaoSession().getGroupInfoBeanDao().update(data);
    }

    @Override
    public void saveMultiData(List<GroupInfoBean> data) {
        getWritableDaoSession().getGroupInfoBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(GroupInfoBean data) {
        getWritableDaoSession().getGroupInfoBeanDao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        getWritableDaoSession().getGroupInfoBeanDao().deleteByKey(primaryKey);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getGroupInfoBeanDao().deleteAll();
    }
}
