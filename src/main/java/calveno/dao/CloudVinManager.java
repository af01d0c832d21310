package calveno.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renvenix.diagnose.module.cloud.model.CloudVINInfo;

/**
 * The local store of cars looked up by VIN (CloudVINInfo, one record per VIN, kept as JSON in
 * preferences). The callers name its lookup and save by several names.
 */
public class CloudVinManager {
    public static CloudVinManager instance;
    public final SharedPreferences store;
    public final Gson gson = new Gson();

    public CloudVinManager(Context context) {
        store = context.getApplicationContext().getSharedPreferences("cloud_vin_info", Context.MODE_PRIVATE);
    }

    public static synchronized CloudVinManager getInstance(Context context) {
        if (instance == null) {
            instance = new CloudVinManager(context);
        }
        return instance;
    }

    /** The record of the VIN, or null. */
    public CloudVINInfo queryByVin(String vin) {
        if (TextUtils.isEmpty(vin)) {
            return null;
        }
        String json = store.getString(vin.toUpperCase(), null);
        return json == null ? null : gson.fromJson(json, CloudVINInfo.class);
    }

    public CloudVINInfo getVinInfo(String vin) {
        return queryByVin(vin);
    }

    public CloudVINInfo findInfo(String vin) {
        return queryByVin(vin);
    }

    /** Saves the record under its VIN, replacing an earlier one; a record without VIN is not kept. */
    public void saveVinInfo(CloudVINInfo info) {
        if (info == null || TextUtils.isEmpty(info.getVin())) {
            return;
        }
        store.edit().putString(info.getVin().toUpperCase(), gson.toJson(info)).apply();
    }

    public void saveInfo(CloudVINInfo info) {
        saveVinInfo(info);
    }

    public void insert(CloudVINInfo info) {
        saveVinInfo(info);
    }

    public void saveCloudVin(CloudVINInfo info) {
        saveVinInfo(info);
    }

    public void updateVinInfo(CloudVINInfo info) {
        saveVinInfo(info);
    }

    /** Sets the plate of the VIN's record, making one when there is none. */
    public void updatePlate(String vin, String plate) {
        if (TextUtils.isEmpty(vin)) {
            return;
        }
        CloudVINInfo info = queryByVin(vin);
        if (info == null) {
            info = new CloudVINInfo();
            info.setVin(vin);
        }
        info.setPlate(plate);
        saveVinInfo(info);
    }
}
