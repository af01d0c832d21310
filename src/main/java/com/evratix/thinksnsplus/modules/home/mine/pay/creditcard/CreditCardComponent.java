package com.evratix.thinksnsplus.modules.home.mine.pay.creditcard;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import inject.ComponentSpec;

/**
 * One instance per fragment: AppComponent supplies shared dependencies and CreditCardModule
 * supplies the view.
 */
@FragmentScoped
@ComponentSpec(dependencies = AppComponent.class, modules = CreditCardModule.class)
public interface CreditCardComponent extends InjectComponent<CreditCardFragment> {
}
