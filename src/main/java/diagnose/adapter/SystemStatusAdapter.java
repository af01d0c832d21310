/*
 * Shows systems as expandable groups, each with its fault codes as children, and marks each code
 * with comparison labels and a colour chosen by its compare status. A group row shows the system
 * name and an arrow that is hidden when the system has no codes. A child row shows the code's
 * title and context in italics, plus two label views. getChildView must set childHolder before it
 * calls applyCompareStatus. That method writes backgrounds straight into childHolder and leaves
 * its result in the shared fields firstLabel and secondLabel, which getChildView then reads.
 */
package diagnose.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvenix.diagnosemodule.bean.BasicFaultCodeBean;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;
import com.renvenix.x431.diag.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class SystemStatusAdapter extends BaseExpandableListAdapter {
    /**
     * 当前版本状态列表
     */
    public ArrayList<BasicSystemStatusBean> systemStatusList;
    public LayoutInflater inflater;
    public Context context;
    public GroupViewHolder groupHolder = null;
    /**
     * Set by getChildView for the row being bound and then used by applyCompareStatus; it only
     * holds the child bound last.
     */
    public ChildViewHolder childHolder = null;
    /**
     * Overwritten in every getChildView call with the code list of the group being bound, so it is
     * not tied to any one group.
     */
    public ArrayList<BasicFaultCodeBean> faultCodes;

    /**
     * 比较状态
     */
    public Map<Integer, String> compareLabels = new LinkedHashMap<Integer, String>();

    /**
     * Both labels are set by applyCompareStatus and read right after by getChildView: firstLabel
     * goes to postView and secondLabel to preView.
     */
    public String secondLabel;
    public String firstLabel;

    /**
     * 构造函数
     *
     * @param context
     * @param list
     */
    public SystemStatusAdapter(Context context, ArrayList<BasicSystemStatusBean> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        systemStatusList = list;

        // Must run after the context is stored, because it reads resources through it.
        loadCompareLabels();
    }

    /**
     * Maps the compare status keys 0, 1 and 2 to localized strings. Clearing first means a repeat
     * call leaves exactly these three keys.
     */
    public final void loadCompareLabels() {
        compareLabels.clear();
        Resources res = context.getResources();
        compareLabels.put(0, res.getString(com.evratix.common.R.string.system_code_compare_null));
        compareLabels.put(1, res.getString(com.evratix.common.R.string.system_code_compare_cleared));
        compareLabels.put(2, res.getString(com.evratix.common.R.string.system_code_compare_found));

    }

    /**
     * Status 1 gives the labels of keys 1 and 2 with green backgrounds. Status 2 gives key 2 for
     * both labels with orange backgrounds. Status 0 gives keys 2 and 0 with orange backgrounds.
     * Any other value changes nothing, so the labels and backgrounds from the previously bound
     * child carry over. childHolder must be non-null when this is called.
     */
    public final void applyCompareStatus(int status) {
        switch (status) {
            case 1:
                //当前版本有的诊断信息消失
                firstLabel = compareLabels.get(1);
                secondLabel = compareLabels.get(2);
                childHolder.titleView.setBackgroundResource(R.drawable.item_background_compare_green);
                childHolder.preView.setBackgroundResource(R.drawable.item_background_compare_green);
                childHolder.postView.setBackgroundResource(R.drawable.item_background_compare_green);
                break;
            case 2:
                //当前版本有新的诊断信息
                firstLabel = compareLabels.get(2);
                secondLabel = compareLabels.get(2);
                childHolder.titleView.setBackgroundResource(R.drawable.item_background_compare_orange);
                childHolder.preView.setBackgroundResource(R.drawable.item_background_compare_orange);
                childHolder.postView.setBackgroundResource(R.drawable.item_background_compare_orange);
                break;
            case 0:
                firstLabel = compareLabels.get(2);
                secondLabel = compareLabels.get(0);
                childHolder.titleView.setBackgroundResource(R.drawable.item_background_compare_orange);
                childHolder.preView.setBackgroundResource(R.drawable.item_background_compare_orange);
                childHolder.postView.setBackgroundResource(R.drawable.item_background_compare_orange);
                break;
            default:
                break;
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return systemStatusList.get(groupPosition).getSystemFaultCodeBean()
                .get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            childHolder = new ChildViewHolder();
            convertView = inflater.inflate(
                    R.layout.item_system_sub_status, null);
            childHolder.titleView = (TextView) convertView
                    .findViewById(R.id.tv_sys_code_compare_sub_item_title);
            //故障码显示用斜体
            childHolder.titleView.setTypeface(childHolder.titleView.getTypeface(), Typeface.ITALIC);
            childHolder.postView = (TextView) convertView
                    .findViewById(R.id.tv_sys_code_compare_sub_item_post);
            // Passing the current typeface with ITALIC keeps the font family and changes only the
            // style. It is done once at inflation, since a recycled view keeps it.
            childHolder.postView.setTypeface(childHolder.postView.getTypeface(), Typeface.ITALIC);
            childHolder.preView = (TextView) convertView
                    .findViewById(R.id.tv_sys_code_compare_sub_item_pre);
            childHolder.preView.setTypeface(childHolder.preView.getTypeface(), Typeface.ITALIC);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildViewHolder) convertView.getTag();
        }

        faultCodes = systemStatusList.get(groupPosition).getSystemFaultCodeBean();
        // This is the same non-empty test as getChildrenCount. When it fails, the recycled row
        // keeps its earlier text.
        if (faultCodes != null && systemStatusList.get(groupPosition).getSystemFaultCodeBean().size() > 0) {
            String showStr = faultCodes.get(childPosition).getTitle() + " "
                    + faultCodes.get(childPosition).getContext();
            // Must come before the two setText calls below, which read the labels it sets.
            applyCompareStatus(faultCodes.get(childPosition).getstaus_forCompare());
            childHolder.titleView.setText(showStr);
            childHolder.postView.setText(firstLabel);// 当前版本比较结果
            childHolder.preView.setText(secondLabel);// 之前版本
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null list and an empty list both count as zero children; a list of 4 codes gives 4.
        if (systemStatusList.get(groupPosition).getSystemFaultCodeBean() != null
                && systemStatusList.get(groupPosition).getSystemFaultCodeBean()
                .size() > 0) {
            return systemStatusList.get(groupPosition)
                    .getSystemFaultCodeBean().size();
        }

        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return systemStatusList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return systemStatusList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            groupHolder = new GroupViewHolder();
            convertView = inflater.inflate(
                    R.layout.item_system_main_status, null);
            groupHolder.layout = (RelativeLayout) convertView
                    .findViewById(R.id.ll_sys_code_compare_main_item);
            groupHolder.nameView = (TextView) convertView
                    .findViewById(R.id.tv_sys_code_compare_main_item_name);
            groupHolder.indicatorView = (ImageView) convertView
                    .findViewById(R.id.iv_sys_code_compare_main_group_indicator);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }
        String name = systemStatusList.get(groupPosition).getSystemName();
        groupHolder.nameView.setText(name);

        // 更新indicatorView, 子项为空时不显示
        int count = getChildrenCount(groupPosition);
        // INVISIBLE hides the arrow but keeps its space in the layout, so only groups that can
        // expand show an arrow.
        if (count < 1) {
            groupHolder.indicatorView.setVisibility(View.INVISIBLE);
        } else {
            groupHolder.indicatorView.setVisibility(View.VISIBLE);
            // arrow_top is shown while the group is expanded, and arrow_bottom while it is
            // collapsed.
            if (isExpanded) {
                groupHolder.indicatorView.setImageResource(R.drawable.arrow_top);
            } else {
                groupHolder.indicatorView
                        .setImageResource(R.drawable.arrow_bottom);
            }
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 系统组ViewHolder类
     */
    public class GroupViewHolder {
        public RelativeLayout layout;
        public TextView nameView;
        public ImageView indicatorView;
    }

    /**
     * 系统详情ViewHolder类
     */
    public class ChildViewHolder {
        public TextView titleView;//当前诊断结果
        public TextView postView;
        public TextView preView;

    }
}
