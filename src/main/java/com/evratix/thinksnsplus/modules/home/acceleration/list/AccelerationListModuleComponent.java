/*
 * Fragment-scoped Dagger component joining AccelerationListModule with AppComponent. AppComponent
 * supplies the application and repositories that the presenter factory needs. The fragment builds
 * it with appComponent and accelerationListModule, then calls inject on itself.
 */
package com.evratix.thinksnsplus.modules.home.acceleration.list;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

@FragmentScoped
@Component(modules = AccelerationListModule.class, dependencies = AppComponent.class)
public interface AccelerationListModuleComponent extends InjectComponent<AccelerationListFragment> {
}
