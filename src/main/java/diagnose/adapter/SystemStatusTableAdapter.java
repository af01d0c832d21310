/*
 * Fills a table of system statuses, each row showing the trimmed system name, a fault-code count
 * and a numbered list of the codes. A system with no codes is drawn in black with "0 Code" and an
 * empty description. Any other system turns red and shows its count and one line per code.
 */
package diagnose.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvenix.diagnosemodule.bean.BasicFaultCodeBean;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;
import com.renvenix.x431.diag.R;

import java.util.List;

/**
 * Description: <系统状态表格布局适配器><br>
 */
public class SystemStatusTableAdapter extends BaseAdapter {

    public TableViewHolder holder;
    public Context context;
    public LayoutInflater inflater;
    public List<BasicSystemStatusBean> systemStatus;

    public SystemStatusTableAdapter(Context context, List<BasicSystemStatusBean> systemStatus) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.systemStatus = systemStatus;
    }

    @Override
    public int getCount() {
        // systemStatus must be non-null; there is no null check.
        return systemStatus.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike the position-only getItem of similar adapters, this returns the bean itself.
        return systemStatus.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.system_contents_table_list_item, null);
            holder = new TableViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_name);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_item_status);
            holder.descriptionView = (TextView) convertView
                    .findViewById(R.id.tv_item_description);
            convertView.setTag(holder);
        } else {
            holder = (TableViewHolder) convertView.getTag();
        }

        BasicSystemStatusBean sysStatusBean = systemStatus.get(position);
        // getSystemName must return non-null because it is trimmed.
        String systemName = sysStatusBean.getSystemName().trim();
        String desContent = "";
        String faultCodeCount = "";
        // A null or empty code list counts as no faults.
        if ((sysStatusBean.getSystemFaultCodeBean() == null)
                || (sysStatusBean.getSystemFaultCodeBean().isEmpty())) {
            // The colour is set in both branches so recycled rows drop the previous row's colour.
            holder.nameView.setTextColor(android.graphics.Color.BLACK);
            faultCodeCount = "0 Code";
        } else {
            // The singular form is used for exactly one code; otherwise the count is followed by
            // "Codes", e.g. "3 Codes".
            faultCodeCount = sysStatusBean.getSystemFaultCodeBean().size() == 1 ? "1 Code" : (sysStatusBean
                    .getSystemFaultCodeBean().size() + " Codes");
            holder.nameView.setTextColor(android.graphics.Color.RED);

            for (int j = 0; j < sysStatusBean.getSystemFaultCodeBean().size(); j++) {

                BasicFaultCodeBean basicFaultCodeBean = sysStatusBean
                        .getSystemFaultCodeBean().get(j);
                // Example: two codes titled A and B with texts x and y give "1.A: x" and "2.B: y"
                // on separate lines.
                desContent += (j + 1)
                        + "."
                        + basicFaultCodeBean.getTitle()
                        + ": "
                        + basicFaultCodeBean.getContext();

                // No newline follows the last entry.
                if (j != sysStatusBean.getSystemFaultCodeBean().size() - 1) {
                    desContent += "\n";
                }
            }

        }
        holder.nameView.setText(systemName);
        holder.statusView.setText(faultCodeCount);
        holder.descriptionView.setText(desContent);
        return convertView;
    }

    public class TableViewHolder {
        public TextView nameView;
        public TextView statusView;
        public TextView descriptionView;
    }
}
