/*
 * Dagger factory for the View binding: get() delegates to the static provideView, which calls
 * ChangePasswordModule.provideView on the held module.
 */
package com.evratix.thinksnsplus.modules.password.changepassword;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChangePasswordModule_ProvideViewFactory implements Factory<ChangePasswordContract.View> {
    public final ChangePasswordModule module;

    public ChangePasswordModule_ProvideViewFactory(ChangePasswordModule module) {
        this.module = module;
    }

    public static ChangePasswordModule_ProvideViewFactory create(ChangePasswordModule module) {
        return new ChangePasswordModule_ProvideViewFactory(module);
    }

    /**
     * Proxies {@link ChangePasswordModule#provideView()}.
     */
    public static ChangePasswordContract.View provideView(ChangePasswordModule instance) {
        // Throws NullPointerException if the module returns null, so a module built with a null
        // view fails at injection time rather than later.
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }

    @Override
    public ChangePasswordContract.View get() {
        return provideView(module);
    }
}
