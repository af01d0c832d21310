/*
 * Displays an aging-window page: text from the fragment arguments is read on attach, shown once
 * initData runs, then replaced by each message the diagnose controller sends after this page
 * registers as its UI callback.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.diag.callback.DiagnosePageListener;

import com.renvenix.x431.diag.R;

/**
 * 老化窗口
 */

public class AgingWindowFragment extends BaseDiagnoseFragment implements DiagnosePageListener {
    public TextView dataView;
    public String agingContent = "";

    @Override
    public String getPageTitle() {
        // A null or empty content falls back to the page's own title, so a missing argument still
        // shows a title.
        return TextUtils.isEmpty(agingContent) ? getString(com.evratix.common.R.string.fragment_title_agingwindow) : agingContent;

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_argingwindow, container, false);
    }

    @Override
    public void onMessage(String s) {
        // Relies on initData having set dataView first.
        dataView.setText(s);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key is spelled ArgingContent; getString yields null when it is absent, which
            // getPageTitle treats as empty.
            agingContent = bundle.getString("ArgingContent");
        }

    }

    @Override
    public void initData() {
        // Looked up through the activity rather than this fragment's view, so the layout must
        // already be attached.
        dataView = (TextView) getActivity().findViewById(R.id.tv_datashow);
        dataView.setText(agingContent);

        // register this page to receive messages
        getDiagnoseController().setUiCallback(this);

        // The subtitle is always the fixed title, even when argument text sets the page title.
        getDiagnoseController().getDiagnoseInfo().setSubTitle(getString(com.evratix.common.R.string.fragment_title_agingwindow));

    }
}
