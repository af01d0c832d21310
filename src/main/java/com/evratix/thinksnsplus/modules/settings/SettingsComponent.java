/*
 * Component for the settings screen: it takes repositories from AppComponent and the view from
 * SettingsViewModule, and it injects SettingsActivity.
 */
package com.evratix.thinksnsplus.modules.settings;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

@FragmentScoped
@Component(dependencies = AppComponent.class, modules = SettingsViewModule.class)
public interface SettingsComponent extends InjectComponent<SettingsActivity> {

}
