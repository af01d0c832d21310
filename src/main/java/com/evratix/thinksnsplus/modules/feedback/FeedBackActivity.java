package com.evratix.thinksnsplus.modules.feedback;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.base.AppApplication;

public class FeedBackActivity extends TSActivity<FeedBackPresenter, FeedBackFragment> {

    @Override
    public void componentInject() {

        // mContanierFragment becomes the presenter's view. If it is still null here, inject throws
        // when the presenter is provided, and a null app component throws in the builder.
        DaggerFeedBackComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .feedBackModule(new FeedBackModule(mContanierFragment))
                .build()
                .inject(this);
    }

    @Override
    public FeedBackFragment getFragment() {
        return FeedBackFragment.newInstance();
    }
}
