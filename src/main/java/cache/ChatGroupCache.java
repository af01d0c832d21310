package cache;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.ChatGroupBean;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

/**
 * Chat groups (table CHAT_GROUP_BEAN).
 */
public class ChatGroupCache extends BaseDataCache<ChatGroupBean> {

    @Inject
    public ChatGroupCache(Application application) {
        super(application);
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    @Override
    public ChatGroupBean getSingleDataFromCache(Long primaryKey) {
        return getReadableDaoSession().getChatGroupBeanDao().load(primaryKey);
    }

    @Override
    public List<ChatGroupBean> getMultiDataFromCache() {
        return getReadableDaoSession().getChatGroupBeanDao().loadAll();
    }

    @Override
    public long insertOrReplace(ChatGroupBean data) {
        return getWritableDaoSession().getChatGroupBeanDao().insertOrReplace(data);
    }

    @Override
    public long saveSingleData(ChatGroupBean data) {
        return getWritableDaoSession().getChatGroupBeanDao().insertOrReplace(data);
    }

    @Override
    public void updateSingleData(ChatGroupBean data) {
        getWritableDaoSession().getChatGroupBeanDao().update(data);
    }

    @Override
    public void saveMultiData(List<ChatGroupBean> data) {
        getWritableDaoSession().getChatGroupBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(ChatGroupBean data) {
        getWritableDaoSession().getChatGroupBeanDao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        getWritableDaoSession().getChatGroupBeanDao().deleteByKey(primaryKey);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getChatGroupBeanDao().deleteAll();
    }
}
