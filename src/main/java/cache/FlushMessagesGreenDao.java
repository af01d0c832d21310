package cache;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.FlushMessages;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

/**
 * Unread counters fetched from the server (table FLUSH_MESSAGES).
 */
public class FlushMessagesGreenDao extends BaseDataCache<FlushMessages> {

    @Inject
    public FlushMessagesGreenDao(Application application) {
        super(application);
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    @Override
    public FlushMessages getSingleDataFromCache(Long primaryKey) {
        return getReadableDaoSession().getFlushMessagesDao().load(primaryKey);
    }

    @Override
    public List<FlushMessages> getMultiDataFromCache() {
        return getReadableDaoSession().getFlushMessagesDao().loadAll();
    }

    @Override
    public long insertOrReplace(FlushMessages data) {
        return getWritableDaoSession().getFlushMessagesDao().insertOrReplace(data);
    }

    @Override
    public long saveSingleData(FlushMessages data) {
        return getWritableDaoSession().getFlushMessagesDao().insertOrReplace(data);
    }

    @Override
    public void updateSingleData(FlushMessages data) {
        getWritableDaoSession().getFlushMessagesDao().update(data);
    }

    @Override
    public void saveMultiData(List<FlushMessages> data) {
        getWritableDaoSession().getFlushMessagesDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(FlushMessages data) {
        getWritableDaoSession().getFlushMessagesDao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        getWritableDaoSession().getFlushMessagesDao().deleteByKey(primaryKey);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getFlushMessagesDao().deleteAll();
    }
}
