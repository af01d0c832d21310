package com.renvenix.diagnose.Activity;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

import report.webview.ReportFragment;

/**
 * Shows a web page inside the app (a diagnosis report, a policy page): hosts ReportFragment with
 * the intent's extras as its arguments ("url", "title", "share", the report's car and "is_report").
 */
public class WebViewActivity extends TSActivity {
    @Override
    protected Fragment getFragment() {
        return ReportFragment.newInstance(getIntent().getExtras());
    }

    /**
     * Left empty, so nothing is injected for this screen.
     */
    @Override
    protected void componentInject() {
    }
}
