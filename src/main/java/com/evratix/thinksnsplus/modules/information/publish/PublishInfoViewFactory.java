/*
 * Supplies the contract view held by a PublishInfoModule, either statically through provideView or
 * as a Factory whose get() reads the module again each time.
 */
package com.evratix.thinksnsplus.modules.information.publish;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PublishInfoViewFactory implements Factory<PublishInfoContract.View> {
    public final PublishInfoModule module;

    public PublishInfoViewFactory(PublishInfoModule publishInfoModule) {
        this.module = publishInfoModule;
    }

    public static PublishInfoViewFactory create(PublishInfoModule publishInfoModule) {
        return new PublishInfoViewFactory(publishInfoModule);
    }

    /**
     * Throws a NullPointerException when the module's view is null, so a module built with null
     * fails here at injection time rather than later, inside the presenter.
     */
    public static PublishInfoContract.View provideView(PublishInfoModule publishInfoModule) {
        return Preconditions.checkNotNullFromProvides(publishInfoModule.provideView());
    }

    @Override // javax.inject.Provider
    public PublishInfoContract.View get() {
        return provideView(this.module);
    }
}
