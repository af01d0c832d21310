/*
 * Binds data-stream rows, showing name, value and unit, and lets the user mark up to four of them
 * for graphing. Row taps, throttled to the first per second, go through onItemClick to
 * toggleSelection, which updates checkedStates and redraws the row; convert then reads the state
 * back through isChecked. Because a mark belongs to a position, it stays put when refreshData
 * swaps in another group's rows.
 */
package app.ui.datastream;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.jakewharton.rxbinding4.view.RxView;

import com.renvenix.diagnose.module.bean.diagnose.DsBean;
import com.us.evtavo.R;
import com.evratix.baseproject.recyclerview.CommonAdapter;
import com.evratix.baseproject.recyclerview.base.ViewHolder;
import com.evratix.common.utils.MLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.report2.ToastUtils2;

import kotlin.Unit;

/**
 * Check state is kept in checkedStates, parallel to the row positions, sized at construction
 * and grown on refresh, not in the beans.
 */
public class DatastreamAdapter extends CommonAdapter<DsBean> {
    public ArrayList<Integer> selectedPositions = new ArrayList<>();
    public List<Boolean> checkedStates = new ArrayList<>();
    public View convertView;

    public DatastreamAdapter(Context context, int layoutId, List<DsBean> datas) {
        super(context, layoutId, datas);
        initStates(datas.size());
    }

    /**
     * Unlike isChecked, this reads the list directly, so position must lie within checkedStates.
     */
    public final boolean isSelected(int position) { return checkedStates.get(position) ? true : false; }


    @Override
    public void convert(ViewHolder holder, DsBean dsBeans, int position) {
        holder.setText(R.id.tv_select_title, dsBeans.getName());
        holder.setText(R.id.tv_select_value, dsBeans.getValue());
        holder.setText(R.id.tv_select_unit, dsBeans.getUnit());  //单位
        CheckBox accessHasCheckbox = (CheckBox) holder.getView(R.id.tv_select_check);///CheckBox
        accessHasCheckbox.setChecked(isChecked(position));
        ImageView dataGraph = (ImageView) holder.getView(R.id.img_select_showdata);
        // An empty or null unit hides the graph icon (it still takes its space) and disables the
        // checkbox. toggleSelection makes the same test, so such rows never become checked by a
        // tap.
        if (TextUtils.isEmpty(mDatas.get(position).getUnit())) {  //是否曲线显示
            dataGraph.setVisibility(View.INVISIBLE);
            accessHasCheckbox.setEnabled(false);
        } else {
            dataGraph.setVisibility(View.VISIBLE);
            accessHasCheckbox.setEnabled(true);
        }

        // Keeps the most recently bound row's view; the click path uses the holder's own view
        // instead.
        convertView = holder.getConvertView();
        // 第一次点击
        RxView.clicks(holder.getConvertView()).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(it -> this.onItemClick(position, holder, it));
    }

    /**
     * The Unit is RxView's click event and is ignored; position is the one captured when the row
     * was bound.
     */
    public final void onItemClick(int position, ViewHolder holder, Unit it) throws Throwable {
        MLog.e("ykw", "data show onitemclick position:" + position);
        toggleSelection(holder.getConvertView(), position);
    }


    /**
     * Refills and returns the same selectedPositions object on every call, so an earlier result
     * changes on the next call; positions come out in ascending order.
     */
    public ArrayList<Integer> getSelectedPositions() {
        selectedPositions.clear();
        for (int i = 0; i < checkedStates.size(); i++) {
            if (isChecked(i)) {
                selectedPositions.add(i);
            }
        }
        return selectedPositions;
    }


    public final void toggleSelection(View convertView, int position) {   //点击曲线checkBox
        if (!TextUtils.isEmpty(mDatas.get(position).getUnit())) {
            if (isSelected(position)) {  //之前被选中
                checkedStates.set(position, false);
            } else {
                // Example: with three rows checked, a tap on an unchecked row makes four. A tap on
                // a further unchecked row then finds a count of 4 and shows the over-limit toast
                // instead. Unchecking is never limited.
                if (getSelectedCount() < 4) {
                    checkedStates.set(position, true);
                } else if (getSelectedCount() >= 4) {
                    ToastUtils2.show(convertView, mContext, mContext.getString(com.us.thinkdiag.plus.R.string.graph_over_limit));
                }
            }
            // Redraws the row even when the limit blocked the change, so the checkbox goes back to
            // the stored state.
            notifyItemChanged(position);
        }
    }

    public int getSelectedCount() {
        int count = 0;
        for (int i = 0; i < checkedStates.size(); i++) {
            if (isChecked(i)) {
                count++;
            }
        }
        return count;
    }

    /** Shows the rows of another data-stream group (the playback's next frame) in place of these. */
    public void refreshData(List<DsBean> datas) {
        // Example: states sized for 10 rows and a new group of 12 gain two false entries. A group
        // of 8 leaves all 10, so marks at positions 8 and 9 remain and still count toward the
        // limit of four.
        mDatas = datas;
        while (checkedStates.size() < datas.size()) {
            checkedStates.add(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears earlier marks before adding size false entries, so calling it again resets the whole
     * selection.
     */
    public final void initStates(int size) {
        MLog.e("ykw", "初始化选择框");
        checkedStates.clear();
        for (int i = 0; i < size; i++) {
            checkedStates.add(false);
        }
    }


    /**
     * Returns false rather than throwing for an empty list, a position outside it, or a null
     * entry.
     */
    public final boolean isChecked(int position) {
        if (checkedStates != null && checkedStates.size() > 0) {
            try {
                return checkedStates.get(position) ? true : false;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }
}
