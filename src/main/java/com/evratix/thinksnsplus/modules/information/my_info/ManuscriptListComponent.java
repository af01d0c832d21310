package com.evratix.thinksnsplus.modules.information.my_info;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

/**
 * 我的稿件component
 */
@FragmentScoped
@Component(modules = ManuscriptListModule.class,dependencies = AppComponent.class)
public interface ManuscriptListComponent extends InjectComponent<DiagnoseReportModule_ProvideViewFactory> {
}
