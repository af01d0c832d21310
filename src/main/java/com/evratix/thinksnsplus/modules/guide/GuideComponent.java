package com.evratix.thinksnsplus.modules.guide;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

/**
 * {@link GuideActivity}
 *
 */
@FragmentScoped
@Component(dependencies = AppComponent.class, modules = GuideModule.class)
public interface GuideComponent extends InjectComponent<GuideActivity> {
}
