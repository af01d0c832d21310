package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.List;

/**
 * The system errors a user can tick on the diagnostic-log feedback form: one check box per item,
 * the ticked positions kept in the list given to the constructor.
 */
public class SystemErrorAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List<String> items;
	private final List<Integer> checkedPositions;

	public SystemErrorAdapter(Context context, List<String> items, List<Integer> checkedPositions) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.checkedPositions = checkedPositions;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(com.renvenix.x431.diag.R.layout.item_feedback_system_error, parent, false);
		}
		CheckBox checkBox = convertView.findViewById(com.renvenix.x431.diag.R.id.cb_system_error);
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setText(items.get(position));
		checkBox.setChecked(checkedPositions.contains(position));
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				if (checked) {
					if (!checkedPositions.contains(position)) {
						checkedPositions.add(position);
					}
				} else {
					checkedPositions.remove(Integer.valueOf(position));
				}
			}
		});
		return convertView;
	}
}
