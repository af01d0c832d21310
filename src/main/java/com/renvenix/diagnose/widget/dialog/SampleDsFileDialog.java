/*
 * Lists sample data-stream file records in a ListView dialog whose three standard buttons are
 * hidden. Each row shows the file name, a vehicle/model/year/system line and a formatted creation
 * time. Tapping a row reports its position to OnFileSelectedListener and closes the dialog.
 * dismiss() is gated by the dismissible flag, which only a row tap or any key press sets.
 * dismissNow skips the gate.
 */
package com.renvenix.diagnose.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvenix.diagnose.Common.SampleDSUtils;
import com.evratix.common.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class SampleDsFileDialog extends BaseDialog {
    public View contentView = null;
    /**
     * Starts false and is never set back to false, so once a row tap or key press sets it, every
     * later dismiss call closes the dialog.
     */
    public boolean dismissible = false;
    public Context context;
    public FileInfoAdapter adapter;
    public LayoutInflater inflater;
    /**
     * Holds the caller's Vector itself; null gives an empty list.
     */
    public Vector<SampleDSUtils.SampleDSFileInfo> fileInfos;
    public ListView listView;
    public OnFileSelectedListener listener = null;

    public class FileInfoAdapter extends BaseAdapter {
        public FileInfoAdapter() {
        }

        public int getCount() {
            return SampleDsFileDialog.this.fileInfos != null ? SampleDsFileDialog.this.fileInfos.size() : 0;
        }

        /**
         * Returns null instead of throwing when the list is null or the position is past its end.
         */
        public Object getItem(int position) {
            if (SampleDsFileDialog.this.fileInfos == null || SampleDsFileDialog.this.fileInfos.size() <= position) {
                return null;
            }
            return SampleDsFileDialog.this.fileInfos.get(position);
        }

        public long getItemId(int position) {
            return (long) position;
        }

        /**
         * Reuses recycled rows and keeps their three text views in a ViewHolder stored as the view
         * tag, which saves lookups on each bind.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = SampleDsFileDialog.this.inflater.inflate(com.renvenix.x431.diag.R.layout.item_list_sample_ds_file_info, null);
                holder.nameView = (TextView) convertView.findViewById(com.renvenix.x431.diag.R.id.tv_file_name);
                holder.titleView = (TextView) convertView.findViewById(com.renvenix.x431.diag.R.id.tv_title_info);
                holder.timeView = (TextView) convertView.findViewById(com.renvenix.x431.diag.R.id.tv_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            SampleDSUtils.SampleDSFileInfo sampleDSFileInfo = SampleDsFileDialog.this.fileInfos.get(position);
            holder.nameView.setText(sampleDSFileInfo.getFilename());
            String name = sampleDSFileInfo.getVehicleSoftname();
            String model = sampleDSFileInfo.getModel();
            String year = sampleDSFileInfo.getYear();
            String sysName = sampleDSFileInfo.getSysName();
            // Empty fields get placeholder words, but the vehicle name does not. For example, name
            // X, model empty, year 2019 and system empty give X/Model/2019/SysName, and a null
            // name shows as "null".
            if (TextUtils.isEmpty(model)) {
                model = "Model";
            }
            if (TextUtils.isEmpty(year)) {
                year = "Year";
            }
            if (TextUtils.isEmpty(sysName)) {
                sysName = "SysName";
            }
            String vehicleInfo = name + "/" + model + "/" + year + "/" + sysName;
            // The create date is read as epoch milliseconds and formatted in the default time
            // zone.
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(sampleDSFileInfo.getCreateDate()));
            holder.timeView.setText(time);
            holder.titleView.setText(vehicleInfo);
            // The click listener is replaced on every bind, so a recycled row reports the position
            // it now shows.
            final int clickedPosition = position;
            convertView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (SampleDsFileDialog.this.listener != null) {
                        SampleDsFileDialog.this.listener.onFileSelected(clickedPosition);
                    }
                    // Set before dismiss so the gated override actually closes the dialog.
                    SampleDsFileDialog.this.dismissible = true;
                    SampleDsFileDialog.this.dismiss();
                }
            });
            return convertView;
        }

        public class ViewHolder {
            public TextView nameView;
            public TextView titleView;
            public TextView timeView;
        }
    }

    public interface OnFileSelectedListener {
        void onFileSelected(int position);
    }

    public SampleDsFileDialog(Context context, Vector<SampleDSUtils.SampleDSFileInfo> data) {
        super(context);
        this.context = context;
        setTitle(R.string.title_choice_sample_ds);
        this.inflater = LayoutInflater.from(context);
        this.contentView = this.inflater.inflate(com.renvenix.x431.diag.R.layout.select_sample_ds_file_info, null);
        this.listView = (ListView) this.contentView.findViewById(com.renvenix.x431.diag.R.id.lv_select_sample_ds_file_file);
        this.fileInfos = data;
        this.adapter = new FileInfoAdapter();
        this.listView.setAdapter(this.adapter);
        // With all three buttons hidden, the dialog closes only by a row tap, a key press or
        // dismissNow.
        findViewById(com.renvenix.x431.diag.R.id.button1).setVisibility(View.GONE);
        findViewById(com.renvenix.x431.diag.R.id.button2).setVisibility(View.GONE);
        findViewById(com.renvenix.x431.diag.R.id.button3).setVisibility(View.GONE);
    }

    public View createContentView() {
        return this.contentView;
    }

    /**
     * Calls made before a row tap or key press are ignored and the dialog stays open.
     */
    public void dismiss() {
        if (this.dismissible) {
            super.dismiss();
        }
    }

    public void dismissNow() {
        super.dismiss();
    }

    public void setListener(OnFileSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Any key, back included, unlocks dismissal before the base class handles it, so back can
     * close the dialog.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        this.dismissible = true;
        return super.onKeyDown(keyCode, event);
    }
}
