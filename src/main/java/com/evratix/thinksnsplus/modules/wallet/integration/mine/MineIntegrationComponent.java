/*
 * Declares the Dagger component that injects MineIntegrationActivity from AppComponent and
 * MineIntegrationModule; DaggerMineIntegrationComponent is its implementation, created through its
 * Builder.
 */
package com.evratix.thinksnsplus.modules.wallet.integration.mine;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

@FragmentScoped
@Component(dependencies = AppComponent.class, modules = MineIntegrationModule.class)
public interface MineIntegrationComponent extends InjectComponent<MineIntegrationActivity> {



}
