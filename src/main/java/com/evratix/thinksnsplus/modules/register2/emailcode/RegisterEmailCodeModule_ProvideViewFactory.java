/*
 * Dagger factory for the View binding: get hands off to the static provideView, which calls the
 * module's provider and rejects a null result through Preconditions.checkNotNullFromProvides.
 * create wraps one module instance, so every get returns the view that module holds.
 */
package com.evratix.thinksnsplus.modules.register2.emailcode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RegisterEmailCodeModule_ProvideViewFactory implements Factory<RegisterEmailCodeContract.View> {
  public final RegisterEmailCodeModule module;

  public RegisterEmailCodeModule_ProvideViewFactory(RegisterEmailCodeModule module) {
    this.module = module;
  }

  @Override
  public RegisterEmailCodeContract.View get() {
    return provideView(module);
  }

  public static RegisterEmailCodeModule_ProvideViewFactory create(RegisterEmailCodeModule module) {
    return new RegisterEmailCodeModule_ProvideViewFactory(module);
  }

  public static RegisterEmailCodeContract.View provideView(RegisterEmailCodeModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
