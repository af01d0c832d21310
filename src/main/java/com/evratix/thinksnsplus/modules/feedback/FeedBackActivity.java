/*
 * Activity hosting a FeedbackFragment that builds its feedback component in componentInject and
 * has its presenter injected.
 */
package com.evratix.thinksnsplus.modules.feedback;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.base.AppApplication;

import app.feedback.FeedbackFragment;

public class FeedBackActivity extends TSActivity<FeedBackPresenter, FeedbackFragment> {

    @Override
    public void componentInject() {

        DaggerFeedBackComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .feedBackModule(new FeedBackModule(mContanierFragment))
                .build()
                .inject(this);
    }

    @Override
    public FeedbackFragment getFragment() {
        return FeedbackFragment.newInstance();
    }
}
