/*
 * Shows a grid of data stream items passed in the fragment arguments and forwards the checked
 * ones. onAttach reads the list from the bundle, builds the adapter and registers this fragment as
 * its selection callback. initData runs initView, which binds that adapter to the grid and sets up
 * the bottom buttons. Button 0 checks the items currently visible, and button 1 sends the checked
 * items on. onSelectionChanged keeps button 0's selected state in step with whether every item is
 * checked.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.renvenix.diagnosemodule.bean.BasicSelectMenuBean;
import com.renvenix.x431.diag.R;

import java.util.ArrayList;

import app.report2.ToastUtils2;

import diagnose.adapter.SelectMenuAdapter;

/**
 * 可以选择数据流
 *
 *
 */
public class DataStreamSelectFragment extends BaseDiagnoseFragment implements AdapterView.OnItemClickListener {

	public GridView dataStreamGrid = null;
	public SelectMenuAdapter adapter = null;
	public ArrayList<BasicSelectMenuBean> dataStreams = null;

	private void initView() {
		dataStreamGrid = (GridView) getActivity().findViewById(R.id.gridview_select);
		setBottomMenuItems(new String[] {}, com.evratix.common.R.string.btn_pageselectall,com.evratix.common.R.string.btn_confirm);
		if (dataStreams != null) {
			dataStreamGrid.setAdapter(adapter);
		}
		// Taps are only handled while checks are enabled; otherwise tapping an item does nothing.
		if (isMultiMode()) {
			dataStreamGrid.setOnItemClickListener(this);
		}
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_datastream_custom_select, container, false);
		return view;
	}

	@Override
	public String getPageTitle() {
		return getString(com.evratix.common.R.string.fragment_title_datastreamselect);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// A missing key yields null, which leaves the adapter null and the grid without an
			// adapter.
			dataStreams = (ArrayList<BasicSelectMenuBean>) bundle.getSerializable("DataStreamSelect");
			if (dataStreams != null) {
				// "DataStream" keeps the checks of the last selection of the same streams.
				adapter = new SelectMenuAdapter(dataStreams, "DataStream", activity, false, false, 0, "");
				adapter.setSelectionCallback(this);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (isMultiMode()) {
			adapter.toggleItem(position);
		}
	}

	@Override
	public void onBottomItemClick(int id, View view) {
		super.onBottomItemClick(id, view);
		switch (id) {
			case 0:
				// Checks only the on-screen range, for example positions 4 through 11 when
				// scrolled partway down.
				adapter.checkRange(dataStreamGrid.getFirstVisiblePosition(), dataStreamGrid.getLastVisiblePosition());
				break;
			case 1:
				// The jump type is reset before the count check, so it happens even when nothing
				// is forwarded.
				getDiagnoseActivity().getRunningInfo().setDataStreamJumpType(0);
					if(adapter.countChecked()==0){
					    ToastUtils2.showToast(getView(), context,context.getString(com.evratix.common.R.string.toast_need_one_item));
				    }else{
					//跳转到对应的界面
					String dataStreamIds = adapter.buildCheckString();
					getDiagnoseActivity().forwardCommand("3", dataStreamIds, 3);
			       }
				break;

		}
	}

	@Override
	public void initData() {
		initView();
	}

	/** Whether a tap on a grid item checks it, as its check box does: while checks are enabled. */
	private boolean isMultiMode() {
		// The null check is needed because the adapter is built only when the arguments hold a
		// list.
		return adapter != null && adapter.isCheckEnabled();
	}

	/** A check box changed a check: the select-all button (0) shows whether all are checked. */
	public void onSelectionChanged() {
		// Runs only as the adapter's callback, so the adapter exists here.
		setButtonSelectedAt(0, adapter.isAllChecked());
	}

}
