/*
 * Supplies the presenter's view by asking RegisterOptionModule each time get() is called. The
 * module returns the same stored view, and a null view makes provideView throw a
 * NullPointerException.
 */
package com.evratix.thinksnsplus.modules.register2.option;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ViewFactory implements Factory<RegisterOptionContract.View> {
  private final RegisterOptionModule module;

  public ViewFactory(RegisterOptionModule module) {
    this.module = module;
  }

  @Override
  public RegisterOptionContract.View get() {
    return provideView(module);
  }

  public static ViewFactory create(RegisterOptionModule module) {
    return new ViewFactory(module);
  }

  public static RegisterOptionContract.View provideView(RegisterOptionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
