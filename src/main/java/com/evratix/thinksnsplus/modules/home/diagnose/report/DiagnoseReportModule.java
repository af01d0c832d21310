/*
 * Holds the view given at construction and supplies it to the dependency graph as the report
 * contract's View binding.
 */
package com.evratix.thinksnsplus.modules.home.diagnose.report;

import dagger.Module;
import dagger.Provides;

@Module
public class DiagnoseReportModule {

    public final DiagnoseReportContract.View view;
    public DiagnoseReportModule(DiagnoseReportContract.View view) {
        this.view = view;
    }

    @Provides
    public DiagnoseReportContract.View provideView(){
        return this.view;
    }

}
