package com.evratix.thinksnsplus.modules.draftbox;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.data.beans.BaseDraftBean;
import com.evratix.thinksnsplus.data.beans.InfoDraftBean;
import com.evratix.thinksnsplus.data.beans.PostDraftBean;
import com.evratix.thinksnsplus.data.beans.QAPublishBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.cache2.InfoDraftBeanGreenDao;
import cache.PostDraftCache;
import presenter.BasePresenter2;

/**
 * Reads the drafts from their tables (article drafts, post drafts, question drafts) and deletes
 * one from its own table.
 */
@FragmentScoped
public class DraftBoxPresenter extends BasePresenter2<DraftBoxContract.View> implements DraftBoxContract.Presenter {
    @Inject
    public InfoDraftBeanGreenDao mInfoDraftBeanGreenDao;
    @Inject
    public PostDraftCache mPostDraftCache;

    @Inject
    public DraftBoxPresenter(DraftBoxContract.View rootView) {
        super(rootView);
    }

    @Override
    public void getDrafts() {
        List<BaseDraftBean> drafts = new ArrayList<>();
        drafts.addAll(mInfoDraftBeanGreenDao.getMultiDataFromCache());
        drafts.addAll(mPostDraftCache.getMultiDataFromCache());
        drafts.addAll(mInfoDraftBeanGreenDao.getReadableDaoSession().getQAPublishBeanDao().loadAll());
        mRootView.showDrafts(drafts);
    }

    @Override
    public void deleteDraft(BaseDraftBean draft) {
        if (draft instanceof InfoDraftBean) {
            mInfoDraftBeanGreenDao.deleteSingleCache((InfoDraftBean) draft);
        } else if (draft instanceof PostDraftBean) {
            mPostDraftCache.deleteSingleCache((PostDraftBean) draft);
        } else if (draft instanceof QAPublishBean) {
            mInfoDraftBeanGreenDao.getWritableDaoSession().getQAPublishBeanDao().delete((QAPublishBean) draft);
        }
        getDrafts();
    }
}
