/*
 * Dagger component that injects ChangePasswordActivity from AppComponent's bindings plus
 * ChangePasswordModule.
 */
package com.evratix.thinksnsplus.modules.password.changepassword;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

/**
 * FragmentScoped bindings, such as the presenter, exist once per component instance.
 */
@Component(dependencies = AppComponent.class, modules = ChangePasswordModule.class)
@FragmentScoped
public interface ChangePasswordComponent extends InjectComponent<ChangePasswordActivity> {
}
