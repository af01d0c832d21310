/*
 * Dagger component scoped to one fragment that takes the app-wide component as a dependency, adds
 * the presenter module and injects MyShareCodeFragment.
 */
package com.evratix.thinksnsplus.modules.home.mine.sharecode;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

@FragmentScoped
@Component(dependencies = AppComponent.class, modules = MyShareCodePresenterModule.class)
public interface MyShareCodeComponent extends InjectComponent<MyShareCodeFragment> {
}
