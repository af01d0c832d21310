/*
 * Declares the component for the email-code registration screen. It draws app-wide objects from
 * AppComponent, adds RegisterEmailCodeModule, and injects RegisterEmailCodeActivity.
 */
package com.evratix.thinksnsplus.modules.register2.emailcode;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

@FragmentScoped
@Component(dependencies = AppComponent.class, modules = RegisterEmailCodeModule.class)
public interface RegisterEmailCodeComponent extends InjectComponent<RegisterEmailCodeActivity> {

}
