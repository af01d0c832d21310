/*
 * Settings screen that hosts a SettingsFragment and injects its presenter by building the settings
 * component, with that fragment as the view.
 */
package com.evratix.thinksnsplus.modules.settings;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.base.AppApplication;

import org.jetbrains.annotations.NotNull;

public final class SettingsActivity extends TSActivity<SettingsPresenter, SettingsFragment> {

  @Override
  public void componentInject() {
    // mContanierFragment must be non-null here, or provideView throws when the presenter is built.
    DaggerSettingsComponent.builder()
        .appComponent(AppApplication.AppComponentHolder.getAppComponent())
        .viewModule(new SettingsViewModule(mContanierFragment))
        .build()
        .inject(this);
  }

  @NotNull
  @Override
  public SettingsFragment getFragment() {
    return SettingsFragment.Companion.newInstance();
  }

}
