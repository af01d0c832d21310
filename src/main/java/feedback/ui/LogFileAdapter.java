package feedback.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.feedback.SendDiagnosticLogFragment;

import com.renvenix.diagnose.utils.DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Diagnostic log files in a list. In the log picker (SelectLogFileFragment) each row has a check
 * box; on the feedback form (SendDiagnosticLogFragment) each row can be removed, except while
 * diagnosing, when the list is fixed.
 */
public class LogFileAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private List<DiagnoseLogFileInfo> logFiles;
	private final SendDiagnosticLogFragment form;
	private final boolean isDiagnosing;

	public LogFileAdapter(Context context, List<DiagnoseLogFileInfo> logFiles) {
		this.inflater = LayoutInflater.from(context);
		this.logFiles = logFiles;
		this.form = null;
		this.isDiagnosing = false;
	}

	public LogFileAdapter(SendDiagnosticLogFragment form, List<DiagnoseLogFileInfo> logFiles, boolean isDiagnosing) {
		this.inflater = LayoutInflater.from(form.getActivity());
		this.logFiles = logFiles;
		this.form = form;
		this.isDiagnosing = isDiagnosing;
	}

	public void setLogFiles(List<DiagnoseLogFileInfo> logFiles) {
		this.logFiles = logFiles;
		notifyDataSetChanged();
	}

	public List<DiagnoseLogFileInfo> getCheckedFiles() {
		List<DiagnoseLogFileInfo> checked = new ArrayList<>();
		if (logFiles != null) {
			for (DiagnoseLogFileInfo info : logFiles) {
				if (info.isChecked()) {
					checked.add(info);
				}
			}
		}
		return checked;
	}

	@Override
	public int getCount() {
		return logFiles == null ? 0 : logFiles.size();
	}

	@Override
	public Object getItem(int position) {
		return logFiles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LogFileViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(com.renvenix.x431.diag.R.layout.item_feedback_log_file, parent, false);
			holder = new LogFileViewHolder();
			holder.nameText = convertView.findViewById(com.renvenix.x431.diag.R.id.tv_file_name);
			holder.checkBox = convertView.findViewById(com.renvenix.x431.diag.R.id.cb_log_file);
			holder.deleteImage = convertView.findViewById(com.renvenix.x431.diag.R.id.iv_log_file_delete);
			convertView.setTag(holder);
		} else {
			holder = (LogFileViewHolder) convertView.getTag();
		}
		DiagnoseLogFileInfo info = logFiles.get(position);
		holder.nameText.setText(new java.io.File(info.getFullFilePath()).getName());
		if (form == null) {
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.checkBox.setChecked(info.isChecked());
			holder.deleteImage.setVisibility(View.GONE);
		} else {
			holder.checkBox.setVisibility(View.GONE);
			holder.deleteImage.setVisibility(isDiagnosing ? View.GONE : View.VISIBLE);
			holder.deleteImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					form.removeLogFile(position);
				}
			});
		}
		return convertView;
	}

	public static class LogFileViewHolder {
		public TextView nameText;
		public CheckBox checkBox;
		public ImageView deleteImage;
	}
}
