package com.evratix.thinksnsplus.modules.home.mine;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

/**
 * Injects NewMineFragment from AppComponent and NewMinePresenterModule, under the fragment scope.
 */
@FragmentScoped
@Component(dependencies = AppComponent.class, modules = NewMinePresenterModule.class)
public interface NewMinePresenterComponent extends InjectComponent<NewMineFragment> {
}
