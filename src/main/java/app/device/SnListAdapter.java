/*
 * Binds each device entry to a list row that shows its name, serial number, a check mark and an
 * icon, in either normal mode or TPMS mode. The first bind of a row view saves its original text
 * colors and icon as view tags. Later normal-mode binds restore them, undoing TPMS styling left on
 * a reused view. The owner sets selectedSn, tpmsMode and showOrderIcon through the setters before
 * it refreshes the list.
 */
package app.device;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.us.evtavo.R;
import com.evratix.baseproject.recyclerview.CommonAdapter;
import com.evratix.baseproject.recyclerview.base.ViewHolder;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.common.bean.DeviceListBean;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * @描述 设备列表
 */

public class SnListAdapter extends CommonAdapter<DeviceListBean> {

    public boolean showOrderIcon = true;
    public boolean tpmsMode = false;
    public boolean checkable = true;
    /**
     * Serial number of the row to show as checked; when it is null, every row is unchecked.
     */
    public String selectedSn;

    public SnListAdapter(Context context, List<DeviceListBean> datas) {
        super(context, R.layout.sn_list_item, datas);
    }

    @Override
    public void convert(ViewHolder holder, DeviceListBean device, int position) {
        CheckBox checkBox = holder.getView(R.id.check_in);
        TextView tvUnbindingTpms = holder.getView(R.id.tv_unbinding);
        TextView tvSn = holder.getView(R.id.sn);
        ImageView ivOrderIcon = holder.getView(R.id.iv_order_icon);
        // The tag under the serial-number id also works as a flag: only the first bind of a view
        // stores the original colors and drawable.
        if (tvSn.getTag(R.id.sn) == null) {
            tvSn.setTag(R.id.sn, tvSn.getTextColors());
            ivOrderIcon.setTag(R.id.iv_order_icon, ivOrderIcon.getDrawable());
        }
        if (selectedSn != null && selectedSn.equals(device.getDevice_sn())) {
            holder.setChecked(R.id.check_in, true);
            // In normal mode, binding the selected row also saves that device's Bluetooth state,
            // true when is_new_blue equals 1. This runs again on every rebind of that row.
            if (!tpmsMode) {
                DeviceTypeUtils.saveBluetoothState(device.getDevice_sn(), device.getIs_new_blue()==1);
            }
        } else {
            holder.setChecked(R.id.check_in, false);
        }
        // TPMS mode enables the checkbox, swaps the text color and icon, and shows an unbind
        // button that posts the row's serial number under "event_unbinding_tpms" on the default
        // EventBus. Both branches log a statistics click on every bind, not only on a user action.
        if (tpmsMode) {
            checkBox.setEnabled(true);
            holder.setTextColorRes(R.id.sn, com.zenmeno.core.R.color.important_for_content);
            holder.setImageResource(R.id.iv_order_icon, com.evratix.common.R.mipmap.ic_tpms_list_icon);

            tvUnbindingTpms.setVisibility(View.VISIBLE);
            tvUnbindingTpms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(device.getDevice_sn(), "event_unbinding_tpms");
                }
            });
            StatisticsUtils.click("key_home_switch_tpms");
        } else {
            tvUnbindingTpms.setVisibility(View.GONE);
            // Restores the saved tag values, so a reused view loses any TPMS color and icon.
            tvSn.setTextColor((ColorStateList) tvSn.getTag(R.id.sn));
            ivOrderIcon.setImageDrawable((Drawable) ivOrderIcon.getTag(R.id.iv_order_icon));
            StatisticsUtils.click("key_home_switch_device");
        }

        holder.setText(R.id.sn, device.getDevice_name());
        holder.setText(R.id.register_time, device.getDevice_sn());
        holder.getView(R.id.iv_order_icon).setVisibility(showOrderIcon ? View.VISIBLE : View.GONE);
    }

    public void setShowOrderIcon(boolean showOrderIcon) {
        this.showOrderIcon = showOrderIcon;
    }


    public void setTpmsMode(boolean tpmsMode) {
        this.tpmsMode = tpmsMode;
    }

    public void setSelectedSn(String selectedSn) {
        this.selectedSn = selectedSn;
    }


    /**
     * Replaces the backing list without notifying the adapter; callers must trigger the refresh
     * themselves.
     */
    public void setData(List<DeviceListBean> datas) {
        mDatas = datas;
    }


}
