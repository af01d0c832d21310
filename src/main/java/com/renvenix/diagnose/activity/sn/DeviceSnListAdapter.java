/*
 * Shows device groups, and each group row holds its own nested list of serial numbers built with
 * SnListAdapter. A type 0 row lists diagnostic devices: tapping one saves it as the current
 * device, clears the user's first-login flag and restarts the connection. A type 1 row lists TPMS
 * tools: tapping one only records its serial and name in preferences and moves the highlight. Taps
 * on either row's activate button, and device changes, are reported through an optional
 * ActionListener the caller sets.
 */
package com.renvenix.diagnose.activity.sn;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.SnListAdapter;

import com.renvenix.data.beans.DeviceAllListBean;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.us.evtavo.R;
import com.evratix.baseproject.recyclerview.CommonAdapter;
import com.evratix.baseproject.recyclerview.MultiItemTypeAdapter;
import com.evratix.baseproject.recyclerview.base.ViewHolder;
import com.evratix.common.base.BaseApplication;
import com.evratix.common.bean.DeviceListBean;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.SharePreferenceUtils;

import prefs.PreferenceHelper;
import connection.ConnectionManager;

import java.util.List;

public class DeviceSnListAdapter extends CommonAdapter<DeviceAllListBean> {
    /**
     * Optional: every callback checks it for null first, so events are dropped while it is unset.
     */
    public ActionListener listener;
    /**
     * This list is kept apart from the adapter's data and is set directly by the caller.
     */
    public List<DeviceAllListBean> beans;

    /**
     * Each entry of datas becomes one group row inflated from all_sn_list_item.
     */
    public DeviceSnListAdapter(Context context, List<DeviceAllListBean> datas) {
        super(context, R.layout.all_sn_list_item, datas);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the type of the first entry in beans for every position, or 0 when beans is null
        // or empty.
        if (beans != null && beans.size() > 0) {
            for (DeviceAllListBean bean : beans) {
                // Because beans is separate from the adapter data, the view type a row gets need
                // not match the type its convert branch switches on.
                return bean.getType();
            }
        }
        return 0;
    }

    @Override
    public void convert(ViewHolder holder, DeviceAllListBean bean, int position) {
        TextView tvName = holder.getView(R.id.tv_device_name);

        // Type 0 lists diagnostic devices and type 1 lists TPMS tools. Other types only get the
        // title view looked up.
        switch (bean.getType()) {
            case 0:
                tvName.setText(com.evratix.common.R.string.my_device);
                // The handler is set again on every bind, so a recycled holder does not keep a
                // handler from the row it showed before.
                holder.getView(R.id.tv_active).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAddDevice();
                        }
                    }
                });
                RecyclerView rvContent = holder.getView(R.id.rv_content);

                // A new layout manager and nested adapter are created on every bind.
                rvContent.setLayoutManager(new LinearLayoutManager(mContext));
                rvContent.setHasFixedSize(true);
                // Keeps up to 10 off-screen item views that can be reattached without being
                // rebound.
                rvContent.setItemViewCacheSize(10);
                rvContent.setDrawingCacheEnabled(true);
                rvContent.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                rvContent.setItemAnimator(new DefaultItemAnimator());
                // The nested adapter gets only this group's own list, so each group row shows just
                // its devices.
                SnListAdapter deviceSnListAdapter = new SnListAdapter(mContext, bean.getList());
                // Highlights the device whose serial is stored under "serialNo".
                deviceSnListAdapter.setSelectedSn(PreferenceHelper.getInstance(mContext).getString("serialNo"));
                deviceSnListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                        // With no stored user ID the default is an empty string, so the key is
                        // just user_first_login; for a user ID of 42 it is user_first_login42.
                        String userId = PreferenceHelper.getInstance(BaseApplication.getContext()).getString("user_id", "");
                        // The first-login flag is cleared per user, so the key includes the user
                        // ID.
                        SharePreferenceUtils.saveBoolean(mContext, "user_first_login" + userId, false);
                        // The clicked entry is read from the nested adapter's data by position,
                        // not from the outer row.
                        DeviceTypeUtils.saveDeviceInfo(deviceSnListAdapter.getDatas().get(position));
                        // Disconnect comes before reconnect so the link is rebuilt for the device
                        // just saved.
                        ConnectionManager.getInstance().disconnect();
                        ConnectionManager.getInstance().reconnect();
                        // Clicks with no listener set are still saved and reconnected, just not
                        // reported.
                        if (listener != null) {
                            listener.onDeviceChanged();
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                        // Returning false leaves long presses unhandled.
                        return false;
                    }
                });
                // Attached last, once the selection and click listener are in place.
                rvContent.setAdapter(deviceSnListAdapter);
                break;
            case 1:
                // Only the title text depends on the build; the list is wired the same way in
                // both.
                if (ApplicationConfig.isEdiag()) {
                    tvName.setText("TPMS");
                } else {
                    tvName.setText("ThinkTPMS");
                }

                holder.getView(R.id.tv_active).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onActivateTpms();
                        }
                    }
                });
                RecyclerView rvTpms = holder.getView(R.id.rv_content);
                rvTpms.setLayoutManager(new LinearLayoutManager(mContext));
                rvTpms.setHasFixedSize(true);
                rvTpms.setItemViewCacheSize(10);
                rvTpms.setDrawingCacheEnabled(true);
                rvTpms.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                rvTpms.setItemAnimator(new DefaultItemAnimator());
                // Same nested adapter class as the device list, switched into TPMS mode below.
                SnListAdapter tpmsAdapter = new SnListAdapter(mContext, bean.getList());
                // 记录是TPMS列表
                tpmsAdapter.setTpmsMode(true);
                // Uses the SyteVexSerialNo key rather than serialNo, so the TPMS selection and the
                // diagnostic device selection are stored apart.
                tpmsAdapter.setSelectedSn(PreferenceHelper.getInstance(mContext).getString("SyteVexSerialNo"));
                tpmsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                        // Unlike the device list, a TPMS click saves no device info, leaves the
                        // connection alone and never calls the listener.
                        String device_sn = tpmsAdapter.getDatas().get(position).getDevice_sn();
                        // Moves the highlight in memory; the preference write below keeps it
                        // across rebinds, since each bind reads the selection back from that key.
                        tpmsAdapter.setSelectedSn(device_sn);
                        // TPMS列表记录的TPMS序列号
                        PreferenceHelper.getInstance(mContext).putString("SyteVexSerialNo", device_sn);
                        // The display name is stored under its own key next to the serial.
                        PreferenceHelper.getInstance(mContext).putString("SyteVexSerialName", tpmsAdapter.getDatas().get(position).getDevice_name());
                        // Redraws the whole nested list so the previous selection is cleared.
                        tpmsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                        return false;
                    }
                });
                rvTpms.setAdapter(tpmsAdapter);
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks, which every handler allows
     * for.
     */
    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * onAddDevice and onActivateTpms come from the activate button of the device row and the TPMS
     * row; onDeviceChanged comes after a diagnostic device is picked and the connection restarted.
     */
    public interface ActionListener {
        void onAddDevice();

        void onActivateTpms();
        void onDeviceChanged();
    }
}
