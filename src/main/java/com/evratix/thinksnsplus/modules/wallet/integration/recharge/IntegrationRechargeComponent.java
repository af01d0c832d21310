/*
 * Declares the Dagger component that injects IntegrationRechargeActivity, taking AppComponent as a
 * dependency and IntegrationRechargeModule as its module; it is marked FragmentScoped.
 */
package com.evratix.thinksnsplus.modules.wallet.integration.recharge;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

@FragmentScoped
@dagger.Component(dependencies = AppComponent.class, modules = IntegrationRechargeModule.class)
public interface IntegrationRechargeComponent extends InjectComponent<IntegrationRechargeActivity> {

}
