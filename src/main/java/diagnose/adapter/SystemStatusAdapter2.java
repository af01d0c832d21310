/*
 * Renders a list of BasicSystemStatusBean entries as report rows in one of three modes fixed at
 * construction. MODE_ERROR appends the fault count to the system name and adds one inflated line
 * per fault code beneath it. MODE_DETAIL shows the system type and, for data type 134, the system
 * ID, while any other mode shows the name alone. Each bind first hides the optional texts and
 * empties the fault container, so a recycled row keeps nothing from the entry it showed before.
 */
package diagnose.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenix.diagnosemodule.bean.BasicFaultCodeBean;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;
import com.renvenix.x431.diag.R;

import java.util.List;

public class SystemStatusAdapter2 extends BaseAdapter {
    /**
     * These values are compared against mode in getView; MODE_STATUS has no branch of its own and
     * takes the final else path.
     */
    public static final int MODE_ERROR = 1;
    public static final int MODE_STATUS = 2;
    public static final int MODE_DETAIL = 3;
    public Context context;
    public List<BasicSystemStatusBean> statusList;
    public LayoutInflater inflater;
    public int mode;
    public StatusViewHolder holder;
    /**
     * Compared with "134" in MODE_DETAIL; the three-argument constructor sets it to "133", which
     * shows no system ID.
     */
    public String dataType;

    public SystemStatusAdapter2(Context context, List<BasicSystemStatusBean> statusList, int mode) {
        this.context = context;
        this.statusList = statusList;
        this.mode = mode;
        this.inflater = LayoutInflater.from(context);
        this.dataType = "133";
    }

    public SystemStatusAdapter2(Context context, List<BasicSystemStatusBean> statusList, int mode, String dataType) {
        this.context = context;
        this.statusList = statusList;
        this.mode = mode;
        this.inflater = LayoutInflater.from(context);
        this.dataType = dataType;
    }

    @Override
    public int getCount() {
        if (statusList == null)
            return 0;
        return statusList.size();
    }

    @Override
    public Object getItem(int i) {
        return statusList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            holder = new StatusViewHolder();
            view = inflater.inflate(R.layout.item_report_system_code, null);
            holder.nameText = (TextView) view.findViewById(R.id.tv_systemname);
            holder.valueText = (TextView) view.findViewById(R.id.tv_systemvalue);
            holder.statusText = (TextView) view.findViewById(R.id.tv_status_value);
            holder.errorInfoLayout = (LinearLayout) view.findViewById(R.id.ll_error_info);
            view.setTag(holder);
        } else {
            holder = (StatusViewHolder) view.getTag();
        }
        holder.valueText.setVisibility(View.GONE);
        holder.statusText.setVisibility(View.GONE);
        BasicSystemStatusBean systemInfo = statusList.get(i);
        // getSystemName must not return null, because trim is called on it.
        String name = systemInfo.getSystemName().trim();
        // Clearing before adding matters: without it, a recycled row would keep the fault lines of
        // the entry it showed before.
        holder.errorInfoLayout.removeAllViews();
        // Fault lines are built only when the entry has a non-empty fault list and the mode is
        // MODE_ERROR; otherwise the name is shown without a count.
        if (systemInfo.getSystemFaultCodeBean() != null && !systemInfo.getSystemFaultCodeBean().isEmpty()) {
            if (mode == MODE_ERROR) {
                int size = systemInfo.getSystemFaultCodeBean().size();
                // With three fault codes, the name becomes the system name followed by " (3)".
                name = name + " (" + size + ")";
                for (int j = 0; j < size; j++) {
                    BasicFaultCodeBean errorInfo = systemInfo.getSystemFaultCodeBean().get(j);
                    View errorInfoView = inflater.inflate(R.layout.item_report_system_code_textview, null);
                    TextView errorContent = (TextView) errorInfoView.findViewById(R.id.tv_item_report_content);
                    TextView errorStatus = (TextView) errorInfoView.findViewById(R.id.tv_item_report_state);
                    // j + 1 is added as numbers before the string is joined, so the first line
                    // reads "1." followed by the title and the context.
                    errorContent.setText(j + 1 + "." + errorInfo.getTitle() + " " + errorInfo.getContext());
                    errorStatus.setText(errorInfo.getStatus());
                    if (mode == MODE_ERROR) {
                        errorContent.setTextColor(context.getResources().getColor(com.evratix.common.R.color.black));
                        errorStatus.setTextColor(context.getResources().getColor(com.renvenix.diagnosemodule.R.color.red));
                    } else {
                        errorContent.setTextColor(context.getResources().getColor(com.evratix.common.R.color.black));
                        errorStatus.setTextColor(context.getResources().getColor(com.evratix.common.R.color.report_normal_color_text_color));
                    }
                    holder.errorInfoLayout.addView(errorInfoView);
                }

            }
        }
        // The name is set in every mode; only its colour and the extra texts differ.
        if (mode == MODE_ERROR) {
            holder.nameText.setText(name);
            holder.nameText.setTextColor(context.getResources().getColor(com.renvenix.diagnosemodule.R.color.red));
        } else if (mode == MODE_DETAIL) {
            holder.nameText.setText(name);
            holder.valueText.setVisibility(View.VISIBLE);
            holder.valueText.setText(systemInfo.getSystemType());
            // The status text is shown, with the system ID, only for data type "134"; for any
            // other value it stays hidden by the reset above.
            if(dataType.equals("134")){
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText(systemInfo.getSystemID());
            }
            holder.nameText.setTextColor(context.getResources().getColor(com.evratix.common.R.color.black));
            holder.valueText.setTextColor(context.getResources().getColor(com.evratix.common.R.color.black));
        } else {
            holder.nameText.setText(name);
            holder.nameText.setTextColor(context.getResources().getColor(com.evratix.common.R.color.report_normal_color_text_color));
        }

        return view;
    }

    public class StatusViewHolder {
        public TextView nameText;
        public TextView valueText;
        public LinearLayout errorInfoLayout;
        public TextView statusText;
    }
}
