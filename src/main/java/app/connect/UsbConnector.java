package app.connect;

import android.app.Activity;

import app.diagnose.ui.DiagnoseManager;

/**
 * Starts the diagnosis of a remote session from the activity that attached the remote manager.
 */
public class UsbConnector {
    private static UsbConnector instance;
    private Activity activity;

    public static synchronized UsbConnector getInstance() {
        if (instance == null) {
            instance = new UsbConnector();
        }
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void startDiagnose() {
        if (activity != null && !activity.isFinishing()) {
            DiagnoseManager.getInstance().enterDiagModule(activity, DiagnoseManager.REMOTE_DIAG);
        }
    }
}
