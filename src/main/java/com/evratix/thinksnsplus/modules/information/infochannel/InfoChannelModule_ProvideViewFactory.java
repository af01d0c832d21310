/*
 * Supplies the channel view from an InfoChannelModule, either as a Factory through get or directly
 * through the static provideView; both read the module at call time.
 */
package com.evratix.thinksnsplus.modules.information.infochannel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class InfoChannelModule_ProvideViewFactory implements Factory<InfoChannelConstract.View> {
    public final InfoChannelModule module;

    public InfoChannelModule_ProvideViewFactory(InfoChannelModule module) {
        this.module = module;
    }

    @Override
    public InfoChannelConstract.View get() {
        return provideView(this.module);
    }

    public static InfoChannelModule_ProvideViewFactory create(InfoChannelModule module) {
        return new InfoChannelModule_ProvideViewFactory(module);
    }

    /**
     * Throws NullPointerException when the module holds a null view, so a missing fragment fails
     * here rather than inside the presenter.
     */
    public static InfoChannelConstract.View provideView(InfoChannelModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }

}
