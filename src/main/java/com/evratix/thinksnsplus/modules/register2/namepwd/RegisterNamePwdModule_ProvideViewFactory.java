/*
 * Dagger factory that supplies RegisterNamePwdContract.View by calling the module's provideView on
 * every get. The static proxy lets other Dagger code reach the same binding without a factory
 * instance.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RegisterNamePwdModule_ProvideViewFactory
    implements Factory<RegisterNamePwdContract.View> {
  public final RegisterNamePwdModule module;

  public RegisterNamePwdModule_ProvideViewFactory(RegisterNamePwdModule module) {
    this.module = module;
  }

  public static  RegisterNamePwdModule_ProvideViewFactory create(
      RegisterNamePwdModule module) {
    return new RegisterNamePwdModule_ProvideViewFactory(module);
  }

  public static RegisterNamePwdContract.View proxyProvideView(RegisterNamePwdModule instance) {
    // Throws if provideView returns null, so a module built with a null view fails when the view
    // is requested.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }

  @Override
  public RegisterNamePwdContract.View get() {
    return proxyProvideView(module);
  }
}
