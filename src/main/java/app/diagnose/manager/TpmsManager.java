package app.diagnose.manager;

import com.evratix.common.config.ApplicationConfig;

import app.diag.CarSoftManager;
import prefs.PreferenceHelper;

/**
 * The TPMS side of the app: once a TPMS gun's serial is registered, the device list is fetched
 * again and the gun's TPMS software is queued for download on the current serial (as the TPMS
 * register screen does after a successful registration).
 */
public class TpmsManager {
    private static TpmsManager instance;

    public static synchronized TpmsManager getInstance() {
        if (instance == null) {
            instance = new TpmsManager();
        }
        return instance;
    }

    public void onTpmsRegistered() {
        CarSoftManager.getInstance().fetchSnList();
        if (ApplicationConfig.autoDownload != null && ApplicationConfig.context != null) {
            String serialNo = PreferenceHelper.getInstance(ApplicationConfig.context).getString("serialNo");
            ApplicationConfig.autoDownload.startUpgrade(serialNo, "TPMS");
        }
    }
}
