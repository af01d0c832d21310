/*
 * Module that keeps the view given at construction and returns that same object from provideView
 * each time.
 */
package com.evratix.thinksnsplus.modules.settings;

import dagger.Module;
import dagger.Provides;

@Module
public class SettingsViewModule {

  public final SettingsContract.View view;

  public SettingsViewModule(SettingsContract.View view) {
    this.view = view;
  }

  @Provides
  public SettingsContract.View provideView() {
    return view;
  }
}
