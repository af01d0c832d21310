package cache;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.AnswerDraftBean;

import java.util.List;

import javax.inject.Inject;

import app.dbcache.BaseDataCache;

/**
 * Drafts of answers (table ANSWER_DRAFT_BEAN).
 */
public class DraftCache extends BaseDataCache<AnswerDraftBean> {

    @Inject
    public DraftCache(Application application) {
        super(application);
    }

    @Override
    public boolean isInvalide() {
        return false;
    }

    @Override
    public AnswerDraftBean getSingleDataFromCache(Long primaryKey) {
        return getReadableDaoSession().getAnswerDraftBeanDao().load(primaryKey);
    }

    @Override
    public List<AnswerDraftBean> getMultiDataFromCache() {
        return getReadableDaoSession().getAnswerDraftBeanDao().loadAll();
    }

    @Override
    public long insertOrReplace(AnswerDraftBean data) {
        return getWritableDaoSession().getAnswerDraftBeanDao().insertOrReplace(data);
    }

    @Override
    public long saveSingleData(AnswerDraftBean data) {
        return getWritableDaoSession().getAnswerDraftBeanDao().insertOrReplace(data);
    }

    @Override
    public void updateSingleData(AnswerDraftBean data) {
        getWritableDaoSession().getAnswerDraftBeanDao().update(data);
    }

    @Override
    public void saveMultiData(List<AnswerDraftBean> data) {
        getWritableDaoSession().getAnswerDraftBeanDao().insertOrReplaceInTx(data);
    }

    @Override
    public void deleteSingleCache(AnswerDraftBean data) {
        getWritableDaoSession().getAnswerDraftBeanDao().delete(data);
    }

    @Override
    public void deleteSingleCache(Long primaryKey) {
        getWritableDaoSession().getAnswerDraftBeanDao().deleteByKey(primaryKey);
    }

    @Override
    public void clearTable() {
        getWritableDaoSession().getAnswerDraftBeanDao().deleteAll();
    }
}
