package com.evratix.thinksnsplus.modules.home.mine;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

/**
 * Injects NewMineFragment from AppComponent and MineModule, under the fragment scope.
 */
@FragmentScoped
@Component(dependencies = AppComponent.class, modules = MineModule.class)
public interface NewMinePresenterComponent extends InjectComponent<NewMineFragment> {
    /** The driver Me tab gets the same presenter. */
    void inject(DriverMineFragment driverMineFragment);
}
