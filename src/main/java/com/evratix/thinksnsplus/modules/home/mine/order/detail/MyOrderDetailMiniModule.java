package com.evratix.thinksnsplus.modules.home.mine.order.detail;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the placed-order page (shop.OrderDetailFragment) to Dagger as the contract View.
 */
@Module
public class MyOrderDetailMiniModule {
    public final MyOrderDetailMiniContract.View view;

    public MyOrderDetailMiniModule(MyOrderDetailMiniContract.View view) {
        this.view = view;
    }

    @Provides
    public MyOrderDetailMiniContract.View provideView() {
        return view;
    }
}
