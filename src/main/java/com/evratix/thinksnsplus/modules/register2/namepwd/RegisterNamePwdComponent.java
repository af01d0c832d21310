/*
 * Fragment-scoped Dagger component that takes shared bindings from AppComponent and the view from
 * RegisterNamePwdModule, and injects RegisterNamePwdActivity.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

@FragmentScoped
@Component(dependencies = AppComponent.class, modules = RegisterNamePwdModule.class)
public interface RegisterNamePwdComponent extends InjectComponent<RegisterNamePwdActivity> {
}
