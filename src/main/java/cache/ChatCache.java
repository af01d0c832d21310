package cache;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.SystemConversationBean;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

/**
 * System conversations of the message centre (table SYSTEM_CONVERSATION_BEAN).
 */
public class ChatCache extends BaseDataCache<SystemConversationBean> {

    @Inject
    public ChatCache(Application application) {
        super(application);
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    @Override
    public SystemConversationBean getSingleDataFromCache(Long primaryKey) {
        return getReadableDaoSession().getSystemConversationBeanDao().load(primaryKey);
    }

    @Override
    public List<SystemConversationBean> getMultiDataFromCache() {
        return getReadableDaoSession().getSystemConversationBeanDao().loadAll();
    }

    @Override
    public long insertOrReplace(SystemConversationBean data) {
        return getWritableDaoSession().getSystemConversationBeanDao().insertOrReplace(data);
    }

    @Override
    public long saveSingleData(SystemConversationBean data) {
        return getWritableDaoSession().getSystemConversationBeanDao().insertOrReplace(data);
    }

    @Override
    public void updateSingleData(SystemConversationBean data) {
        getWritableDaoSession().getSystemConversationBeanDao().update(data);
    }

    @Override
    public void saveMultiData(List<SystemConversationBean> data) {
        getWritableDaoSession().getSystemConversationBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(SystemConversationBean data) {
        getWritableDaoSession().getSystemConversationBeanDao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        getWritableDaoSession().getSystemConversationBeanDao().deleteByKey(primaryKey);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getSystemConversationBeanDao().deleteAll();
    }
}
