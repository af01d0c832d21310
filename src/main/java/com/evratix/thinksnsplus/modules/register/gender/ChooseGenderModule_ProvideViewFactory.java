/*
 * Dagger factory that yields the module's view; both get and the static provideView read it from
 * the module and reject null.
 */
package com.evratix.thinksnsplus.modules.register.gender;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChooseGenderModule_ProvideViewFactory
    implements Factory<ChooseGenderContract.View> {
  public final ChooseGenderModule module;

  public ChooseGenderModule_ProvideViewFactory(ChooseGenderModule module) {
    this.module = module;
  }

  @Override
  public ChooseGenderContract.View get() {
    return provideView(module);
  }

  public static ChooseGenderModule_ProvideViewFactory create(ChooseGenderModule module) {
    return new ChooseGenderModule_ProvideViewFactory(module);
  }

  public static ChooseGenderContract.View provideView(ChooseGenderModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
    // missing fragment fails at injection and not later.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
