package com.evratix.thinksnsplus.modules.home.find;

import di.LocalizedTextLookup;
import di.NetworkChecker;

/**
 * Keeps the view given at construction and returns that same instance from provideView.
 */
@LocalizedTextLookup
public class MyFindPersonalPageModule {
    public MyFindPersonalPagerContract.View view;

    public MyFindPersonalPageModule(MyFindPersonalPagerContract.View view) {
        this.view = view;
    }

    @NetworkChecker
    public MyFindPersonalPagerContract.View provideView() {
        return view;
    }
}
