package com.evratix.thinksnsplus.modules.information.infochannel;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

/**
 * AppComponent supplies Application and serviceManager, and InfoChannelModule supplies the
 * view.
 */
@FragmentScoped
@dagger.Component(dependencies = AppComponent.class, modules = InfoChannelModule.class)
public interface InfoChannelComponent extends InjectComponent<ChannelActivity> {
}
