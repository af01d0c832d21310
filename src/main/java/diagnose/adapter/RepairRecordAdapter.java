/*
 * Lists CloudReportListInfo records as rows showing a time, a system count, a fault code count and
 * a button that opens the record. Records are grouped by calendar day by comparing each row's date
 * with the previous row's date only, so the list order decides the grouping. The first row of each
 * day shows the year and month/day, and every such row after the first also shows a separator.
 * Button clicks go to the CloudReportHistoryFragment set as listener, along with the row position.
 */
package diagnose.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.diagnose.config.DeviceUtils2;

import com.renvenix.diagnose.Activity.diagnose.fragment.CloudReportHistoryFragment;
import com.renvenix.diagnose.module.cloud.model.CloudReportListInfo;
import com.renvenix.x431.diag.R;

import java.util.List;

public class RepairRecordAdapter extends BaseAdapter {
    public Context context;
    public List<CloudReportListInfo> records;
    public LayoutInflater inflater;
    public RecordViewHolder holder = null;
    /**
     * Receives openReportUrl with the clicked row's position; while it is null, clicks do nothing.
     */
    public CloudReportHistoryFragment listener;

    public RepairRecordAdapter(Context context) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Stores the given list object rather than a copy and redraws; null gives an empty list view.
     */
    public void setRecords(List<CloudReportListInfo> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    public void setListener(CloudReportHistoryFragment listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        if (records == null)
            return 0;
        return records.size();
    }

    @Override
    public Object getItem(int i) {
        if (null == records)
            return null;
        return records.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_repair_records, null);
            holder = new RecordViewHolder();
            holder.yearText = (TextView) convertView.findViewById(R.id.tv_time_year);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_time_data);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.systemNumberText = (TextView) convertView.findViewById(R.id.tv_sys_number);
            holder.codeNumberText = (TextView) convertView.findViewById(R.id.tv_code_number);
            holder.viewRecordButton = (TextView) convertView.findViewById(R.id.btn_view_record);
            holder.nullLayout = (LinearLayout) convertView.findViewById(R.id.view_null);
            holder.itemBackground = (LinearLayout) convertView.findViewById(R.id.view_item_bg);
            // The shadow background is set only when the row is built, because it does not depend
            // on the record.
            holder.itemBackground.setBackgroundResource(R.drawable.bg_item_shadow);
            convertView.setTag(holder);
        } else {
            holder = (RecordViewHolder) convertView.getTag();
        }
        CloudReportListInfo record = records.get(position);
        holder.codeNumberText.setText(context.getString(com.evratix.common.R.string.diag_fault_code_number) + record.getDtcnumber());
        // Rows with one or more fault codes show the count in red and rows with none show it in
        // black; both colours are set on every bind because rows are recycled.
        if (record.getDtcnumber() > 0) {
            holder.codeNumberText.setTextColor(context.getResources().getColor(com.evratix.common.R.color.red_500));
        } else {
            holder.codeNumberText.setTextColor(context.getResources().getColor(com.evratix.common.R.color.black));
        }
        holder.systemNumberText.setText(context.getString(com.evratix.common.R.string.diag_sys_number) + record.getSysnumber());
        // getRec_date must hold a decimal integer within int range, because Integer.valueOf throws
        // otherwise; the value is then widened to long for formatDate.
        long time = Integer.valueOf(record.getRec_date());
        //第一次
        if (position == 0) {
            // The first row always shows its date and never a separator, because there is no
            // earlier row to compare it with.
            holder.nullLayout.setVisibility(View.GONE);
            holder.yearText.setVisibility(View.VISIBLE);
            holder.dateText.setVisibility(View.VISIBLE);
        } else {
            long preTime;
            // The previous record's date is formatted with the same pattern so that the two
            // compare as day strings. With rows 0 and 1 on one day and row 2 on the next, row 1
            // hides its date and separator, while row 2 shows both.
            preTime = Integer.valueOf(records.get(position - 1).getRec_date());
            String newDate = DeviceUtils2.formatDate(preTime, "yyyy-MM-dd");
            String date = DeviceUtils2.formatDate(time, "yyyy-MM-dd");
            if (!newDate.equalsIgnoreCase(date)) {
                holder.nullLayout.setVisibility(View.VISIBLE);
                holder.yearText.setVisibility(View.VISIBLE);
                holder.dateText.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the width of the date column, so times stay
                // aligned with rows that do show a date.
                holder.yearText.setVisibility(View.INVISIBLE);// 年
                holder.dateText.setVisibility(View.INVISIBLE);// MM/dd
                holder.nullLayout.setVisibility(View.GONE);// 分割线
            }
        }

        // All three texts are set on every row, whether shown or hidden, and each comes from the
        // same timestamp through a different pattern.
        holder.yearText.setText(DeviceUtils2.formatDate(time, "yyyy"));
        holder.dateText.setText(DeviceUtils2.formatDate(time, "MM/dd"));
        holder.timeText.setText(DeviceUtils2.formatDate(time, "HH:mm:ss"));

        // Captures the final position; every bind installs a new listener, so a recycled row
        // reports the position it shows now.
        holder.viewRecordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.openReportUrl(position);
                }
            }
        });
        return convertView;
    }

    public class RecordViewHolder {
        public TextView yearText;// 年
        public TextView dateText;// 月/日
        public TextView timeText;// 时：分：秒
        public TextView systemNumberText;
        public TextView codeNumberText;
        public LinearLayout itemBackground;
        public LinearLayout nullLayout;// 分割线
        public TextView viewRecordButton;// 查看记录按钮
    }
}
