/*
 * Opens a DiagnoseReportFragment as this screen's content, building a new instance whenever
 * TSActivity asks for one, and injects no components.
 */
package com.renvenix.diagnose.activity.report;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

import app.core.diagnose.ui.report.page.view.DiagnoseReportFragment;

public class DiagnoseReportActivity extends TSActivity {
    @Override // com.evratix.baseproject.base.TSActivity
    public void componentInject() {
    }

    @Override // com.evratix.baseproject.base.TSActivity
    public Fragment getFragment() {
        return new DiagnoseReportFragment();
    }
}
