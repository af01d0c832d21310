/*
 * Dagger component for the topic detail screen. It is fragment-scoped, depends on AppComponent,
 * and combines TopicDetailModule and ShareModule to inject a TopicDetailActivity.
 */
package com.evratix.thinksnsplus.modules.q_a.detail.topic;

import com.evratix.baseproject.impl.share.ShareModule;
import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

import app.modules.core.feature.ui.topic.detail.TopicDetailModule;

@FragmentScoped
@Component(dependencies = AppComponent.class, modules = {TopicDetailModule.class, ShareModule.class})
public interface TopicDetailComponent extends InjectComponent<TopicDetailActivity> {

}
