/*
 * Dagger component for the order detail screen, scoped per fragment. It takes shared bindings from
 * AppComponent, adds MyOrderDetailModule, and injects MyOrderDetailActivity.
 */
package com.evratix.thinksnsplus.modules.home.mine.order.detail;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

@FragmentScoped
@Component(dependencies = AppComponent.class, modules = MyOrderDetailModule.class)
public interface MyOrderDetailComponent extends InjectComponent<MyOrderDetailActivity>{

}
