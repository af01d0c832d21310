package app.sync;

import android.content.Context;
import android.text.TextUtils;

import app.bluetooth.SelnoNoInfo;
import app.carlist.CarIconManager;

import com.renvenix.config.db.ConfigDbManager;
import com.renvenix.diagnose.module.base.BaseHttpAction;
import com.renvenix.diagnose.utils.AppBootstrap;
import com.renvenix.framework.network.http.HttpException;
import com.renvenix.framework.network.http.RequestParams;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reports a device serial to the server with the kind of event (SerialUpdater reports "2" when it
 * updates the serial's state). The report is posted in the background to the configuration
 * table's SERIAL_REPORT_URL_KEY; with no address set nothing is sent.
 */
public class ServerSerialReporter {
    public static final String SERIAL_REPORT_URL_KEY = "serial_report_url";
    private static ServerSerialReporter instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized ServerSerialReporter getInstance() {
        if (instance == null) {
            instance = new ServerSerialReporter();
        }
        return instance;
    }

    public void reportSerial(final String serialNo, final String type) {
        final Context context = AppBootstrap.getContext();
        final String url = ConfigDbManager.getInstance(context).getValue(SERIAL_REPORT_URL_KEY);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                RequestParams params = new RequestParams();
                params.add("serialNo", serialNo);
                params.add("type", type);
                try {
                    new BaseHttpAction(context).httpManager.post(url, params);
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** Reports the serial with no kind of event (the VIN-list uploads report it before sending). */
    public void uploadSerialNo(String serialNo, String path) {
        reportSerial(serialNo, null);
    }

    /** The firmware package (DOWNLOAD) installed for the serial; null when none is. */
    public SelnoNoInfo getDownloadInfo(String serialNo, String path) {
        String version = CarIconManager.getInstance(AppBootstrap.getContext()).getVersionInfo(serialNo, "DOWNLOAD")[0];
        return TextUtils.isEmpty(version) ? null : new SelnoNoInfo(version);
    }
}
