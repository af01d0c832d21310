package cache;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.InputVINBean;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

/**
 * VINs typed in (table INPUT_VINBEAN).
 */
public class VinInputCache extends BaseDataCache<InputVINBean> {

    @Inject
    public VinInputCache(Application application) {
        super(application);
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    @Override
    public InputVINBean getSingleDataFromCache(Long primaryKey) {
        return getReadableDaoSession().getInputVINBeanDao().load(primaryKey);
    }

    @Override
    public List<InputVINBean> getMultiDataFromCache() {
        return getReadableDaoSession().getInputVINBeanDao().loadAll();
    }

    @Override
    public long insertOrReplace(InputVINBean data) {
        return getWritableDaoSession().getInputVINBeanDao().insertOrReplace(data);
    }

    @Override
    public long saveSingleData(InputVINBean data) {
        return getWritableDaoSession().getInputVINBeanDao().insertOrReplace(data);
    }

    @Override
    public void updateSingleData(InputVINBean data) {
        getWritableDaoSession().getInputVINBeanDao().update(data);
    }

    @Override
    public void saveMultiData(List<InputVINBean> data) {
        getWritableDaoSession().getInputVINBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(InputVINBean data) {
        getWritableDaoSession().getInputVINBeanDao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        getWritableDaoSession().getInputVINBeanDao().deleteByKey(primaryKey);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getInputVINBeanDao().deleteAll();
    }
}
