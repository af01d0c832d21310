/*
 * Dagger component, scoped to a fragment's lifetime, that injects ExpertSearchActivity using
 * ExpertSearchModule plus what AppComponent exposes.
 */
package com.evratix.thinksnsplus.modules.q_a.reward.expert_search;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

@FragmentScoped
@Component(dependencies = AppComponent.class, modules = ExpertSearchModule.class)
public interface ExpertSearchComponent extends InjectComponent<ExpertSearchActivity> {
}
