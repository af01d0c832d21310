package com.evratix.thinksnsplus.modules.wallet.bill;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the bill screen's view to its presenter.
 */
@Module
public class BillModule {
    private final BillContract.View view;

    public BillModule(BillContract.View view) {
        this.view = view;
    }

    @Provides
    public BillContract.View provideView() {
        return view;
    }
}
