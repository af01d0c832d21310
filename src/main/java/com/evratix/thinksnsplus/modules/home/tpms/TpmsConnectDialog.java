package com.evratix.thinksnsplus.modules.home.tpms;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evratix.common.bean.DeviceListBean;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.us.evtavo.R;

import java.util.List;

import app.diag.TpmsRegisterLogic;
import prefs.PreferenceHelper;

/**
 * Shown by the Diagnose tab and the tools screens when the current device can't run TPMS by
 * itself: it lists the user's diagnosis devices that can. Picking one makes it the current
 * device, calls back (the caller shows its loading view) and enters TPMS diagnosis with the
 * TPMS gun serial saved under "SyteVexSerialNo". The close button only dismisses.
 */
public class TpmsConnectDialog extends Dialog {

    public interface Callback {
        void callback();
    }

    private final Activity activity;
    private final List<DeviceListBean> devices;
    private final Callback callback;

    public TpmsConnectDialog(Activity activity, List<DeviceListBean> devices, Callback callback) {
        super(activity, R.style.daig);
        this.activity = activity;
        this.devices = devices;
        this.callback = callback;
        setContentView(R.layout.tpms_connect_diag_layout);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new DeviceAdapter());
    }

    void onDeviceChosen(DeviceListBean device) {
        DeviceTypeUtils.saveDeviceInfo(device);
        if (callback != null) {
            callback.callback();
        }
        String gunSerial = PreferenceHelper.getInstance(activity).getString("SyteVexSerialNo", "");
        new TpmsRegisterLogic().enterDiagnose(activity, gunSerial);
        dismiss();
    }

    private class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setPadding(32, 32, 32, 32);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DeviceListBean device = devices.get(position);
            String name = device.getDevice_name();
            ((TextView) holder.itemView).setText(name == null ? device.getDevice_sn() : name + "  " + device.getDevice_sn());
            holder.itemView.setOnClickListener((View v) -> onDeviceChosen(device));
        }

        @Override
        public int getItemCount() {
            return devices == null ? 0 : devices.size();
        }
    }
}
