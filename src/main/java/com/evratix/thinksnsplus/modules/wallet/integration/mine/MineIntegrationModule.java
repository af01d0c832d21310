package com.evratix.thinksnsplus.modules.wallet.integration.mine;

import dagger.Module;
import dagger.Provides;

@Module
public class MineIntegrationModule {
    private final MineIntegrationContract.View view;

    public MineIntegrationModule(MineIntegrationContract.View view) {
        this.view = view;
    }

    @Provides
    public MineIntegrationContract.View provideMineIntegrationView() {
        return view;
    }
}
