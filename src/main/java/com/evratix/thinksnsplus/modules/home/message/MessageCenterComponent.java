/*
 * Declares the fragment-scoped component that injects MessageCenterFragment from MessageViewModule
 * and AppComponent; DaggerMessageComponent's builder returns its implementation.
 */
package com.evratix.thinksnsplus.modules.home.message;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

@FragmentScoped
@Component(modules = MessageViewModule.class, dependencies =
        AppComponent.class)
public interface MessageCenterComponent extends InjectComponent<MessageCenterFragment> {

}
