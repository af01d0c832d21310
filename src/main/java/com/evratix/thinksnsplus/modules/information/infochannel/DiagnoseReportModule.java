package com.evratix.thinksnsplus.modules.information.infochannel;

import l10.g_2;
import l10.h_2;

@g_2
public class DiagnoseReportModule {

    public InfoChannelConstract.View view;

    /**
     * The view is stored as given. A null is accepted here and rejected only when it is provided.
     */
    public DiagnoseReportModule(InfoChannelConstract.View view) {
        this.view = view;
    }

    @h_2
    public InfoChannelConstract.View provideView() {
        return view;
    }

}
