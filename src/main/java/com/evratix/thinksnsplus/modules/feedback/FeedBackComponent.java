/*
 * Declares the feedback component: it takes repositories from AppComponent, takes the view from
 * FeedBackModule, and injects FeedBackActivity.
 */
package com.evratix.thinksnsplus.modules.feedback;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

@FragmentScoped
@Component(dependencies = AppComponent.class, modules = FeedBackModule.class)
public interface FeedBackComponent extends InjectComponent<FeedBackActivity> {
}
