package com.renvenix.diagnose.Activity.diagnose.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.datastream.graph.DataStreamManager;
import app.diagnose.ui.BundleFactory;

import com.renvenix.diagnose.Activity.diagnose.fragment.BaseDataStreamFragment;
import com.renvenix.diagnose.Activity.diagnose.fragment.DataStreamFragment;
import com.renvenix.diagnose.Activity.diagnose.fragment.DataStreamSelectFragment;
import com.renvenix.diagnose.Activity.diagnose.fragment.MenuFragment;
import com.renvenix.diagnose.Activity.diagnose.fragment.MultiInputFragment;
import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;
import com.renvenix.diagnosemodule.bean.BasicFaultCodeBean;
import com.renvenix.diagnosemodule.bean.BasicInputBean;
import com.renvenix.diagnosemodule.bean.BasicMenuBean;
import com.renvenix.diagnosemodule.bean.BasicSelectMenuBean;
import com.renvenix.diagnosemodule.listener.OnDiagnoseDataListener;

import java.util.ArrayList;

/**
 * Hands the pages the diagnosis engine sends on to the diagnose screen: a menu opens the menu
 * page, an input request the input page, a data stream selection the selection page, the first
 * data stream values the data stream page; later values go to the data stream or graph page
 * showing, fault codes to the page showing, as the bundles BundleFactory builds for them.
 */
public class DataListener implements OnDiagnoseDataListener {
    private final DiagnoseServiceController controller;

    public DataListener(DiagnoseServiceController controller) {
        this.controller = controller;
    }

    @Override
    public void onDiagnoseDatastreamCallback(String uiType, ArrayList<BasicDataStreamBean> streams, String title,
                                             String pageIndex, String count) {
        Bundle bundle = BundleFactory.dataStreamShowBundle(uiType, streams, title, pageIndex, count);
        Fragment page = controller.activity.diagFragment.currentPage();
        if (page instanceof DataStreamFragment || page instanceof BaseDataStreamFragment) {
            controller.activity.refreshDiagFragment(bundle);
            DataStreamManager.getInstance().addValues(streams);
        } else {
            Fragment fragment = new DataStreamFragment();
            fragment.setArguments(bundle);
            controller.showFragment(fragment, uiType, false);
            DataStreamManager.getInstance().addValues(streams);
        }
    }

    @Override
    public void onDiagnoseMenuCallback(String menuType, String title, String help, int firstItem, int firstItemForDiag,
                                       ArrayList<BasicMenuBean> menus) {
        Fragment fragment = new MenuFragment();
        fragment.setArguments(BundleFactory.menuBundle(menuType, title, help, firstItem, firstItemForDiag, menus));
        controller.showFragment(fragment, menuType, false);
    }

    @Override
    public void onDiagnoseInputCallback(String inputType, String title, ArrayList<BasicInputBean> inputs) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("InputData", inputs);
        bundle.putString("Title", title);
        bundle.putString("type", inputType);
        Fragment fragment = new MultiInputFragment();
        fragment.setArguments(bundle);
        controller.showFragment(fragment, inputType, false);
    }

    @Override
    public void onDiagnoseDatastreamSelectMenuDataCallback(String uiType, ArrayList<BasicSelectMenuBean> items, boolean refresh) {
        Fragment fragment = new DataStreamSelectFragment();
        fragment.setArguments(BundleFactory.dataStreamSelectBundle(items, refresh));
        controller.showFragment(fragment, uiType, false);
    }

    @Override
    public void onDiagnoseFaultCodeDataCallback(String funType, ArrayList<BasicFaultCodeBean> faultCodes) {
        controller.activity.refreshDiagFragment(BundleFactory.faultCodeBundle(funType, faultCodes));
    }
}
