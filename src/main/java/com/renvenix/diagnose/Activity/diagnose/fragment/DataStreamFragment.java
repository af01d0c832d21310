package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import diagnose.adapter.DataStreamAdapter2;

/**
 * The data stream page: the streams the diagnosis engine sends (bundle key "DataStreamShow", with
 * its type, title and count), one row each, refreshed in place as the engine sends new values. A
 * row's graph button opens the graph page of that stream.
 */
public class DataStreamFragment extends DataStreamPresenter {
    /** Stream sns the engine marks to show in red, in bold, and highlighted. */
    public static Set<Integer> redTextSns = new HashSet<>();
    public static Set<Integer> boldTextSns = new HashSet<>();
    public static Set<Integer> highlightedSns = new HashSet<>();
    /** Whether charting a sub-item is reported to the page. */
    public static boolean subItemCallbackEnabled = true;

    public ListView listView;
    public TextView titleView;
    public DataStreamAdapter2 adapter;
    public String uiType;
    public double rangeMax;
    public double rangeMin;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.renvenix.x431.diag.R.layout.fragment_datastream_list, container, false);
    }

    @Override
    public void initData() {
        Bundle args = getFragmentArgs() != null ? getFragmentArgs() : getArguments();
        uiType = args == null ? "" : args.getString("DataStreamShow_Type", "");
        listView = getView().findViewById(com.renvenix.x431.diag.R.id.lv_datastream);
        titleView = getView().findViewById(com.renvenix.x431.diag.R.id.tv_datastream_title);
        adapter = new DataStreamAdapter2(uiType, "0", getActivity(), false);
        adapter.setDiagnoseFragment(this);
        adapter.setGraphListener(this::openGraph);
        listView.setAdapter(adapter);
        show(args);
    }

    /** New values from the engine replace the rows shown. */
    @Override
    public void setFragmentArgs(Bundle bundle) {
        super.setFragmentArgs(bundle);
        if (adapter != null) {
            show(bundle);
        }
    }

    @SuppressWarnings("unchecked")
    private void show(Bundle args) {
        if (args == null || !args.containsKey("DataStreamShow")) {
            return;
        }
        titleView.setText(args.getString("DataStreamShow_Title", ""));
        adapter.setDataStreams((ArrayList<BasicDataStreamBean>) args.getSerializable("DataStreamShow"));
    }

    /** Opens the graph page of the stream at that position, over the streams shown. */
    public void openGraph(int position) {
        StringBuilder mask = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            mask.append(i == position ? '1' : '0');
        }
        Bundle args = new Bundle();
        args.putString(BaseDataStreamFragment.DATA_STREAM_MASK, mask.toString());
        args.putString(BaseDataStreamFragment.DATA_STREAM_SHOW_TYPE, uiType);
        args.putInt(BaseDataStreamFragment.DATA_STREAM_COUNT, adapter.getCount());
        args.putInt(BaseDataStreamFragment.DATA_STREAM_CUR_PAGE, 0);
        CombinedGraphFragment graph = new CombinedGraphFragment();
        graph.setArguments(args);
        getDiagnoseActivity().showFragment(graph, CombinedGraphFragment.TAG, true);
    }

    @Override
    public void onDataStreamClicked(boolean pickMode, int position) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGraphRequested(boolean pickMode, int position, boolean subItem, int positionInParent) {
        adapter.selectedPosition = position;
        adapter.toggleChecked(position);
    }

    @Override
    public void onValueRangeSet(double max, double min) {
        rangeMax = max;
        rangeMin = min;
    }
}
