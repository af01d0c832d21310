/*
 * Dagger component for the wallet screen: it takes the view from WalletModule and shared services
 * from AppComponent, and injects a WalletActivity.
 */
package com.evratix.thinksnsplus.modules.wallet;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

@FragmentScoped
@Component(modules = WalletModule.class, dependencies = AppComponent.class)
public interface WalletComponent extends InjectComponent<WalletActivity> {
}
