package com.evratix.thinksnsplus.modules.wallet.integration.detail;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the points records view to its presenter.
 */
@Module
public class IntegrationDetailModule {
    private final IntegrationDetailContract.View view;

    public IntegrationDetailModule(IntegrationDetailContract.View view) {
        this.view = view;
    }

    @Provides
    public IntegrationDetailContract.View provideIntegrationDetailView() {
        return view;
    }
}
