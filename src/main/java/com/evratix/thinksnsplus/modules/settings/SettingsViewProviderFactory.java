/*
 * Wraps SettingsViewModule.provideView as a Factory. DaggerSettingsComponent calls the static
 * provideView directly, and get() routes through the same method, so both paths share its null
 * check.
 */
package com.evratix.thinksnsplus.modules.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsViewProviderFactory implements Factory<SettingsContract.View> {
  public final SettingsViewModule module;

  public SettingsViewProviderFactory(SettingsViewModule module) {

    this.module = module;
  }

  @Override
  public SettingsContract.View get() {
    return provideView(module);
  }

  public static SettingsViewProviderFactory create(SettingsViewModule module) {
    return new SettingsViewProviderFactory(module);
  }

  public static SettingsContract.View provideView(SettingsViewModule instance) {
    // Throws NullPointerException if the module returns a null view, for example when the
    // activity's fragment was not yet set.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
