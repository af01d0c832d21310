/*
 * Backs a list of stored offline feedback packages that the user can check for upload, followed by
 * a tips row, or a single empty-state row when there are none. The data list and item lookup come
 * from ViewHolderAdapter; getCount and getItemViewType add the extra row, and bindViewHolder fills
 * the same row layout with either the package details or a tip text. Selection lives in each
 * item's checked flag, so every selection method edits the items and then calls
 * notifyDataSetChanged to redraw.
 */
package feedback.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvenix.diagnosemodule.diagnoselog.OfflineFeedbackItem;
import com.evratix.common.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.diagnose.config.StringUtils2;

/**
 * 离线反馈管理适配器
 */
public class OfflineFeedbackAdapter extends ViewHolderAdapter<OfflineFeedbackAdapter.OfflineFeedbackViewHolder, OfflineFeedbackItem> {

    /**
     * Row kinds returned by getItemViewType; only TYPE_ITEM rows map to an entry in the data list.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_EMPTY = 1;
    public static final int TYPE_TIPS = 2;

    public OfflineFeedbackAdapter(Context context, List<OfflineFeedbackItem> items) {
        super(context, items);
    }

    public void clearSelection() {
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setChecked(false);
            }
            notifyDataSetChanged();
        }
    }

    public void selectAll() {
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setChecked(true);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Marks items 0 to maxSize minus 1; the loop is bounded only by maxSize, so callers must pass
     * a value no larger than the list size.
     */
    public void selectFirst(int maxSize) {
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < maxSize; i++) {
                dataList.get(i).setChecked(true);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the new checked state, or false when position lies outside the data list, so a false
     * result alone does not tell an uncheck from a miss.
     */
    public boolean toggleItem(int position) {
        if (dataList != null && dataList.size() > position) {
            boolean selected = !dataList.get(position).isChecked();
            dataList.get(position).setChecked(selected);
            notifyDataSetChanged();
            return selected;
        }
        return false;
    }

    public void setItemChecked(int pos, boolean checked) {
        if (dataList != null && dataList.size() > pos) {
            dataList.get(pos).setChecked(checked);
            notifyDataSetChanged();
        }
    }

    public int getCheckedCount() {
        int total = 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isChecked()) {
                total++;
            }
        }
        return total;
    }

    /**
     * Builds a new list holding the same item objects in data-list order; changing their checked
     * flag later also changes what the adapter shows.
     */
    public List<OfflineFeedbackItem> getCheckedItems() {
        List<OfflineFeedbackItem> items = new ArrayList<>();
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).isChecked()) {
                    items.add(dataList.get(i));
                }
            }
        }
        return items;
    }

    @Override
    public void bindViewHolder(OfflineFeedbackViewHolder holder, int position) {
        // Empty and tips rows hide the package details and show only the tip text.
        if (getItemViewType(position) == TYPE_EMPTY) {
            holder.infoLayout.setVisibility(View.GONE);
            holder.tipsView.setVisibility(View.VISIBLE);
            holder.tipsView.setText(R.string.offline_empty);
        } else if (getItemViewType(position) == TYPE_TIPS) {
            holder.infoLayout.setVisibility(View.GONE);
            holder.tipsView.setVisibility(View.VISIBLE);
            holder.tipsView.setText(R.string.offline_upload_tips2);
        } else {
            holder.infoLayout.setVisibility(View.VISIBLE);
            holder.tipsView.setVisibility(View.GONE);

            OfflineFeedbackItem item = getItem(position);
            String name = item.getVehicleType();
            if (name.equals("EOBD2")) {
                name = "OBDII";
            }

            holder.carNameView.setText(name);
            // createDate is read as epoch milliseconds and printed month first, with a 24-hour
            // clock.
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            holder.feedbackTimeView.setText(format.format(new Date(item.getCreateDate())));
            String fileName = item.getZipFilename();
            // The file name shown is the zip name passed through StringUtils2.trimFileName with
            // the device serial number and a dot.
            fileName = StringUtils2.trimFileName(fileName, item.getDeviceSN(), ".");
            holder.fileNameView.setText(fileName);
            // Activated and checked are set together so the box's look follows the item's flag on
            // reused rows.
            if (item.isChecked()) {
                holder.checkBox.setActivated(true);
                holder.checkBox.setChecked(true);

            } else {
                holder.checkBox.setActivated(false);
                holder.checkBox.setChecked(false);
            }
        }
    }

    @Override
    public int getCount() {
        if (getDataList() != null && !getDataList().isEmpty()) {
            // Worked example: three items give a count of 4, where positions 0 to 2 are items and
            // position 3 is the tips row; an empty or null list gives the single empty row.
            return getDataList().size()+1;
        } else {
            return 1;
        }
    }

    @Override
    public OfflineFeedbackViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // All three row kinds share one layout, since bindViewHolder only switches infoLayout and
        // tipsView between visible and gone.
        View view = inflateView(com.renvenix.x431.diag.R.layout.item_feedback_offline_manager, parent);
        return new OfflineFeedbackViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        if (getDataList() != null && !getDataList().isEmpty()) {
            if (position < getDataList().size()) {

                return TYPE_ITEM;
            } else {

                return TYPE_TIPS;
            }
        } else {
            return TYPE_EMPTY;
        }
    }

    public class OfflineFeedbackViewHolder extends ViewHolderAdapter.ViewHolder {
        public TextView carNameView;
        public TextView feedbackTimeView;
        public TextView fileNameView;
        public TextView stateView;
        public TextView tipsView;
        public CheckBox checkBox;
        public RelativeLayout infoLayout;

        public OfflineFeedbackViewHolder(View convertView) {
            super(convertView);
            carNameView = convertView.findViewById(com.renvenix.x431.diag.R.id.tv_car_name);
            feedbackTimeView = convertView.findViewById(com.renvenix.x431.diag.R.id.tv_feedback_time);
            fileNameView = convertView.findViewById(com.renvenix.x431.diag.R.id.tv_filename);
            stateView = convertView.findViewById(com.renvenix.x431.diag.R.id.tv_state);
            tipsView = convertView.findViewById(com.renvenix.x431.diag.R.id.tv_tips);
            infoLayout = convertView.findViewById(com.renvenix.x431.diag.R.id.layout_offline_info);
            checkBox = convertView.findViewById(com.renvenix.x431.diag.R.id.cb_list_select);
        }
    }

}
