package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnosemodule.bean.BasicFaultCodeBean;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;
import com.renvenix.diagnosemodule.utils.ByteHexHelper;

import java.util.ArrayList;

import diagnose.adapter.FaultCodeListAdapter;

/**
 * The fault codes the diagnosis engine read: every code of the systems it sends ("SystemStatus"),
 * in one list. Tapping a code's freeze button asks the engine for that code's freeze frame.
 */
public class FaultCodeFragment extends FaultCodeCallback {
    /** The engine function that sent the codes; "26" is the read that may continue. */
    public String dataType = "";
    public String codeType = "";
    public ArrayList<BasicSystemStatusBean> systems = new ArrayList<>();
    public ArrayList<BasicFaultCodeBean> faultCodes = new ArrayList<>();
    public FaultCodeListAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            codeType = args.getString("Code_Type", "");
            dataType = args.getString("DataType", "");
            ArrayList<BasicSystemStatusBean> list = (ArrayList<BasicSystemStatusBean>) args.getSerializable("SystemStatus");
            if (list != null) {
                systems = list;
            }
        }
        faultCodes.clear();
        for (BasicSystemStatusBean system : systems) {
            if (system.getSystemFaultCodeBean() != null) {
                faultCodes.addAll(system.getSystemFaultCodeBean());
            }
        }
        ListView listView = new ListView(getActivity());
        adapter = new FaultCodeListAdapter(faultCodes, getActivity());
        adapter.setCallback(this);
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public void onFaultCodeItemClick(View view, int position) {
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        DiagnoseActivity activity = getDiagnoseActivity();
        if (activity != null && isOperable()) {
            activity.forwardCommand(dataType, ByteHexHelper.intToTwoHexString(position), 3);
        }
    }

    @Override
    public boolean isFreezeEnabled() {
        return "26".equals(dataType);
    }
}
