package diag.report;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.renvenix.diagnose.module.cloud.model.CloudData;
import com.renvenix.diagnose.module.report.TCarReportInfo;
import com.renvenix.diagnosemodule.bean.BasicFaultCodeBean;
import com.renvenix.socket.utils.DiagCarInfo;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Builds the records of a diagnosis session for the cloud: the CloudData entries (car and scanned
 * systems as the JSON that CloudReportUploader reads), the report summary, and the systems' fault
 * codes as JSON. startRecord marks the session's start; reset and clearCache forget it.
 */
public class ReportManager {
    public static ReportManager instance;
    public Context context;
    public long recordStart;
    public ArrayList<CloudData> cache = new ArrayList<>();

    public ReportManager(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static synchronized ReportManager getInstance(Context context) {
        if (instance == null) {
            instance = new ReportManager(context);
        }
        return instance;
    }

    public void startRecord() {
        recordStart = System.currentTimeMillis();
    }

    public void reset() {
        recordStart = 0;
        cache.clear();
    }

    public void clearCache() {
        cache.clear();
    }

    /** Latitude, longitude and the provider of the last known position ("" each when none). */
    public String[] getGpsInfo() {
        String[] gps = {"", "", ""};
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null) {
                    gps[0] = String.valueOf(l.getLatitude());
                    gps[1] = String.valueOf(l.getLongitude());
                    gps[2] = provider;
                    break;
                }
            }
        } catch (SecurityException | NullPointerException e) {
            // no permission or no location service: no position
        }
        return gps;
    }

    /** The systems and their fault codes: [{system_uid, system, dtcs:[{id, code, status, ...}]}]. */
    public JSONArray buildDiagnoseData(List<BasicSystemStatusBean> systems) {
        JSONArray array = new JSONArray();
        if (systems == null) {
            return array;
        }
        try {
            for (BasicSystemStatusBean sys : systems) {
                JSONObject o = new JSONObject();
                o.put("system_uid", sys.getSystemID());
                o.put("system", sys.getSystemName());
                o.put("is_new_sys", sys.getIsNew());
                o.put("dtcs", dtcs(sys));
                array.put(o);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }

    private JSONArray dtcs(BasicSystemStatusBean sys) throws JSONException {
        JSONArray list = new JSONArray();
        if (sys.getSystemFaultCodeBean() != null) {
            for (BasicFaultCodeBean code : sys.getSystemFaultCodeBean()) {
                JSONObject d = new JSONObject();
                d.put("id", code.getId());
                d.put("code", code.getTitle());
                d.put("status", code.getStatus());
                d.put("showsystem", sys.getSystemName());
                d.put("fault_description", code.getContext());
                list.put(d);
            }
        }
        return list;
    }

    /**
     * One CloudData for the car: its data holds the car fields, the report type and, when systems
     * are given, their fault codes (dtcs) and names.
     */
    public ArrayList<CloudData> buildCloudData(DiagCarInfo carInfo, ArrayList<BasicSystemStatusBean> systems, int type) {
        ArrayList<CloudData> list = new ArrayList<>();
        JSONObject data = new JSONObject();
        JSONArray names = new JSONArray();
        JSONArray codes = new JSONArray();
        try {
            data.put("vin", carInfo.getVin());
            data.put("car_series", carInfo.getCar_series());
            data.put("car_model", carInfo.getModel());
            data.put("car_producing_year", carInfo.getYear());
            data.put("mileage", carInfo.getMileage());
            data.put("serial_no", carInfo.getSerialNo());
            data.put("diag_car_mode", carInfo.getDiag_car_mode());
            data.put("sub_report_type", type);
            if (systems != null) {
                for (BasicSystemStatusBean sys : systems) {
                    names.put(sys.getSystemName());
                    JSONArray d = dtcs(sys);
                    for (int i = 0; i < d.length(); i++) {
                        codes.put(d.get(i));
                    }
                }
            }
            data.put("sys_num", names.length());
            data.put("dtcs", codes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CloudData cloud = new CloudData();
        cloud.setData(data.toString());
        cloud.setDataType(systems == null ? "3" : "1");
        cloud.setSerialNo(carInfo.getSerialNo());
        cloud.setFileTag(carInfo.getReport_type());
        cloud.setCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        cloud.setDiagTime(diagSeconds());
        cloud.setSystemNames(names.toString());
        list.add(cloud);
        cache.addAll(list);
        return list;
    }

    public ArrayList<CloudData> getCloudDataList(DiagCarInfo carInfo, ArrayList<BasicSystemStatusBean> systems, boolean withSystems) {
        return buildCloudData(carInfo, withSystems ? systems : null, withSystems ? 1 : 2);
    }

    /** The report summary: car, device, systems, fault codes and their count. */
    public TCarReportInfo buildReportInfo(DiagCarInfo carInfo, ArrayList<BasicSystemStatusBean> systems, int type) {
        TCarReportInfo info = new TCarReportInfo();
        info.setVin(carInfo.getVin());
        info.setDevice_sn(carInfo.getSerialNo());
        info.setCar_brand(carInfo.getCar_series());
        info.setCar_style(carInfo.getModel());
        info.setCar_year(carInfo.getYear());
        info.setSub_report_type(String.valueOf(type));
        info.setCreate_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        info.setDiag_time(diagSeconds());
        StringBuilder sys = new StringBuilder();
        StringBuilder faults = new StringBuilder();
        int count = 0;
        if (systems != null) {
            for (BasicSystemStatusBean s : systems) {
                sys.append(sys.length() > 0 ? "," : "").append(s.getSystemName());
                if (s.getSystemFaultCodeBean() != null) {
                    for (BasicFaultCodeBean code : s.getSystemFaultCodeBean()) {
                        faults.append(faults.length() > 0 ? "," : "").append(code.getTitle());
                        count++;
                    }
                }
            }
            info.setSupport_system_sum(systems.size());
        }
        info.setSupport_system(sys.toString());
        info.setFault_codes(faults.toString());
        info.setFault_count(String.valueOf(count));
        return info;
    }

    public TCarReportInfo getReportInfo(DiagCarInfo carInfo, ArrayList<BasicSystemStatusBean> systems, int type) {
        return buildReportInfo(carInfo, systems, type);
    }

    private int diagSeconds() {
        return recordStart == 0 ? 0 : (int) ((System.currentTimeMillis() - recordStart) / 1000);
    }
}
