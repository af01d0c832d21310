package com.evratix.thinksnsplus.modules.home.diagnose.report;

import l10.g_2;
import l10.h_2;

@g_2
public class DiagnoseReportModule {

    public final DiagnoseReportContract.View view;
    /**
     * Stores the view as given. A null view is only rejected later, by the generated factory.
     */
    public DiagnoseReportModule(DiagnoseReportContract.View view) {
        this.view = view;
    }

    @h_2
    public DiagnoseReportContract.View provideView(){
        return this.view;
    }

}
