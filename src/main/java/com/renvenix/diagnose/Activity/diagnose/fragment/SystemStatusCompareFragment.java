/*
 * Shows two lists of system statuses side by side in an expandable list under the "pre" and "post"
 * headers. initData reads the "ChosenSystemStatus" and "SystemStatus" lists from the fragment
 * arguments and filters each with StatusFilter using 1. initView then pairs them into groups
 * through DeviceUtils2.buildCompareGroups and expands every group. Leaving the screen clears the
 * add flag on the system statuses, and the back key pops the back stack through this fragment.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import app.diagnose.config.DeviceUtils2;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;
import com.evratix.common.R;

import adapter.StatusFilter;
import diagnose.adapter.SystemStatusAdapter;

import java.util.ArrayList;

public class SystemStatusCompareFragment extends BaseDiagnoseFragment {
    public TextView preText;
    public TextView postText;
    public ExpandableListView systemCodeList;

    /**
     * Both lists start empty in initData and are replaced only when their argument keys are
     * present.
     */
    public ArrayList<BasicSystemStatusBean> systemStatuses;
    public ArrayList<BasicSystemStatusBean> chosenStatuses;
    /**
     * Built from the two lists in initView; the adapter and the group expansion both read it.
     */
    public ArrayList<BasicSystemStatusBean> comparedGroups;
    public SystemStatusAdapter adapter;
    /** The legend of the compare results, where the layout has one. */
    public TextView firstLabel;
    public TextView secondLabel;
    public TextView thirdLabel;


    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.renvenix.x431.diag.R.layout.fragment_systemstatuscode_compare, container, false);
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.btn_compares_results);
    }

    @Override
    public void initData() {
        chosenStatuses = new ArrayList<>();
        systemStatuses = new ArrayList<>();
        Bundle bundleArgs = getFragmentArgs();
        // If "ChosenSystemStatus" holds null, chosenStatuses stays null and is not filtered.
        if (bundleArgs.containsKey("ChosenSystemStatus")) {
            chosenStatuses = (ArrayList<BasicSystemStatusBean>) bundleArgs.getSerializable("ChosenSystemStatus");
            if (chosenStatuses != null)
                chosenStatuses = StatusFilter.filterStatuses(chosenStatuses, 1);
        }
        if (bundleArgs.containsKey("SystemStatus")) {
            systemStatuses = (ArrayList<BasicSystemStatusBean>) bundleArgs.getSerializable("SystemStatus");
            // Unlike the chosen list, this one is filtered without a null check.
            systemStatuses = StatusFilter.filterStatuses(systemStatuses, 1);
        }
        initView();
    }

    private void initView() {
        setTitle(R.string.btn_compares_results);
        preText = getActivity().findViewById(com.renvenix.x431.diag.R.id.tv_sys_code_pre);
        postText = getActivity().findViewById(com.renvenix.x431.diag.R.id.tv_sys_code_post);
        preText.setText(R.string.pre);
        postText.setText(R.string.post);
        // All three legends are set unselected; loadStatusLabel ignores any that are null.
        loadStatusLabel(firstLabel, false);
        loadStatusLabel(secondLabel, false);
        loadStatusLabel(thirdLabel, false);
        systemCodeList = getActivity().findViewById(com.renvenix.x431.diag.R.id.lv_sys_code_list);
        // The chosen list is passed first and the full list second.
        comparedGroups = DeviceUtils2.buildCompareGroups(chosenStatuses, systemStatuses);
        adapter = new SystemStatusAdapter(hostActivity, comparedGroups);
        systemCodeList.setAdapter(adapter);
        // Every group is opened, so each compared entry shows without a tap. With 3 groups,
        // indexes 0, 1 and 2 are expanded.
        for (int i = 0; i < comparedGroups.size(); i++) {
            systemCodeList.expandGroup(i);
        }
    }

    /** Shows a legend entry, marked when selected; a legend the layout lacks is skipped. */
    private void loadStatusLabel(TextView label, boolean selected) {
        if (label != null) {
            label.setSelected(selected);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the flag on each entry of the filtered list held here.
        for (int i = 0; i < systemStatuses.size(); i++) {
            systemStatuses.get(i).setIsAdd(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 1: pop this entry inclusively
            (getActivity()).getSupportFragmentManager().popBackStackImmediate(SystemStatusCompareFragment.class.getName(), 1);
            return true;
        }
        // Keys other than back go to the base fragment.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // systemCodeList is bound in initView, which runs from initData.
        systemCodeList.requestFocus();
    }
}
