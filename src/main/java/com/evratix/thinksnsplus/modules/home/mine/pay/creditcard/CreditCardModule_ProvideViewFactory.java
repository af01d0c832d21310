/*
 * Supplies the view held by CreditCardModule whenever CreditCardContract.View is needed; create
 * wraps a module, and get delegates to the static provideView.
 */
package com.evratix.thinksnsplus.modules.home.mine.pay.creditcard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CreditCardModule_ProvideViewFactory implements Factory<CreditCardContract.View> {
    public final CreditCardModule module;

    public CreditCardModule_ProvideViewFactory(CreditCardModule module) {
        this.module = module;
    }

    @Override
    public CreditCardContract.View get() {
        return provideView(module);
    }

    public static CreditCardModule_ProvideViewFactory create(CreditCardModule module) {
        return new CreditCardModule_ProvideViewFactory(module);
    }

    /** Proxies {@link CreditCardModule#provideView()}. */
    public static CreditCardContract.View provideView(CreditCardModule instance) {
        // checkNotNullFromProvides throws if the module returns null, so a missing view fails here
        // rather than inside the presenter.
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }
}
