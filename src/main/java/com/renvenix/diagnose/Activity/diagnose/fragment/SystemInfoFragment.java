/*
 * Reads a GB2312 text file under the data root and shows it as a two-column table of labels and
 * values. For each non-empty line, readInfoFile keeps the text before the first plus sign, keyed
 * by consecutive indices from 0. initView, run from onShow, clears the activity's main_area table
 * and adds one row per entry, split at colons into a label cell and a value cell. The back key
 * goes to onHomeClick.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenix.x431.diag.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import app.diagnose.config.StoragePaths;

public class SystemInfoFragment extends BaseDiagnoseFragment {
	public static final String DATA_DIR = "df_data/";
	public static final String DATA_FILE_NAME = "InfData.txt";
	/**
	 * Resolved once, when the class is initialized, from StoragePaths.getDataRoot followed by
	 * df_data/InfData.txt.
	 */
	public static final String DATA_FILE_PATH = StoragePaths.getDataRoot() + DATA_DIR + DATA_FILE_NAME;

	/**
	 * Empty lines are skipped without using up an index, so the keys always run from 0 to size-1,
	 * which initView relies on. A missing path shows a toast and returns an empty map; an
	 * exception is printed and whatever was read so far is returned.
	 */
	public Map<Integer, String> readInfoFile(String fileName) {
		Map<Integer, String> infoMap = new HashMap<Integer, String>();
		File file = null;
		InputStreamReader isr = null;
		BufferedReader reader = null;

		try {
			file = new File(fileName);
			if (file.isFile() && file.exists()) { // 判断文件是否存在
				isr = new InputStreamReader(new FileInputStream(file), "GB2312");
				reader = new BufferedReader(isr);
				String lineTEXT = null;
				int line = 0;
				while ((lineTEXT = reader.readLine()) != null) {
					if (!"".equals(lineTEXT)) {
						// The plus sign is escaped because split takes a regex; "a:b+c" keeps
						// "a:b".
						String sBuff[] = lineTEXT.split("\\+");
						lineTEXT = sBuff[0];
						infoMap.put(line, lineTEXT);
						line++;
					}
				}
				isr.close();
				reader.close();
			} else {
				Toast.makeText(getActivity(), "can not find file", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return infoMap;
	}

	private void initView() {
		Map<Integer, String> infoMap = readInfoFile(DATA_FILE_PATH);
		int size = infoMap.size();
		// Looked up on the activity, not on this fragment's view. removeAllViews makes repeated
		// onShow calls replace the rows instead of adding more.
		TableLayout group = (TableLayout) getActivity().findViewById(R.id.main_area);
		group.removeAllViews();
		group.setStretchAllColumns(true);// 设置表格
		for (int j = 0; j < size; j++) {
			String result = infoMap.get(j);
			TableRow tr = new TableRow(context);// 创建行
			for (int i = 0; i < 2; i++) {
				TextView cell = new TextView(context);
				cell.setTextSize(26);
				// A missing part shows as empty text. Only the
				// first two parts show: "a:b:c" gives "a:" and "b".
				String[] mResults = result.split(":");
				if (i == 0) {
					cell.setTextColor(context.getResources().getColor(com.evratix.common.R.color.black));
					cell.setText((mResults.length > 0 ? mResults[0] : "") + ":");
				} else {
					cell.setTextColor(context.getResources().getColor(com.evratix.common.R.color.white));
					cell.setText(mResults.length > 1 ? mResults[1] : "");
				}
				cell.setBackgroundResource(R.drawable.table_flow_chart_bg);
				tr.addView(cell);

			}
			// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, with a weight of 1.
			group.addView(tr, new TableLayout.LayoutParams(- 1, - 2, 1.0f));
		}
	}

	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.layout_flow_chart_data_show, container, false);

		return contentView;
	}

	@Override
	public String getPageTitle() {
		return getString(com.evratix.common.R.string.report_car_sys_information);
	}

	@Override
	public void onCreate(Bundle savedInstanceBundle) {
		super.onCreate(savedInstanceBundle);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			// Back is consumed here and routed to onHomeClick; other keys go to the base class.
			case KeyEvent.KEYCODE_BACK :
				onHomeClick();
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean isCloseable() {
		return true;
	}

	@Override
	public void onShow() {
		initView();
	}
}
