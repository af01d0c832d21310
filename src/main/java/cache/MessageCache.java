package cache;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.JpushMessageBean;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

/**
 * Push messages received (table JPUSH_MESSAGE_BEAN).
 */
public class MessageCache extends BaseDataCache<JpushMessageBean> {

    @Inject
    public MessageCache(Application application) {
        super(application);
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    @Override
    public JpushMessageBean getSingleDataFromCache(Long primaryKey) {
        return getReadableDaoSession().getJpushMessageBeanDao().load(primaryKey);
    }

    @Override
    public List<JpushMessageBean> getMultiDataFromCache() {
        return getReadableDaoSession().getJpushMessageBeanDao().loadAll();
    }

    @Override
    public long insertOrReplace(JpushMessageBean data) {
        return getWritableDaoSession().getJpushMessageBeanDao().insertOrReplace(data);
    }

    @Override
    public long saveSingleData(JpushMessageBean data) {
        return getWritableDaoSession().getJpushMessageBeanDao().insertOrReplace(data);
    }

    @Override
    public void updateSingleData(JpushMessageBean data) {
        getWritableDaoSession().getJpushMessageBeanDao().update(data);
    }

    @Override
    public void saveMultiData(List<JpushMessageBean> data) {
        getWritableDaoSession().getJpushMessageBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(JpushMessageBean data) {
        getWritableDaoSession().getJpushMessageBeanDao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        getWritableDaoSession().getJpushMessageBeanDao().deleteByKey(primaryKey);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getJpushMessageBeanDao().deleteAll();
    }
}
