/*
 * A Dagger component that injects DiagnoseReportForNetFragment within fragment scope. It takes
 * shared dependencies from AppComponent and its own bindings from DiagnoseReportModule.
 */
package com.evratix.thinksnsplus.modules.home.diagnose.report;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

@FragmentScoped
@Component(dependencies = AppComponent.class, modules = DiagnoseReportModule.class)
public interface DiagnoseReportComponent extends InjectComponent<DiagnoseReportForNetFragment> {
}
