package com.evratix.thinksnsplus.modules.wallet.bill;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

@FragmentScoped
@Component(dependencies = AppComponent.class, modules = BillModule.class)
public interface BillComponent extends InjectComponent<BillActivity> {
}
