/*
 * Declares the Dagger component injecting IntegrationWithdrawalsActivity, depending on
 * AppComponent and using IntegrationWithdrawalsViewHolder as its module; it carries the
 * FragmentScoped annotation.
 */
package com.evratix.thinksnsplus.modules.wallet.integration.withdrawal;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

@FragmentScoped
@dagger.Component(dependencies = AppComponent.class, modules = IntegrationWithdrawalsViewHolder.class)
public interface IntegrationWithdrawalsComponent extends InjectComponent<IntegrationWithdrawalsActivity> {

}
