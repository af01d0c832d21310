package com.evratix.thinksnsplus.modules.draftbox;

import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;
import com.evratix.thinksnsplus.data.beans.BaseDraftBean;

import java.util.List;

/**
 * The draft box: the drafts kept on the device (articles, posts, questions) in one list.
 */
public interface DraftBoxContract {
    interface View extends IBaseView<Presenter> {
        void showDrafts(List<BaseDraftBean> drafts);
    }

    interface Presenter extends IBasePresenter {
        void getDrafts();

        void deleteDraft(BaseDraftBean draft);
    }
}
