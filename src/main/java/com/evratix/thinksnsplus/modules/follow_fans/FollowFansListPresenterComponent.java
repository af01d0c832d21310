/*
 * Declares a fragment-scoped Dagger component that gets its dependencies from AppComponent and its
 * bindings from FollowFansListPresenterModule, and injects into FollowFansListPresenter through
 * InjectComponent.
 */
package com.evratix.thinksnsplus.modules.follow_fans;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

import lib.social.core.modules.followfans.FollowFansListPresenter;
import lib.social.core.modules.followfans.FollowFansListPresenterModule;

@FragmentScoped
@Component(dependencies = AppComponent.class, modules = FollowFansListPresenterModule.class)
public interface FollowFansListPresenterComponent extends InjectComponent<FollowFansListPresenter> {
}
