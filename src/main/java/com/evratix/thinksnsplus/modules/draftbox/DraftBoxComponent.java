package com.evratix.thinksnsplus.modules.draftbox;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

/**
 * @describe 草稿箱
 */
@FragmentScoped
@Component(dependencies = AppComponent.class, modules = DraftBoxModule.class)
public interface DraftBoxComponent extends InjectComponent<DraftBoxFragment> {
}
