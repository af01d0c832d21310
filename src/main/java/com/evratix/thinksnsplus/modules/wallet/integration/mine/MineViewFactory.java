/*
 * Supplies MineIntegrationContract.View by asking MineIntegrationModule for it;
 * DaggerMineIntegrationComponent calls the static provideView directly inside a lambda instead of
 * creating this factory.
 */
package com.evratix.thinksnsplus.modules.wallet.integration.mine;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MineViewFactory implements Factory<MineIntegrationContract.View> {
    public final MineIntegrationModule module;

    public MineViewFactory(MineIntegrationModule module) {
        this.module = module;
    }

    public static MineViewFactory create(MineIntegrationModule module) {
        return new MineViewFactory(module);
    }

    public static MineIntegrationContract.View provideView(MineIntegrationModule module) {
        // A null view from the module throws a NullPointerException here, before
        // MinePresenterFactory can pass it to the presenter's constructor.
        return Preconditions.checkNotNullFromProvides(module.provideMineIntegrationView());
    }

    @Override public MineIntegrationContract.View get() {
        return provideView(module);
    }
}
