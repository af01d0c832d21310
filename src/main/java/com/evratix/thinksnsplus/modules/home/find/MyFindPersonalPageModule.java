/*
 * Dagger module that takes the page's view in its constructor and supplies it wherever
 * MyFindPersonalPagerContract.View is injected.
 */
package com.evratix.thinksnsplus.modules.home.find;

import dagger.Module;
import dagger.Provides;

@Module
public class MyFindPersonalPageModule {
    public MyFindPersonalPagerContract.View view;

    public MyFindPersonalPageModule(MyFindPersonalPagerContract.View view) {
        this.view = view;
    }

    @Provides
    public MyFindPersonalPagerContract.View provideView() {
        return view;
    }
}
