package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.renvenix.diagnose.Activity.BaseActivity;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseServiceController;

import base.BaseFragment2;

import com.renvenix.diagnosemodule.bean.BasicJLDatastreamBean;

import java.util.ArrayList;

import com.renvenix.diagnose.utils.DiagnoseLogAutoFeedback;

/**
 * Base of the pages the diagnosis engine opens inside DiagnoseActivity (menus, scan, data
 * streams, input and display pages). A page builds its view in createView, loads in initData once
 * the host is ready, and refreshes in onShow each time it comes to the front; a non-empty
 * getPageTitle becomes the title bar text then. Commands to the engine go through the host's
 * DiagnoseServiceController.
 */
public abstract class BaseDiagnoseFragment extends BaseFragment2 implements View.OnClickListener {

    /** The host's head bar (BaseActivity.headView), known from onActivityCreated on. */
    public View headerView;

    /** The page's view; pages that override onCreateContentView need not implement it. */
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    /** Loads the page's data; runs once the host activity is created. */
    public void initData() {
    }

    /** Runs each time the page comes to the front. */
    public void onShow() {
    }

    /** Title bar text of the page; empty keeps the current title. */
    public String getPageTitle() {
        return "";
    }

    /** Title of the page's save confirmation; null when the page has none. */
    public String getSureTitle() {
        return null;
    }

    /** The page's data as plain text, one row a line; empty when the page shows none. */
    public String getDataSummary() {
        return "";
    }

    /** Whether the page may be closed from the title bar. */
    public boolean isCloseable() {
        return false;
    }

    public void setTitle(int resId) {
        setTitleRes(resId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() instanceof BaseActivity) headerView = ((BaseActivity) getActivity()).headView;
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        String title = getPageTitle();
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        }
        onShow();
    }

    /** The host diagnosis screen, or null when the page sits in another activity. */
    public DiagnoseActivity getDiagnoseActivity() {
        return getActivity() instanceof DiagnoseActivity ? (DiagnoseActivity) getActivity() : null;
    }

    /** The session with the diagnosis engine that the host screen runs. */
    public DiagnoseServiceController getDiagnoseController() {
        DiagnoseActivity activity = getDiagnoseActivity();
        return activity == null ? null : activity.getDiagnoseSession();
    }

    /**
     * Whether the user of this phone may operate the page: a local diagnosis (status 0), or a
     * session whose log feedback has finished. A watched remote session is not operable.
     */
    public boolean isOperable() {
        DiagnoseServiceController controller = getDiagnoseController();
        return controller == null
                || controller.getDiagnoseRunningInfo2().getDiagnoseStatue() == 0
                || DiagnoseLogAutoFeedback.isFeedbackFinished();
    }

    /** Shows or hides a view of the page or its host; a null view is left as it is. */
    public void setViewVisible(View view, boolean visible) {
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The readiness pages' report button where this device makes no report: a tip instead. */
    public void showReportBlockedTip() {
        Toast.makeText(getActivity(), com.evratix.common.R.string.report_unavailable_tip, Toast.LENGTH_SHORT).show();
    }

    /** The host's bottom buttons, found by their text or index. */
    public void setButtonEnabledByText(String text, boolean enabled) {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).setButtonEnabledByText(text, enabled);
    }

    public void setButtonVisible(String text, boolean visible) {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).setButtonVisibleByText(text, visible);
    }

    public void setButtonVisibleAt(int index, boolean visible) {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).setButtonVisible(index, visible);
    }

    public void setButtonSelectedAt(int index, boolean selected) {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).setButtonSelected(index, selected);
    }

    public boolean isButtonSelectedAt(int index) {
        return getActivity() instanceof BaseActivity && ((BaseActivity) getActivity()).getButtonState(index);
    }

    /**
     * New data for a page registered with DiagnoseServiceController.registerDataListener: the
     * engine's data stream of type dataType. The data pages override the form they show.
     */
    public void onDataChanged(String dataType, ArrayList<BasicJLDatastreamBean> dataStreams) {
    }

    /** New values for a registered page that shows a plain list (the dashboard). */
    public void onDataChanged(ArrayList<?> data) {
    }

    /** Clicks on the page's own views; a page that has clickable views overrides this. */
    @Override
    public void onClick(View v) {
    }
}
