/*
 * Binds ReportItemNode rows in the report tree. It fills the name, vehicle and date texts, then
 * styles a type badge from the type string. Taps expand or collapse the row through the adapter.
 */
package app.report;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.us.evtavo.R;
import com.evratix.common.utils.TimeUtils;

import org.jetbrains.annotations.NotNull;

public class ReportItemProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_obd_report_child;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @NotNull BaseNode data) {
        ReportItemNode entity = (ReportItemNode) data;
        helper.setText(R.id.tv_name, entity.getTitle());
        helper.setText(R.id.tv_vin,  entity.getVin());
        // The date string is treated as seconds and multiplied by 1000 for the formatter; a
        // non-numeric or null date throws here.
        helper.setText(R.id.tv_date, TimeUtils.millis2StringMDY(Long.parseLong(entity.getDate()) * 1000L));
        // A null type throws NullPointerException. Values other than "1", "2" or "3" skip every
        // case and leave the badge views as they were before this bind.
        switch (entity.getType()) {
            // Each case sets the icon, the background shape, the label and a text colour that
            // matches that shape.
            case "1":
                helper.setImageResource(R.id.iv_type_icon, com.us.thinkdiag.plus.R.mipmap.icon_report_list_type_dtc);
                helper.setBackgroundResource(R.id.ll_type, R.drawable.shape_bg_3766d3_r_10);
                helper.setText(R.id.tv_type_name, com.evratix.common.R.string.fault_code);
                helper.setTextColor(R.id.tv_type_name, Color.parseColor("#FF3766D3"));
                break;
            case "2":
                helper.setImageResource(R.id.iv_type_icon, com.us.thinkdiag.plus.R.mipmap.icon_report_list_type_freeze_frame);
                helper.setBackgroundResource(R.id.ll_type, R.drawable.shape_bg_00966b_r_10);
                helper.setText(R.id.tv_type_name, com.evratix.common.R.string.freeze_frame);
                helper.setTextColor(R.id.tv_type_name, Color.parseColor("#FF00966B"));
                break;
            case "3":
                helper.setImageResource(R.id.iv_type_icon, com.us.thinkdiag.plus.R.mipmap.icon_report_list_type_live_data);
                helper.setBackgroundResource(R.id.ll_type, R.drawable.shape_bg_c03e3b_r_10);
                helper.setText(R.id.tv_type_name, com.evratix.common.R.string.live_data_qty);
                helper.setTextColor(R.id.tv_type_name, Color.parseColor("#FFC03E3B"));
                break;
        }

    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        ReportItemNode entity = (ReportItemNode) data;
        // An expanded row collapses. Otherwise this row expands and the adapter collapses the
        // others.
        if (entity.isExpanded()) {
            getAdapter().collapse(position);
        } else {
            getAdapter().expandAndCollapseOther(position);
        }
    }
}
