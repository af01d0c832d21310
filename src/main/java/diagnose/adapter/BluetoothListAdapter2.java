/*
 * Shows a list of DeviceInfo2 entries as one text row each, filled with the entry's serial number.
 * The list is kept by reference from the constructor or setDevices, and getCount and getView read
 * it on every call, so it must be non-null. Each row view is inflated once, and its TextView is
 * cached in a holder stored as the view's tag. Later binds of a recycled view reuse that holder.
 */
package diagnose.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.bluetooth.DeviceInfo2;
import com.renvenix.x431.diag.R;

import java.util.ArrayList;

public class BluetoothListAdapter2 extends BaseAdapter {
    /**
     * 设备列表
     */
    public ArrayList<DeviceInfo2> devices;
    /**
     * Built from the constructor's context and used by getView to inflate rows.
     */
    public LayoutInflater inflater;
    public int selectedPosition = 0;
    /**
     * Reassigned on every getView call, so it only refers to the holder of the row bound last.
     */
    public DeviceViewHolder holder = null;

    /**
     * 构造函数
     *
     * @param devices
     * @param context
     */
    public BluetoothListAdapter2(ArrayList<DeviceInfo2> devices, Context context) {
        this.devices = devices;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 设置设备列表
     *
     * @param devices
     */
    public void setDevices(ArrayList<DeviceInfo2> devices) {
        this.devices = devices;
        // Makes the attached list call getCount again and rebind the visible rows against the new
        // list.
        notifyDataSetChanged();
    }

    /**
     * 设置当前选中的设备项
     *
     * @param position
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end gives null instead of throwing; for a 3-item list,
        // position 3 returns null.
        if (position >= devices.size())

            return null;
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new DeviceViewHolder();
            convertView = inflater.inflate(
                    R.layout.item_list_bluetooth, null);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.bluetooth_name);
            convertView.setTag(holder);
        } else {
            holder = (DeviceViewHolder) convertView.getTag();
        }

        // The row text is the serial number, not a device name.
        holder.nameView.setText(devices.get(position).getSerialNo());


        return convertView;
    }

    /**
     * 蓝牙设备列表ViewHolder类
     */
    public class DeviceViewHolder {
        public TextView nameView;
        public TextView subView;

    }
}
