/*
 * Declares a fragment-scoped Dagger component that uses AppComponent as a dependency and
 * DriverMineModule as its module, and injects MineFragment through the InjectComponent contract;
 * Dagger generates the implementation.
 */
package com.evratix.thinksnsplus.modules.home.mine.sharecode;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;
import com.evratix.thinksnsplus.modules.home.mine.DriverMineModule;
import com.evratix.thinksnsplus.modules.home.mine.MineFragment;

import dagger.Component;

@FragmentScoped
@Component(dependencies = AppComponent.class, modules = DriverMineModule.class)
public interface DriverMinePresenterComponent extends InjectComponent<MineFragment> {

}
