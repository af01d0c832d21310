package com.evratix.thinksnsplus.modules.settings.account;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import i10.c_2;

/**
 * Injects AccountManagementActivity from AppComponent and AccountManagementModule, in the fragment
 * scope.
 */
@FragmentScoped
@c_2(dependencies = AppComponent.class, modules = AccountManagementModule.class)
public interface AccountManagementComponent extends InjectComponent<AccountManagementActivity> {
}
