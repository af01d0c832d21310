package com.evratix.thinksnsplus.modules.draftbox;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import di.InjectorComponent;

/**
 * @describe 草稿箱
 */
@FragmentScoped
@InjectorComponent(dependencies = AppComponent.class, modules = DraftBoxModule.class)
public interface DraftBoxComponent extends InjectComponent<DraftBoxFragment> {
}
