/*
 * Lists diagnostic report records, showing a display name and a time in each row. getView turns a
 * record's file path into a label. When the path ends in .x431, .TC or .pdf, the folder part and
 * the extension are dropped and a prefix chosen by the record's repair type is put in front. Any
 * other name is shown as it is. Rows reuse a holder cached in the view's tag.
 */
package diagnose.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvenix.diagnose.module.diagnose.model.DiagReportOrHistoryInfo;
import com.renvenix.x431.diag.R;

import java.util.List;

/**
 * 诊断报告和浏览报告列表适配器
 */
public class ReportHistoryAdapter extends BaseAdapter {
    /**
     * 所有报告列表
     */
    public List<DiagReportOrHistoryInfo> reports;
    public LayoutInflater inflater;
    /**
     * Reassigned on every bind, so it only points at the holder of the row bound last.
     */
    public ReportViewHolder holder = null;
    public Context context;

    /**
     * 构造函数
     *
     * @param context
     * @param lists
     */
    public ReportHistoryAdapter(Context context, List<DiagReportOrHistoryInfo> lists) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The list is kept by reference, so the rows follow later changes to it once the list view
        // rebinds.
        reports = lists;
    }



    @Override
    public int getCount() {
        return reports.size();
    }

    @Override
    public Object getItem(int position) {
        return reports.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ReportViewHolder();
            convertView = inflater.inflate(R.layout.item_list_system_code_compare_select, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_pre_report_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_pre_report_time);
            convertView.setTag(holder);
        } else {
            holder = (ReportViewHolder) convertView.getTag();
        }
        if (reports != null) {
            String name = reports.get(position).getPdfFileName();
            // The label starts from the type-0 prefix, so a repair type other than 0, 1 or 2 keeps
            // that prefix through the default branch.
            String str = context.getResources().getString(com.evratix.common.R.string.compare_report_pre_prefix);
            switch (reports.get(position).getRepairType()) {
                case 0://维修前
                    str = context.getResources().getString(com.evratix.common.R.string.compare_report_pre_prefix);
                    break;
                case 1://维修后
                    str = context.getResources().getString(com.evratix.common.R.string.compare_report_post_prefix);
                    break;
                case 2://普通
                    str = context.getResources().getString(com.evratix.common.R.string.compare_report_diagnostic_prefix);
                    break;
                default:
                    break;
            }
            String time = reports.get(position).getStrTime();
            // For example, "reports/abc.pdf" with repair type 1 becomes the type-1 prefix followed
            // by "abc". With no slash, lastIndexOf gives -1, so the cut starts at index 0 and the
            // whole base name is kept.
            if (name.endsWith(".x431") || name.endsWith(".TC") || name.endsWith(".pdf")) {
                String suffix = name.substring(name.lastIndexOf("/") + 1,
                        name.lastIndexOf("."));
                name = str + suffix;
            }

            holder.nameView.setText(name);
            holder.timeView.setText(time);
        }

        return convertView;
    }

    /**
     * 诊断报告和浏览报告ViewHolder类
     */
    public class ReportViewHolder {
        public TextView nameView;
        public TextView timeView;
    }
}
