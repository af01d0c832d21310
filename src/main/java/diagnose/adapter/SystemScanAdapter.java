/*
 * Lists system-scan results, one row per BasicSystemStatusBean, showing the system name and a
 * status icon. A name containing "(" is rendered as HTML, with the part before the bracket bold
 * and the bracketed rest italic. The bean's getIsNew value selects completed or uncompleted
 * styling. Rows reuse recycled views through the holder stored in the view tag.
 */
package diagnose.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;
import com.renvenix.x431.diag.R;
import com.evratix.common.utils.MLog;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

//系统扫描
public class SystemScanAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<BasicSystemStatusBean> statuses;
    public SystemScanViewHolder holder = null;

    public SystemScanAdapter(ArrayList<BasicSystemStatusBean> statuses, Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.statuses = statuses;
    }


    @Override
    public int getCount() {

        // A null list yields zero rows.
        return null != statuses ? statuses.size()
                : 0;
    }

    @Override
    public Object getItem(int position) {

        return position;
    }

    /**
     * The id is just the position.
     */
    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {

        if (convertView == null) {
            holder = new SystemScanViewHolder();
            convertView = inflater.inflate(R.layout.item_list_systemscan, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.system_result_title);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.img_show_status);
            convertView.setTag(holder);
        } else {
            holder = (SystemScanViewHolder) convertView.getTag();
        }
        // position must lie within statuses; the list is not checked for null here.
        BasicSystemStatusBean bean = statuses.get(position);
        String title = bean.getSystemName();
        // Example: "ABS(Anti-lock Brake)" splits at the first "(" into bold "ABS" and italic
        // "(Anti-lock Brake)". Names without a bracket are set as plain text.
        if (null != title && title.contains("(")) {
            String first = title.substring(0, title.indexOf("("));
            String last = title.substring(title.indexOf("("), title.length());
            MLog.e("ykw", "系统缩写:" + first + ",系统全称:" + last);
            holder.titleView.setText(Html.fromHtml("<b>" + first + "</b><i>" + last + "</i>"));
        } else {
            holder.titleView.setText(title);
        }
        // Any value other than 0xFF gets the normal text colour and the completed icon; exactly
        // 0xFF gets the unsupported colour and the uncompleted icon. Both branches set colour and
        // icon, so a recycled row never keeps the previous row's look.
        if (bean.getIsNew() != 0xFF) {
            holder.titleView.setTextColor(ContextCompat.getColor(context, com.evratix.common.R.color.crp_text_color_normal));
            holder.statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.system_completed));
        } else {
            holder.titleView.setTextColor(ContextCompat.getColor(context, com.evratix.common.R.color.unsupport_color_normal));
            holder.statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.system_uncompleted));
        }
        return convertView;
    }

    public class SystemScanViewHolder {

        public TextView titleView;
        public ImageView statusIcon;
    }
}
