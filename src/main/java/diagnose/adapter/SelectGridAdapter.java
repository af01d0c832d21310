/*
 * Feeds a grid of titled check boxes, where tapping a box or its row toggles the item's position
 * in a list kept in ascending order. Taps less than a second after the last accepted one are
 * ignored. The last selected item cannot be cleared. When a limit is on, unselected items are
 * disabled once maxSelect items are chosen. Each accepted toggle is reported to DrawerController
 * and then redraws the grid.
 */
package diagnose.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evratix.common.R;

import java.util.ArrayList;

import app.dialog.DrawerController;
import app.report2.ToastUtils2;

/**
 * Grid adapter showing item titles with a check box, limited to a maximum number of selected items.
 */
public class SelectGridAdapter extends BaseAdapter {
	private Context context;
	// item titles
	private ArrayList<String> items = new ArrayList<String>();
	/**
	 * The same list object passed to setData, so toggles change the caller's list directly.
	 */
	private ArrayList<Integer> selected = new ArrayList<Integer>();
	private boolean limitEnabled = false;
	private LayoutInflater inflater;
	private int maxSelect = 4;
	/**
	 * The most recently inflated row, used only as the anchor view for the toast.
	 */
	private View currentView;
	private GridViewHolder holder = null;
	private long lastClickTime = 0;

	public SelectGridAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	class GridViewHolder {
		TextView titleView;
		CheckBox checkBox;
		LinearLayout container;
	}

	/**
	 * Walks to the first element greater than position and inserts there, e.g. [1, 3, 5] with 4
	 * gives index 2 and [1, 3, 4, 5].
	 */
	private void insertSorted(ArrayList<Integer> positionList, int position) {
		int i = 0;
		while (i < positionList.size()) {
			if (positionList.get(i) > position) {
				break;
			}
			i++;
		}
		positionList.add(i, position);
	}

	private boolean isSelected(int position) {
		if (selected.contains(position))
			return true;
		else {
			return false;
		}
	}

	public int getSelectedCount() {
		return selected.size();
	}

	/**
	 * The first tap always passes because lastClickTime starts at 0. The time is updated only on
	 * accepted taps, so each later tap is measured from the last accepted one, and Math.abs also
	 * rejects a tap made after the clock moves back by less than a second.
	 */
	public synchronized boolean isDoubleClick() {
		long currentTime = System.currentTimeMillis();
		if (Math.abs(currentTime - lastClickTime) < 1000) {
			return true;
		}
		lastClickTime = currentTime;
		return false;
	}

	/**
	 * 返回对应数据是否被选中
	 *
	 * @param position
	 * @return
	 */
	private boolean containsSelected(int position) {
		if (selected != null && selected.size() > 0) {
			return selected.contains(position);
		}
		return false;
	}

	public void setData(ArrayList<String> items, ArrayList<Integer> selectItem,
						boolean isLimitItem, int maxSelect) {
		// A null items list keeps the current titles, but selectItem is stored as given.
		if (items != null) {
			this.items = items;
		}
		this.selected = selectItem;
		this.limitEnabled = isLimitItem;
		setMaxSelect(maxSelect);
		this.notifyDataSetChanged();
	}

	/**
	 * 切换对应item当前选中状态
	 *
	 * @param position
	 */
	public boolean toggleSelect(int position, boolean isChangeView) {
		// A rejected tap from the check box redraws the grid so the box's own toggled state is
		// reset to the stored selection.
		if (isDoubleClick()) {
			if (isChangeView) {
				notifyDataSetChanged();
			}
			return true;
		}
		if (selected.contains(position)) {
			// 数量大于1 才支持单项反选
			if (selected.size() == 1) {
				ToastUtils2.showToast(currentView, context, context.getString(R.string.toast_need_one_item));
				return true;
			}
			selected.remove(Integer.valueOf(position));
		} else {
			insertSorted(selected, position);
		}
		// Called after the list changes, so the flag is true for an added item and false for a
		// removed one.
		DrawerController.getInstance().onItemChanged(position, selected.contains(position));
		notifyDataSetChanged();
		// Always returns true, whether the tap was ignored, refused or applied.
		return true;
	}


	@Override
	public int getCount() {
		return items.size();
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
			holder = new GridViewHolder();
			convertView = inflater.inflate(com.renvenix.x431.diag.R.layout.item_grid_select, null);
			currentView = convertView;
			holder.container = (LinearLayout) convertView
					.findViewById(com.renvenix.x431.diag.R.id.layout_select);
			holder.titleView = (TextView) convertView
					.findViewById(com.renvenix.x431.diag.R.id.tv_list_title);
			holder.checkBox = (CheckBox) convertView
					.findViewById(com.renvenix.x431.diag.R.id.cb_list_select);
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}
		holder.titleView.setText(items.get(position));
		holder.checkBox.setVisibility(View.VISIBLE);
		holder.checkBox.setChecked(containsSelected(position));
		holder.container.setActivated(containsSelected(position));
		// 可以选择和取消的Item值
		boolean isEnable = isSelected(position);
		if (!isEnable) {
			isEnable = getSelectedCount() < maxSelect || !limitEnabled;
		}
		holder.checkBox.setEnabled(isEnable);
		if (isEnable) {
			holder.checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					toggleSelect(position, true);
				}
			});
			holder.container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					toggleSelect(position, false);
				}
			});
		} else {
			// Listeners are cleared so a recycled row cannot keep the handler of an enabled item.
			holder.checkBox.setOnClickListener(null);
			holder.container.setOnClickListener(null);
		}

		return convertView;
	}

	/**
	 * 设置最多可选数量
	 *
	 * @param maxSelect
	 */
	public void setMaxSelect(int maxSelect) {
		this.maxSelect = maxSelect;
	}

}
