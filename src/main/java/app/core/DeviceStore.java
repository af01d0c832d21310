/*
 * Keeps a per-user list of devices in shared preferences under the key "sns" plus the user ID. It
 * also tracks the current device through the "serialNo" and "real_sn" preference values. addDevice
 * appends to the stored list and makes the new device current, and updateSerialNo later reconciles
 * the current serial with that list and fills in "real_sn".
 */
package app.core;

import android.content.Context;

import com.evratix.common.bean.DeviceListBean;
import com.evratix.common.utils.SharePreferenceUtils;
import com.evratix.common.utils.StringUtils;

import prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class DeviceStore {

    /**
     * A missing or empty list is replaced by a new one, and adding the same device twice stores it
     * twice. Only "serialNo" is written here; "real_sn" is left for updateSerialNo.
     */
    public static void addDevice(Context context, String userID, DeviceListBean device) {
        List<DeviceListBean> sns =
                (List<DeviceListBean>) SharePreferenceUtils.getObject(context,
                        "sns" + userID);
        if (sns != null && sns.size() > 0) {
            sns.add(device);
        } else {
            sns = new ArrayList<>();
            sns.add(device);
        }
        PreferenceHelper.getInstance(context).putString("serialNo", device.getDevice_sn());
        SharePreferenceUtils.saveObject(context, "sns" + userID, sns);
    }

    /**
     * Returns false only when no devices are saved for the user; otherwise true, whether it
     * matched the current serial, picked the first device or cleared the serial.
     */
    public static boolean updateSerialNo(Context context, String userID) {
        List<DeviceListBean> sns =
                (List<DeviceListBean>) SharePreferenceUtils.getObject(context,
                        "sns" + userID);
        if (sns != null && sns.size() > 0) {
            boolean hasBound;
            String currentSerialNo = PreferenceHelper.getInstance(context).getString("serialNo", "");
            if (!StringUtils.isEmpty(currentSerialNo)) {
                for (DeviceListBean d : sns) {
                    if (currentSerialNo.equals(d.getDevice_sn())) {
                        // "real_sn" is taken from the matched device.
                        PreferenceHelper.getInstance(context).putString("real_sn", d.getReal_device_sn());
                        return true;
                    }
                }
                // 当前序列号不在已保存的设备中,清空
                PreferenceHelper.getInstance(context).putString("serialNo", "");
                hasBound = true;
            } else {
                // With no current serial the first saved device becomes current, e.g. list [A, B]
                // sets both values from A.
                PreferenceHelper.getInstance(context).putString("serialNo", sns.get(0).getDevice_sn());
                PreferenceHelper.getInstance(context).putString("real_sn", sns.get(0).getReal_device_sn());
                hasBound = true;
            }
            return hasBound;
        } else return false;
    }
}
