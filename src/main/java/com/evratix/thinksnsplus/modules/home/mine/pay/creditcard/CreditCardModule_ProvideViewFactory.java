package com.evratix.thinksnsplus.modules.home.mine.pay.creditcard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.e_2;
import dagger.internal.v_2;
import dagger.internal.w_2;

@e_2
@v_2
@w_2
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
        // Throws if the module's view is null, because a provides method may not return null.
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }
}
