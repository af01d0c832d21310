package com.evratix.thinksnsplus.modules.feedback;

import presenter.BasePresenter2;

/**
 * Presenter of FeedBackActivity: the session and repositories Dagger sets on BasePresenter2
 * (FeedBackPresenter_Factory, DaggerFeedBackComponent).
 */
public class FeedBackPresenter extends BasePresenter2<FeedBackContract.View> implements FeedBackContract.Presenter {

    public FeedBackPresenter(FeedBackContract.View rootView) {
        super(rootView);
    }
}
