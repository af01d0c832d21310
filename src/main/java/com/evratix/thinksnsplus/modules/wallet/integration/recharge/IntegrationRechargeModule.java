package com.evratix.thinksnsplus.modules.wallet.integration.recharge;

import dagger.Module;
import dagger.Provides;

@Module
public class IntegrationRechargeModule {
    private final IntegrationRechargeContract.View view;

    public IntegrationRechargeModule(IntegrationRechargeContract.View view) {
        this.view = view;
    }

    @Provides
    public IntegrationRechargeContract.View provideView() {
        return view;
    }
}
