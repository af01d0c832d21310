package com.evratix.thinksnsplus.modules.feedback;

import l10.g_2;
import l10.h_2;

@g_2
public class FeedBackModule {

    public FeedBackContract.View view;

    /**
     * The view is handed out unchanged by the provide-view factory and must not be null.
     */
    public FeedBackModule(FeedBackContract.View view) {
        this.view = view;
    }

    @h_2
    public FeedBackContract.View getView() {
        return view;
    }
}
