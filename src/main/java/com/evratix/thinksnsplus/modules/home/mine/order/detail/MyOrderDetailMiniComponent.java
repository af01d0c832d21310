package com.evratix.thinksnsplus.modules.home.mine.order.detail;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

import com.evratix.thinksnsplus.modules.home.mine.order.detail.MyOrderDetailMiniModule;

/**
 *
 * @Describe （详情）
 */
@FragmentScoped
@Component(dependencies = AppComponent.class, modules = MyOrderDetailMiniModule.class)
public interface MyOrderDetailMiniComponent extends InjectComponent<MyOrderDetailMiniActivity> {
}
