package com.evratix.thinksnsplus.modules.wallet.integration.detail;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

/**
 * Fragment-scoped injector for IntegrationDetailFragment; it needs an AppComponent and a
 * IntegrationDetailModule to build.
 */
@FragmentScoped
@Component(dependencies = AppComponent.class, modules = IntegrationDetailModule.class)
public interface IntegrationDetailComponent extends InjectComponent<IntegrationDetailFragment> {

}
