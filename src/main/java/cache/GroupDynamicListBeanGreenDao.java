package cache;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.GroupDynamicListBean;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

/**
 * Feeds of groups (table GROUP_DYNAMIC_LIST_BEAN).
 */
public class GroupDynamicListBeanGreenDao extends BaseDataCache<GroupDynamicListBean> {

    @Inject
    public GroupDynamicListBeanGreenDao(Application application) {
        super(application);
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    @Override
    public GroupDynamicListBean getSingleDataFromCache(Long primaryKey) {
        return getReadableDaoSession().getGroupDynamicListBeanDao().load(primaryKey);
    }

    @Override
    public List<GroupDynamicListBean> getMultiDataFromCache() {
        return getReadableDaoSession().getGroupDynamicListBeanDao().loadAll();
    }

    @Override
    public long insertOrReplace(GroupDynamicListBean data) {
        return getWritableDaoSession().getGroupDynamicListBeanDao().insertOrReplace(data);
    }

    @Override
    public long saveSingleData(GroupDynamicListBean data) {
        return getWritableDaoSession().getGroupDynamicListBeanDao().insertOrReplace(data);
    }

    @Override
    public void updateSingleData(GroupDynamicListBean data) {
        getWritableDaoSession().getGroupDynamicListBeanDao().update(data);
    }

    @Override
    public void saveMultiData(List<GroupDynamicListBean> data) {
        getWritableDaoSession().getGroupDynamicListBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(GroupDynamicListBean data) {
        getWritableDaoSession().getGroupDynamicListBeanDao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        getWritableDaoSession().getGroupDynamicListBeanDao().deleteByKey(primaryKey);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getGroupDynamicListBeanDao().deleteAll();
    }
}
