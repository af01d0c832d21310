/*
 * Declares the component that injects RewardListActivity, taking the view from RewardListModule
 * and everything else from the AppComponent dependency.
 */
package com.evratix.thinksnsplus.modules.wallet.reward.list;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

@Component(
    dependencies = AppComponent.class, modules = RewardListModule.class
)
@FragmentScoped
public interface RewardListComponent extends InjectComponent<RewardListActivity> {}
