/*
 * Adapts a list of BasicSpeciaFunctionBean items for an Android list widget and maps a position to
 * a feedback command from its row in a grid of colums columns; the feedback type is always the
 * string 36.
 */
package com.renvenix.diagnosemodule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renvenix.diagnosemodule.bean.BasicSpeciaFunctionBean;

import java.util.ArrayList;

public class BaseSpeciaFunctionListAdapter extends BaseAdapter {

	public ArrayList<BasicSpeciaFunctionBean> list;
	private Context mContext;
	public int colums;

	public BaseSpeciaFunctionListAdapter(ArrayList<BasicSpeciaFunctionBean> data, Context context, int colum) {
		this.list = data;
		this.mContext = context;
		this.colums = colum;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	public String getFeedbackCmd(int postion) {
		// Integer division gives the row: with colums 3, position 7 yields 7/3 = 2, so cmd is 82;
		// colums of 0 throws ArithmeticException.
		int cmd = (postion / colums) + 80;
		String cmdStr = "" + cmd;
		return cmdStr;
	}

	public String getFeedbackType() {
		return "36";
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position,View convertView, ViewGroup parent) {
		View view=convertView;
		return view;
	}

}
