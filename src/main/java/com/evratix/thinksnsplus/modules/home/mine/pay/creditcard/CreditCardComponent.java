/*
 * Wires the credit card screen: takes app-wide dependencies from AppComponent, adds
 * CreditCardModule's view binding, and injects into CreditCardFragment.
 */
package com.evratix.thinksnsplus.modules.home.mine.pay.creditcard;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

@FragmentScoped
@Component(dependencies = AppComponent.class, modules = CreditCardModule.class)
public interface CreditCardComponent extends InjectComponent<CreditCardFragment> {
}
