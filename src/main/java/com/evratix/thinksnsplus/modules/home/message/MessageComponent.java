/*
 * Declares a fragment-scoped component built from the same MessageViewModule and AppComponent that
 * injects a MessageCenterView through InjectComponent.
 */
package com.evratix.thinksnsplus.modules.home.message;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

import app.di.message.MessageCenterView;

@FragmentScoped
@Component(modules = MessageViewModule.class, dependencies =
        AppComponent.class)
public interface MessageComponent extends InjectComponent<MessageCenterView> {

}
