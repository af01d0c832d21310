/*
 * Supplies IntegrationDetailContract.View by asking IntegrationDetailModule for it, and the static
 * provideView lets callers get the view without building a factory.
 */
package com.evratix.thinksnsplus.modules.wallet.integration.detail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class IntegrationDetailViewFactory implements Factory<IntegrationDetailContract.View> {
    public final IntegrationDetailModule module;

    public IntegrationDetailViewFactory(IntegrationDetailModule module) {
        this.module = module;
    }

    public static IntegrationDetailViewFactory create(IntegrationDetailModule module) {
        return new IntegrationDetailViewFactory(module);
    }

    public static IntegrationDetailContract.View provideView(IntegrationDetailModule module) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
        // null view fails here instead of reaching the presenter.
        return Preconditions.checkNotNullFromProvides(module.provideIntegrationDetailView());
    }

    @Override public IntegrationDetailContract.View get() {
        return provideView(module);
    }
}
