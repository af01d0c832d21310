package cache;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.TagCategoryBean;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

/**
 * Tag categories the server offers (table TAG_CATEGORY_BEAN).
 */
public class TagCategoryBeanGreenDao extends BaseDataCache<TagCategoryBean> {

    @Inject
    public TagCategoryBeanGreenDao(Application application) {
        super(application);
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    @Override
    public TagCategoryBean getSingleDataFromCache(Long primaryKey) {
        return getReadableDaoSession().getTagCategoryBeanDao().load(primaryKey);
    }

    @Override
    public List<TagCategoryBean> getMultiDataFromCache() {
        return getReadableDaoSession().getTagCategoryBeanDao().loadAll();
    }

    @Override
    public long insertOrReplace(TagCategoryBean data) {
        return getWritableDaoSession().getTagCategoryBeanDao().insertOrReplace(data);
    }

    @Override
    public long saveSingleData(TagCategoryBean data) {
        return getWritableDaoSession().getTagCategoryBeanDao().insertOrReplace(data);
    }

    @Override
    public void updateSingleData(TagCategoryBean data) {
        getWritableDaoSession().getTagCategoryBeanDao().update(data);
    }

    @Override
    public void saveMultiData(List<TagCategoryBean> data) {
        getWritableDaoSession().getTagCategoryBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(TagCategoryBean data) {
        getWritableDaoSession().getTagCategoryBeanDao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        getWritableDaoSession().getTagCategoryBeanDao().deleteByKey(primaryKey);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getTagCategoryBeanDao().deleteAll();
    }
}
