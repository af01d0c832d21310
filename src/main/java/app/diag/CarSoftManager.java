package app.diag;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evratix.common.bean.DeviceListBean;
import com.evratix.common.config.ApplicationConfig;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.icon.CarIcon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.carlist.CarIconManager;
import prefs.PreferenceHelper;

/**
 * The software icon lists the screens show, per serial number, over CarIconManager's store:
 * loaded in the background, cached, and handed out by serial number or by kind (system software,
 * reset functions).
 */
public class CarSoftManager {
    /** Icon type of the vehicle (system) diagnosis software; 2 is the reset functions. */
    public static final int TYPE_SYSTEM = 1;

    private static CarSoftManager instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile List<CarIcon> current = new ArrayList<>();
    private volatile String currentSerial = "";

    /** State of the icon list: 102 loading, 103 loaded, 104 the load failed. */
    public static final int STATUS_LOADING = 102;
    public static final int STATUS_LOADED = 103;
    public static final int STATUS_FAILED = 104;
    public volatile int status;
    /** The icons of the serial number loaded last (its first icon tells whose they are). */
    public volatile List<CarIcon> modelIcons = new ArrayList<>();
    /** The user's diagnosis devices and the devices bound to them (TPMS guns), as the Me tab reads them. */
    public List<DeviceListBean> deviceList;
    public List<DeviceListBean> bindDevices;

    public interface LoadCallback {
        void onSuccess3();

        void onFailure3();
    }

    public static synchronized CarSoftManager getInstance() {
        if (instance == null) instance = new CarSoftManager();
        return instance;
    }

    private Context context() {
        return ApplicationConfig.context;
    }

    private String selectedSerial() {
        return PreferenceHelper.getInstance(context()).getString("serialNo", "");
    }

    /** Reads the icons of a serial number now and keeps them as the current list. */
    public List<CarIcon> loadCarIcons(String serialNo) {
        List<CarIcon> list = CarIconManager.getInstance(context()).loadCarIcons(serialNo, true);
        currentSerial = serialNo == null ? "" : serialNo;
        current = new ArrayList<>(list);
        modelIcons = current;
        return current;
    }

    /** Loads the icons of a serial number off the main thread. */
    public void loadIconsAsync(final String serialNo) {
        status = STATUS_LOADING;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    loadCarIcons(serialNo);
                    status = STATUS_LOADED;
                } catch (RuntimeException e) {
                    status = STATUS_FAILED;
                }
            }
        });
    }

    /** Loads the icons of a serial number again, off the main thread. */
    public void reloadIconsAsync(String serialNo) {
        refresh(serialNo);
    }

    /** Loads the icons of the selected serial number off the main thread. */
    public void loadSnIconsAsync() {
        loadIconsAsync(selectedSerial());
    }

    public void refresh(String serialNo) {
        loadIconsAsync(TextUtils.isEmpty(serialNo) ? selectedSerial() : serialNo);
    }

    public void updateIconsCache(String serialNo) {
        loadIconsAsync(serialNo);
    }

    /** The icons of a serial number: the cached list when it is that serial's, else read now. */
    public List<CarIcon> getIconsByKey(String serialNo) {
        if (serialNo != null && serialNo.equals(currentSerial)) return new ArrayList<>(current);
        return CarIconManager.getInstance(context()).getCarIconList(serialNo);
    }

    /** The reset (maintenance) functions of a serial number, in their reset order. */
    public List<CarIcon> getIconsByType(String serialNo) {
        return CarIconManager.setResetSort(CarIconManager.filterIcons(getIconsByKey(serialNo)));
    }

    /** The system diagnosis software of the selected serial number. */
    public List<CarIcon> getSystemIcons() {
        List<CarIcon> out = new ArrayList<>();
        for (CarIcon icon : getIconsByKey(selectedSerial())) {
            if (icon.getType() == TYPE_SYSTEM) out.add(icon);
        }
        return out;
    }

    /** The icons whose area is region (ALL_AREA or empty keeps all). */
    public List<CarIcon> filterByArea(List<CarIcon> list, String region) {
        List<CarIcon> out = new ArrayList<>();
        if (list == null) return out;
        for (CarIcon icon : list) {
            if (TextUtils.isEmpty(region) || CarIconManager.ALL_AREA.equals(region) || region.equals(icon.getAreaId())) out.add(icon);
        }
        return out;
    }

    /** Software sorted by name. */
    public static List<X431PadDtoSoft> sortSofts(List<X431PadDtoSoft> list) {
        List<X431PadDtoSoft> out = list == null ? new ArrayList<X431PadDtoSoft>() : new ArrayList<>(list);
        Collections.sort(out, new Comparator<X431PadDtoSoft>() {
            @Override
            public int compare(X431PadDtoSoft a, X431PadDtoSoft b) {
                String x = a.getSoftName() == null ? "" : a.getSoftName();
                String y = b.getSoftName() == null ? "" : b.getSoftName();
                return x.compareToIgnoreCase(y);
            }
        });
        return out;
    }
}
