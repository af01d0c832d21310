/*
 * Shows one row per DivisionSoftDto, with a checkbox, the name, the current and latest versions
 * and a description link that opens a message dialog. The checked state is stored on the DTOs
 * themselves, so the list the caller passes in is what records the selection. Replacing the list
 * and every checkbox change both call SelnoNoListener.onRefresh(). Rows for mandatory DTOs have
 * their checkbox disabled.
 */
package diagnose.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;

import app.diag.callback.SelnoNoListener;

import com.renvenix.diagnose.module.diagnose.model.DivisionSoftDto;
import com.renvenix.diagnose.widget.dialog.BaseDialog;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.x431.diag.R;

import java.util.List;

/**
 * Description: 组合车型选择
 */
public class DivisionSoftAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Null until setDivisionSoftList is called; getCount reports 0 while it is null.
	 */
	private List<DivisionSoftDto> divisionSoftList;
	private SelnoNoListener callback;

	public DivisionSoftAdapter(Context context, SelnoNoListener callback) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.callback = callback;
	}

	public List<DivisionSoftDto> getDivisionSoftList() {
		return divisionSoftList;
	}

	/**
	 * Keeps the caller's list by reference and then calls onRefresh; the adapter itself does not
	 * call notifyDataSetChanged here.
	 */
	public void setDivisionSoftList(List<DivisionSoftDto> divisionSoftList) {
		this.divisionSoftList = divisionSoftList;
		callback.onRefresh();
	}

	@Override
	public int getCount() {
		return divisionSoftList != null ? divisionSoftList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Does no null or range check, so it relies on the list view asking only for positions
		// below getCount.
		return divisionSoftList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int i, View convertView, ViewGroup p) {
		DivisionViewHolder viewHolder = null;
		final DivisionSoftDto dto = (DivisionSoftDto) getItem(i);
		// A recycled row already has its holder in the view tag, so only a new row inflates the
		// layout and looks up its children.
		if (convertView == null) {
			viewHolder = new DivisionViewHolder();
			convertView = inflater.inflate(R.layout.thesoft_division_list_item, null);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cbox_item);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_carname_item);
			viewHolder.curVersionText = (TextView) convertView.findViewById(R.id.tv_curversion_item);
			viewHolder.upgradeVersionText = (TextView) convertView
					.findViewById(R.id.tv_upgradeversion_item);
			viewHolder.descText = (TextView) convertView.findViewById(R.id.division_softDes);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (DivisionViewHolder) convertView.getTag();
		}


		if (dto != null) {
			viewHolder.nameText.setText(dto.getSpfNameDesc());
			// The current-version line is the label, ": ", then maxOldVersion, or the "none"
			// string when that value is null or empty.
			StringBuffer sb = new StringBuffer();
			sb.append(context.getString(com.evratix.common.R.string.cur_version_txt)).append(": ");
			if (dto.getMaxOldVersion() != null && !dto.getMaxOldVersion().isEmpty())
				sb.append(dto.getMaxOldVersion());
			else
				sb.append(context.getString(com.evratix.common.R.string.personal_infomation_none));
			viewHolder.curVersionText.setText(sb.toString());
			// The latest-version text is the tip string followed by "V" and vNum, with nothing in
			// between.
			viewHolder.upgradeVersionText.setText(context.getString(com.evratix.common.R.string.division_latest_version_tip)
					+ "V" + dto.getvNum());
			// Mandatory items cannot be toggled by the user, but their checkbox still shows the
			// DTO's checked flag.
			viewHolder.checkBox.setEnabled(!(dto.isMust()));
			// Clears the old listener before setChecked; otherwise, on a recycled row, the
			// listener bound for the previous DTO would fire and write this row's state into that
			// DTO.
			viewHolder.checkBox.setOnCheckedChangeListener(null);
			viewHolder.checkBox.setChecked(dto.isChecked());
			viewHolder.checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Writes the new state back to the DTO bound to this row, then lets the owner
					// refresh.
					dto.setChecked(isChecked);
					callback.onRefresh();
				}
			});
			viewHolder.descText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BaseDialog dialog = new MessageDialog(context,
							context.getString(com.evratix.common.R.string.text_softwareintroduction), dto.getSpfDesc(), true);
					// The confirm button adds no action of its own beyond what MessageDialog does
					// on a click.
					dialog.setAlphaOnClickListener(com.evratix.common.R.string.confirm, true, new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
						}
					});
					dialog.show();
				}
			});

		}
		return convertView;
	}

	/**
	 * Caches the row's child views in the row's tag so that rebinding skips findViewById.
	 */
	public static class DivisionViewHolder {
		CheckBox checkBox;
		TextView nameText;
		TextView curVersionText;
		TextView upgradeVersionText;
		TextView descText;
	}

}
