package cache;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.TSPNotificationBean;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

/**
 * Notifications (table T_S_P_NOTIFICATION_BEAN).
 */
public class NoticeCache extends BaseDataCache<TSPNotificationBean> {

    @Inject
    public NoticeCache(Application application) {
        super(application);
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    @Override
    public TSPNotificationBean getSingleDataFromCache(Long primaryKey) {
        return getReadableDaoSession().getTSPNotificationBeanDao().load(primaryKey);
    }

    @Override
    public List<TSPNotificationBean> getMultiDataFromCache() {
        return getReadableDaoSession().getTSPNotificationBeanDao().loadAll();
    }

    @Override
    public long insertOrReplace(TSPNotificationBean data) {
        return getWritableDaoSession().getTSPNotificationBeanDao().insertOrReplace(data);
    }

    @Override
    public long saveSingleData(TSPNotificationBean data) {
        return getWritableDaoSession().getTSPNotificationBeanDao().insertOrReplace(data);
    }

    @Override
    public void updateSingleData(TSPNotificationBean data) {
        getWritableDaoSession().getTSPNotificationBeanDao().update(data);
    }

    @Override
    public void saveMultiData(List<TSPNotificationBean> data) {
        getWritableDaoSession().getTSPNotificationBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(TSPNotificationBean data) {
        getWritableDaoSession().getTSPNotificationBeanDao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        getWritableDaoSession().getTSPNotificationBeanDao().deleteByKey(primaryKey);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getTSPNotificationBeanDao().deleteAll();
    }
}
