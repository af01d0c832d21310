/*
 * Shows diagnostic data-stream rows with a title, value, unit and checkbox, and can look titles up
 * in a SerializableMap of translations. Checkbox state lives in checkedStates, a list of Booleans
 * indexed by row position and kept apart from the beans. It starts empty, so initChecked must run
 * before any row can show as checked or record a tick. invertSelection, setAllSelected and
 * selectRange edit that list and refresh, while getSelectionString and getSelectedCount read it
 * back. selectedPosition separately highlights one row through the view's activated state.
 */
package diagnose.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renvenix.diagnose.module.diagnose.model.SerializableMap;
import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;
import com.renvenix.x431.diag.R;

import java.util.ArrayList;
import java.util.List;

import app.diagnose.config.ChartStyleHelper;
import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.StringUtils2;
import androidx.core.content.ContextCompat;

public class DataStreamAdapter extends BaseAdapter {
    public String modelCode = "";
    public LayoutInflater inflater;
    public Context context;
    public List<BasicDataStreamBean> items;
    /**
     * -1 means no row is highlighted.
     */
    public int selectedPosition = -1;
    public SerializableMap translations = null;
    public DataStreamViewHolder holder = null;
    public List<Boolean> checkedStates = new ArrayList<Boolean>();


    public DataStreamAdapter(String modelCode, ArrayList<BasicDataStreamBean> items, Context context) {
        this.inflater = LayoutInflater.from(context);
        this.modelCode = modelCode;
        this.context = context;
        // Items always pass through the device type's stream filter, here and in reload
        // and setItems.
        this.items = ChartStyleHelper.filterDataStreams(DeviceUtils2.getDeviceType(context), items);
    }

    /**
     * Appends one false per item without clearing existing entries, so each call grows the list by
     * items.size(). A null or empty list adds nothing.
     */
    public final void initChecked(List<BasicDataStreamBean> items) {
        if (null != items && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                checkedStates.add(false);
            }
        }
    }

    /**
     * Flips every flag, so [true, false, false] becomes [false, true, true]. With no flags it does
     * nothing and sends no refresh.
     */
    public void invertSelection() {
        if (null != checkedStates && checkedStates.size() > 0) {
            for (int i = 0; i < checkedStates.size(); i++) {
                checkedStates.set(i, !checkedStates.get(i));
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Writes one character per flag in row order, "1" for checked and "0" otherwise. For example,
     * flags [true, false, true] give "101".
     */
    public String getSelectionString() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < checkedStates.size(); i++) {
            builder.append(isSelected(i) ? "1" : "0");
        }
        return builder.toString();
    }

    /**
     * Counts the flags that are true; for example, [true, false, true] gives 2.
     */
    public int getSelectedCount() {
        int result = 0;
        for (int i = 0; i < checkedStates.size(); i++) {
            if (isSelected(i)) {
                result += 1;
            }
        }
        return result;
    }

    /**
     * Returns false when no flags exist. Otherwise position must be below checkedStates.size(), or
     * the get throws.
     */
    public final boolean isSelected(int position) {
        if (null != checkedStates && checkedStates.size() > 0) {
            return checkedStates.get(position);
        }
        return false;
    }

    /**
     * Re-applies the device filter to the current items and refreshes. An exception is logged and
     * swallowed, and items stay as they were.
     */
    public void reload() {
        try {
            items = ChartStyleHelper.filterDataStreams(DeviceUtils2.getDeviceType(context), items);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Sanda", "reUpdateList:" + e.getMessage());
        }
    }

    /**
     * Sets every existing flag to the given value. No flags are added, so rows past the end of the
     * list stay unchecked.
     */
    public void setAllSelected(boolean isSelected) {

        if (null != checkedStates && checkedStates.size() > 0) {
            for (int i = 0; i < checkedStates.size(); i++) {
                checkedStates.set(i, isSelected);
            }
            notifyDataSetChanged();
        }
    }

    public void selectPosition(int position) {
        if (items.get(position).equals("")) {
            return;
        }

        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Checks rows start through end inclusive, cut off at the end of the flag list. For example,
     * start 2 and end 4 on six flags checks indexes 2, 3 and 4. It never unchecks anything, and a
     * start greater than end checks nothing but still refreshes.
     */
    public void selectRange(int start, int end) {
        if (null != checkedStates && checkedStates.size() > 0) {
            for (int i = start; i < checkedStates.size(); i++) {
                if (i <= end) {
                    checkedStates.set(i, true);
                } else {
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * @param translations the translations to set
     */
    public void setTranslations(SerializableMap translations) {
        this.translations = translations;
    }

    /**
     * checkedStates is left untouched, so the flags keep their old positions against the new
     * items.
     */
    public void setItems(List<BasicDataStreamBean> items) {
        this.items = ChartStyleHelper.filterDataStreams(DeviceUtils2.getDeviceType(context), items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new DataStreamViewHolder();
            convertView = inflater.inflate(R.layout.item_list_activetest, null);
            holder.checkBox = (CheckBox) convertView.findViewById(
                    R.id.cb_list_select);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.valueView = (TextView) convertView.findViewById(R.id.value);
            holder.unitView = (TextView) convertView.findViewById(R.id.unit);
            convertView.setTag(holder);
        } else {
            holder = (DataStreamViewHolder) convertView.getTag();
        }

        // The raw title is the lookup key. A missing or empty translation falls back to the title
        // itself.
        String title = items.get(position).getTitle();
        if (null != translations && null != translations.getMap()) {
            String translatedTitle = translations.getMap().get(title);
            if (!TextUtils.isEmpty(translatedTitle)) {
                holder.titleView.setText(translatedTitle);
            } else {
                holder.titleView.setText(title);
            }
        } else {
            holder.titleView.setText(title);
        }
        holder.itemId = items.get(position).getId();
        final int checkPosition = position;
        // Rows past the end of the flag list show unchecked, and the listener below records
        // nothing for them.
        holder.checkBox.setChecked(checkPosition < checkedStates.size() && checkedStates.get(checkPosition));
        // A fresh listener is bound on each bind because recycled views change position. It stores
        // the box's new state in this row's flag.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkPosition < checkedStates.size()) {
                    checkedStates.set(checkPosition, ((CheckBox) v).isChecked());
                }
            }
        });
        setColoredText(holder.valueView, items.get(position).getValue());

        setColoredText(holder.unitView, items.get(position).getUnit());

        if (!items.get(position).getUnit().equals("") && !this.modelCode.equals("610")) {
        }
        // Activated is set both ways so a recycled view does not keep another row's highlight.
        if (selectedPosition == position) {
            convertView.setActivated(true);
        } else {
            convertView.setActivated(false);
        }
        return convertView;
    }

    /**
     * @param view   绑定的view
     * @param values 值
     */
    public final void setColoredText(TextView view, String values) {
        // Non-empty text takes the theme colour. Empty text clears the view but leaves its earlier
        // colour in place.
        if (!StringUtils2.isEmpty(values)) {
            view.setText(values);
            view.setTextColor(ContextCompat.getColor(context, com.evratix.common.R.color.themeColor));
        } else {
            view.setText("");
        }
    }

    public class DataStreamViewHolder {
        public String itemId;
        public TextView titleView;
        public TextView valueView;
        public TextView unitView;
        public CheckBox checkBox;
    }

}
