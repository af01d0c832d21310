/*
 * Declares the component that injects RegisterOptionsActivity, taking the view from
 * RegisterOptionModule and shared dependencies from AppComponent, under FragmentScoped.
 */
package com.evratix.thinksnsplus.modules.register2.option;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

@FragmentScoped
@dagger.Component(dependencies = AppComponent.class,modules = RegisterOptionModule.class)
public interface RegisterOptionComponent extends InjectComponent<RegisterOptionsActivity> {

}
