/*
 * Dagger component, scoped per fragment, that combines AppComponent's exposed objects with
 * AccountManagementModule to inject AccountManagementActivity.
 */
package com.evratix.thinksnsplus.modules.settings.account;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

@FragmentScoped
@Component(dependencies = AppComponent.class, modules = AccountManagementModule.class)
public interface AccountManagementComponent extends InjectComponent<AccountManagementActivity> {
}
