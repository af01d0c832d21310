package com.evratix.thinksnsplus.modules.information.publish.detail;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

//指定Moudel中的作用域
@FragmentScoped
//指定Component形式
@component.ComponentSpec(dependencies = AppComponent.class, modules = EditeInfoDetailModule.class)
public interface EditeInfoDetailComponent extends InjectComponent<EditeInfoDetailActivity> {
}
