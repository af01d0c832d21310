package com.evratix.thinksnsplus.modules.feedback;

import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;

/**
 * The feedback screen hosted by FeedBackActivity: the diagnose feedback pager
 * (app.feedback.FeedbackFragment: log feedback, history, offline feedback), whose pages do the
 * sending themselves; the presenter is BasePresenter2's session and repositories.
 */
public interface FeedBackContract {
    interface View extends IBaseView<Presenter> {
    }

    interface Presenter extends IBasePresenter {
    }
}
