/*
 * Declares the Dagger component that injects RewardActivity, taking the view from RewardModule and
 * all other dependencies from AppComponent.
 */
package com.evratix.thinksnsplus.modules.wallet.reward;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

@FragmentScoped
@Component(dependencies = AppComponent.class, modules = RewardModule.class)
public interface RewardComponent extends InjectComponent<RewardActivity> {
}
