/*
 * Dialog listing the diagnostic log files that match a device serial number and software package
 * id from its arguments, letting the user check some of them. onActivityCreated reads the
 * arguments, then loadLogFiles wires the list, searches the log files, keeps the matches,
 * pre-checks those in the passed selection and posts a message that hands the list to the adapter.
 * Confirming with at least one checked file passes the files to PhotoSelector.pendingCallback when
 * it is set, then closes the dialog. The dialog is sized as a percentage of the screen on resume
 * and on each configuration change.
 */
package com.renvenix.feedback;

import android.app.DialogFragment;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvenix.diagnose.utils.DiagnoseLogInfoSearchUtil;
import com.renvenix.diagnose.utils.DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo;
import com.evratix.common.R;

import app.report2.ToastUtils2;

import feedback.ui.LogFileAdapter;

import androidx.annotation.Nullable;

import photo.PhotoSelector;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class SelectLogFileFragment extends DialogFragment implements View.OnClickListener {
	public View rootView;
	public LogFileAdapter logAdapter;
	public ListView logListView;
	public TextView confirmButton;

	public List<DiagnoseLogFileInfo> logFiles;
	public final int refreshMessageWhat = 1;
	/**
	 * An empty or null serial number makes loadLogFiles skip the search results, so the list stays
	 * empty.
	 */
	public String serialNo = "";
	public String softPackageId = "";
	public Context context;

	/**
	 * Files passed in under "SelectedFiles"; a search result is pre-checked when contains finds it
	 * here, which relies on the info type's equals.
	 */
	public List<DiagnoseLogFileInfo> selectedFiles;

	/**
	 * Created during construction, so it runs on the thread that built the fragment. It only
	 * passes the current logFiles to the adapter.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case refreshMessageWhat:
				logAdapter.setLogFiles(logFiles);
				break;
			default:
				break;
			}
		}
	};

	public List<DiagnoseLogFileInfo> getCheckedFiles() {
		return logAdapter.getCheckedFiles();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		updateDialogSize();
	}

	/**
	 * Width and height percentages come from integer resources and use integer division. For
	 * example, 80 and 60 on a 1000 by 500 display give 800 by 300. getDialog must already exist,
	 * which holds in onResume.
	 */
	public void updateDialogSize() {
		int wpercent = getResources().getInteger(R.integer.select_photo_diaglog_wid);
		int hpercent = getResources().getInteger(R.integer.select_photo_dialog_hei);
		Window window = getDialog().getWindow();
		window.setLayout(window.getWindowManager().getDefaultDisplay().getWidth() * wpercent / 100,
				window.getWindowManager().getDefaultDisplay().getHeight() * hpercent / 100);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
		setCancelable(true);
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(com.renvenix.x431.diag.R.layout.fragment_select_log_file, container, false);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		updateDialogSize();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle b = getArguments();
		if (null != b) {
			// getString returns null for a missing key, so absent ids become null rather than
			// keeping the empty defaults.
			softPackageId = b.getString("SoftPackageId");
			serialNo = b.getString("serialNo");
		}
		context = getActivity();
		if (b != null && b.containsKey("SelectedFiles")) {
			selectedFiles = (ArrayList<DiagnoseLogFileInfo>) b.getSerializable("SelectedFiles");
		}
		// Runs only after the activity exists, because loadLogFiles uses context and rootView.
		loadLogFiles();
	}

	public final void loadLogFiles() {
		logListView = (ListView) rootView.findViewById(com.renvenix.x431.diag.R.id.lv_select_log_file);
		logListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Flips the model's checked flag and sets the visible checkbox of the tapped row
				// directly, without notifying the adapter.
				logFiles.get(position).setChecked(!logFiles.get(position).isChecked());
				LogFileAdapter.LogFileViewHolder holder = (LogFileAdapter.LogFileViewHolder) view.getTag();
				holder.checkBox.setChecked(logFiles.get(position).isChecked());
			}
		});
		confirmButton = (TextView) rootView.findViewById(com.renvenix.x431.diag.R.id.tv_confirm);
		confirmButton.setOnClickListener(this);

		// On the first call logFiles is still null here; the filled list reaches the adapter later
		// through the refresh message.
		logAdapter = new LogFileAdapter(context, logFiles);
		logListView.setAdapter(logAdapter);
		Vector<DiagnoseLogFileInfo> filesInfo = DiagnoseLogInfoSearchUtil.searchLogFiles(0);
		if (logFiles == null) {
			logFiles = new ArrayList<DiagnoseLogFileInfo>();
		} else {
			logFiles.clear();
		}
		// A file is kept only when its device serial equals serialNo and its vehicle software name
		// equals softPackageId by TextUtils.equals, so a null id matches only a null name.
		if (!TextUtils.isEmpty(serialNo)) {
			for (int i = 0; i < filesInfo.size(); i++) {
				if (serialNo.equals(filesInfo.get(i).getDeviceSN())
						&& TextUtils.equals(softPackageId, filesInfo.get(i).getVehicleSoftname())) {
					logFiles.add(filesInfo.get(i));
					if (selectedFiles != null && !selectedFiles.isEmpty()) {
						if (selectedFiles.contains(filesInfo.get(i))) {
							// The flag is set on the same object now in logFiles, so the adapter
							// shows it ticked.
							filesInfo.get(i).setChecked(true);
						}

					}

				}

			}
		}
		// Hands the filled list to the adapter through handler rather than calling setLogFiles
		// here.
		handler.sendEmptyMessage(refreshMessageWhat);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == com.renvenix.x431.diag.R.id.tv_confirm) {
			// The checked files are taken from the adapter at click time; with none checked, the
			// dialog stays open and shows a toast.
			if (getCheckedFiles() != null && !getCheckedFiles().isEmpty()) {
				if (PhotoSelector.pendingCallback != null) {
					PhotoSelector.pendingCallback.setLogFiles(getCheckedFiles());
				}
				dismiss();
			} else {
				ToastUtils2.show(getView(), context, context.getString(R.string.common_unselect_any));
			}
		}
	}
}
