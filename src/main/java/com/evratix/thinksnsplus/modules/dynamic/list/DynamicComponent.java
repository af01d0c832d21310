/*
 * Dagger component that injects DynamicFragment at fragment scope, taking bindings from
 * AppComponent plus ShareModule and DynamicModule.
 */
package com.evratix.thinksnsplus.modules.dynamic.list;

import com.evratix.baseproject.impl.share.ShareModule;
import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

@FragmentScoped
@Component(dependencies = AppComponent.class, modules = {ShareModule.class, DynamicModule.class})
public interface DynamicComponent extends InjectComponent<DynamicFragment> {
}
