package com.evratix.thinksnsplus.modules.register2.emailcode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.v_2;
import dagger.internal.w_2;

@dagger.internal.e_2
@v_2
@w_2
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
    return Preconditions.f(instance.provideView());
  }
}
