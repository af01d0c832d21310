package com.evratix.thinksnsplus.modules.home.mine.order.detail;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the order detail fragment to Dagger as the contract View the presenter is built with.
 */
@Module
public class MyOrderDetailModule {
    public final MyOrderDetailContract.View view;

    public MyOrderDetailModule(MyOrderDetailContract.View view) {
        this.view = view;
    }

    @Provides
    public MyOrderDetailContract.View provideView() {
        return view;
    }
}
