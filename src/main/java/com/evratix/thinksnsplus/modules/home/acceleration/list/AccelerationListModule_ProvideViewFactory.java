/*
 * Factory that gets the view from AccelerationListModule whenever Dagger needs
 * AccelerationListContract.View. Both get and the static provideView call the module's provideView
 * and reject a null result.
 */
package com.evratix.thinksnsplus.modules.home.acceleration.list;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccelerationListModule_ProvideViewFactory implements Factory<AccelerationListContract.View> {
  public final AccelerationListModule module;

  public AccelerationListModule_ProvideViewFactory(AccelerationListModule module) {
    this.module = module;
  }

  @Override
  public AccelerationListContract.View get() {
    // Goes through the static helper so the same null check applies to both paths.
    return provideView(module);
  }

  public static AccelerationListModule_ProvideViewFactory create(AccelerationListModule module) {
    return new AccelerationListModule_ProvideViewFactory(module);
  }

  public static AccelerationListContract.View provideView(AccelerationListModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module's provideView returns
    // null, before any null reaches the presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
