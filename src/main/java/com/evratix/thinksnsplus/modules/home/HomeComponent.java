package com.evratix.thinksnsplus.modules.home;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

/**
 * Fragment-scoped injector for HomeFragment, built from HomeModule and AppComponent.
 */
@FragmentScoped
@Component(dependencies = AppComponent.class, modules = HomeModule.class)
public interface HomeComponent extends InjectComponent<HomeFragment> {}
