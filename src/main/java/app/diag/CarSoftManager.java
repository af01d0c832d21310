package app.diag;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.evratix.baseproject.dagger.module.HttpClientModule;
import com.evratix.baseproject.eventbus.CommonEvent;

import com.evratix.common.bean.DeviceListBean;
import com.evratix.common.config.ApplicationConfig;
import com.renvenix.diagnose.module.diagnose.model.CarIconCloudData;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.icon.CarIcon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;

import app.carlist.CarIconManager;
import app.renromex.net.DiagApiService;
import app.selnono.CarSoftListPresenter;
import app.diagnose.config.StoragePaths;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadListener;
import java.io.File;
import app.network3.DataRepository;
import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.DeviceListNewBean;
import executors.BackgroundExecutor;
import observer.ApiObserver;
import prefs.PreferenceHelper;
import schedulers.IoSchedulers;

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
    /** Status 105: the list could not be loaded for want of network. */
    public static final int STATUS_NO_NETWORK = 105;

    /** Sn-type of a bound TPMS gun in the user's device list; every other type is a diagnose device. */
    public static final int SN_TYPE_GUN = 200;

    /** Gets the user's device list; set by the app component (AppComponent.inject). */
    @Inject
    public DataRepository repository;

    /** All software of the serial loaded last, and its reset functions. */
    public volatile List<CarIcon> carIcons = new ArrayList<>();
    public volatile List<CarIcon> functionIcons = new ArrayList<>();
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
        cacheIcons(serialNo);
        // Event 129 tells the screens the list is loaded: (its system software, all its icons).
        final CommonEvent<Pair<List<CarIcon>, List<CarIcon>>> event = new CommonEvent<>();
        event.setEventType(129);
        event.setSuccessful(true);
        event.setData(new Pair<>(CarIconManager.getInstance(context()).queryIconsByType(serialNo, TYPE_SYSTEM), current));
        main.post(() -> EventBus.getDefault().post(event));
        return current;
    }

    private void cacheIcons(String serialNo) {
        List<CarIcon> list = CarIconManager.getInstance(context()).loadCarIcons(serialNo, true);
        currentSerial = serialNo == null ? "" : serialNo;
        current = new ArrayList<>(list);
        modelIcons = current;
        carIcons = current;
        functionIcons = CarIconManager.filterIcons(new ArrayList<>(list));
    }

    /**
     * Back on the home screen: the software list is loaded again when the last load failed or
     * belongs to another serial than the selected one.
     */
    public void resumeUpgradeCheck() {
        String serial = selectedSerial();
        if (status == STATUS_FAILED || status == STATUS_NO_NETWORK || !serial.equals(currentSerial)) {
            loadIconsAsync(serial);
        }
    }

    /** Loads the user's device list from the server (deviceList, bindDevices). */
    public void fetchSnList() {
        loadUserSn(null);
    }

    /**
     * Loads the user's device list from the server and splits it into diagnose devices and bound
     * TPMS guns; the callback (may be null) hears whether the list came.
     */
    public void loadUserSn(final LoadCallback callback) {
        if (repository == null) {
            if (callback != null) callback.onFailure3();
            return;
        }
        repository.getSnList()
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.mainThread())
                .subscribe(new ApiObserver<BaseResult<DeviceListNewBean>>() {
                    @Override
                    public void onSuccess(BaseResult<DeviceListNewBean> data) {
                        List<DeviceListBean> devices = new ArrayList<>();
                        List<DeviceListBean> guns = new ArrayList<>();
                        if (data.getData() != null && data.getData().getList() != null) {
                            for (DeviceListBean bean : data.getData().getList()) {
                                if (bean.getSn_type() == SN_TYPE_GUN) {
                                    guns.add(bean);
                                } else {
                                    devices.add(bean);
                                }
                            }
                        }
                        deviceList = devices;
                        bindDevices = guns;
                        if (callback != null) callback.onSuccess3();
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        if (callback != null) callback.onFailure3();
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        if (callback != null) callback.onFailure3();
                    }
                });
    }

    /** Loads the software cloud's list of a serial number, then its icons, off the main thread. */
    public void loadIconsAsync(final String serialNo) {
        status = STATUS_LOADING;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean answered = TextUtils.isEmpty(serialNo) || saveCloudList(serialNo);
                    loadCarIcons(serialNo);
                    // The cloud not answering a phone that has a network is a failed load; without one, no network.
                    status = answered ? STATUS_LOADED
                            : com.evratix.common.utils.NetUtils.netIsConnected(context()) ? STATUS_FAILED : STATUS_NO_NETWORK;
                } catch (RuntimeException e) {
                    status = STATUS_FAILED;
                }
            }
        });
    }

    /**
     * Stores the serial's software list from the software cloud (the client of CarSoftListPresenter's cloud
     * list) as its icons; false when the cloud does not answer.
     */
    private boolean saveCloudList(String serialNo) {
        try {
            CarIconCloudData data = HttpClientModule.getRetrofit().create(DiagApiService.class)
                    .getSoftList(CarSoftListPresenter.softListRequest(serialNo)).blockingFirst();
            CarIconManager.getInstance(context()).saveIconList(data.getResult().getAppSoftInfoList(), serialNo);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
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
        // Only the cache: the screens that call this on event 129 would else be sent 129 again, without end.
        cacheIcons(serialNo);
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

    /**
     * Downloads the Bluetooth module's firmware from url into the download folder, telling the
     * listener of start, progress, the finished file or an error.
     */
    public void downloadBlueSoft(String url, final DownloadListener listener) {
        downloadFile(url, StoragePaths.getDownloadDir(), "bluetooth_firmware.bin", listener);
    }

    /**
     * Downloads url into the app's external files folder as fileName (where the OBD900 upgrade
     * reads APP.bin and font.bin), telling the listener as downloadBlueSoft does.
     */
    public void downloadFileNamed(String url, String fileName, DownloadListener listener) {
        downloadFile(url, context().getExternalFilesDir(null).getAbsolutePath(), fileName, listener);
    }

    private void downloadFile(String url, String dir, String fileName, final DownloadListener listener) {
        OkGo.<File>get(url).retryCount(3)
                .execute(new FileCallback(dir, fileName) {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        Progress progress = new Progress();
                        progress.status = Progress.LOADING;
                        listener.onStart(progress);
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        listener.onProgress(progress);
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        Progress progress = new Progress();
                        progress.status = Progress.FINISH;
                        listener.onFinish(response.body(), progress);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        Progress progress = new Progress();
                        progress.status = Progress.ERROR;
                        progress.exception = response.getException();
                        listener.onError(progress);
                    }
                });
    }
}
