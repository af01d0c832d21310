package com.evratix.thinksnsplus.modules.home.mine.sharecode;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the share-code page (the view given at construction) to its presenter.
 */
@Module
public class MyShareCodePresenterModule {

    public final MyShareCodeContract.View view;

    public MyShareCodePresenterModule(MyShareCodeContract.View view) {
        this.view = view;
    }

    @Provides
    public MyShareCodeContract.View provideView() {
        return view;
    }
}
