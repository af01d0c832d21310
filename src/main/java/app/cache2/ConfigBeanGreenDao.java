package app.cache2;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.ChannelInfoBean;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

/**
 * Channels of the information section (table CHANNEL_INFO_BEAN).
 */
public class ConfigBeanGreenDao extends BaseDataCache<ChannelInfoBean> {

    @Inject
    public ConfigBeanGreenDao(Application application) {
        super(application);
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    @Override
    public ChannelInfoBean getSingleDataFromCache(Long primaryKey) {
        return getReadableDaoSession().getChannelInfoBeanDao().load(primaryKey);
    }

    @Override
    public List<ChannelInfoBean> getMultiDataFromCache() {
        return getReadableDaoSession().getChannelInfoBeanDao().loadAll();
    }

    @Override
    public long insertOrReplace(ChannelInfoBean data) {
        return getWritableDaoSession().getChannelInfoBeanDao().insertOrReplace(data);
    }

    @Override
    public long saveSingleData(ChannelInfoBean data) {
        return getWritableDaoSession().getChannelInfoBeanDao().insertOrReplace(data);
    }

    @Override
    public void updateSingleData(ChannelInfoBean data) {
        getWritableDaoSession().getChannelInfoBeanDao().update(data);
    }

    @Override
    public void saveMultiData(List<ChannelInfoBean> data) {
        getWritableDaoSession().getChannelInfoBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(ChannelInfoBean data) {
        getWritableDaoSession().getChannelInfoBeanDao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        getWritableDaoSession().getChannelInfoBeanDao().deleteByKey(primaryKey);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getChannelInfoBeanDao().deleteAll();
    }
}
