/*
 * Declares the report component: it draws on AppComponent and ReportModule and, through
 * InjectComponent, offers injection into a ReportActivity.
 */
package com.evratix.thinksnsplus.modules.report;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

@FragmentScoped
@Component(dependencies = AppComponent.class, modules = ReportModule.class)
public interface ReportComponent extends InjectComponent<ReportActivity> {
}
