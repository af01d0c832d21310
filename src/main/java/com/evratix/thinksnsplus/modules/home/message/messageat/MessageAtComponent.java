/*
 * Declares the @FragmentScoped component that takes AppComponent as a dependency and
 * MessageAtModule as its module, and that injects MessageAtActivity through the inject method of
 * InjectComponent.
 */
package com.evratix.thinksnsplus.modules.home.message.messageat;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

@FragmentScoped
@Component(dependencies = AppComponent.class, modules = MessageAtModule.class)
public interface MessageAtComponent extends InjectComponent<MessageAtActivity> {
}
