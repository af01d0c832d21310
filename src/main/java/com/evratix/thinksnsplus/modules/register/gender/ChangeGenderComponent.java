/*
 * Dagger component that injects ChooseGenderActivity, taking app-wide services from AppComponent
 * and the screen's view from ChooseGenderModule, within fragment scope.
 */
package com.evratix.thinksnsplus.modules.register.gender;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

@FragmentScoped
@dagger.Component(dependencies = AppComponent.class, modules = ChooseGenderModule.class)
public interface ChangeGenderComponent extends InjectComponent<ChooseGenderActivity> {
}
