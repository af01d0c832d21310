package report;

import com.evratix.common.config.ApplicationConfig;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.PreferenceHelper;

/**
 * The vehicle data of the diagnosis that just ended (VIN, odometer, model, year); submit keeps it
 * as the last diagnosed vehicle and clears the pending values for the next session.
 */
public class DiagReportManager {
    private static DiagReportManager instance;
    private String vin;
    private String odometer;
    private String model;
    private String year;

    public static synchronized DiagReportManager getInstance() {
        if (instance == null) {
            instance = new DiagReportManager();
        }
        return instance;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setOdometer(String odometer) {
        this.odometer = odometer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void submit() {
        JSONObject json = new JSONObject();
        try {
            json.put("vin", vin == null ? "" : vin);
            json.put("odometer", odometer == null ? "" : odometer);
            json.put("model", model == null ? "" : model);
            json.put("year", year == null ? "" : year);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PreferenceHelper.getInstance(ApplicationConfig.context).putString("last_diag_report", json.toString());
        vin = odometer = model = year = null;
    }
}
