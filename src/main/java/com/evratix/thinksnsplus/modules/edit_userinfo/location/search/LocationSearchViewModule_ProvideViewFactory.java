/*
 * Turns the module's getView() into a Dagger provider: get() delegates to the static provideView,
 * which reads the module's stored view on every call.
 */
package com.evratix.thinksnsplus.modules.edit_userinfo.location.search;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocationSearchViewModule_ProvideViewFactory implements Factory<LocationSearchContract.View> {
  public final LocationSearchViewModule module;

  public LocationSearchViewModule_ProvideViewFactory(LocationSearchViewModule module) {
    this.module = module;
  }

  @Override
  public LocationSearchContract.View get() {
    return provideView(module);
  }

  public static LocationSearchViewModule_ProvideViewFactory create(LocationSearchViewModule module) {
    return new LocationSearchViewModule_ProvideViewFactory(module);
  }

  /**
   * Being static, this can be called without creating a factory object; if the module holds a null
   * view, this throws NullPointerException instead of handing null on.
   */
  public static LocationSearchContract.View provideView(LocationSearchViewModule module) {
    return Preconditions.checkNotNullFromProvides(module.getView());
  }
}
