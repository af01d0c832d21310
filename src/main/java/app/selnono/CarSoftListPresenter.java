/*
 * Loads the software entries available for one device serial number and one software package,
 * collects them in a shared list and announces the outcome on the event bus as type 17 with the
 * list, or type 18. A load call clears or creates the list, stores the serial number and package
 * id, then passes a request id to the request manager with this presenter as listener. Id 12
 * reaches doInBackground, which queries the cloud, while ids 10 and 11 return through onSuccess
 * and onFailure. A load call must set the serial, package id and list before any request result
 * arrives, because every handler reads them.
 */
package app.selnono;

import android.content.Context;

import com.renvenix.diagnose.module.diagnose.model.CarIconCloudData;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.framework.network.http.HttpException;
import com.google.gson.Gson;
import com.evratix.baseproject.dagger.module.HttpClientModule;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.common.bean.CarListInfo;
import com.evratix.common.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.request.RequestManager2;
import app.request.RequestListener;
import app.renromex.net.DiagApiService;
import app.renromex.net.CarIconDataSource;
import app.util2.AppUtils;
import locale.LocaleUtils;
import locale.CountryCodes;

public class CarSoftListPresenter implements RequestListener {

    private SoftFileNamer fileNameHelper;

    private String tag = CarSoftListPresenter.class.getSimpleName();
    private static CarSoftListPresenter instance;
    private boolean forceRefresh = false;
    private Context context;
    private String regionCode;
    private String appCode;
    private String softPackageId;
    /**
     * The default of "32" holds only until initLocale replaces it with the device's value during
     * construction.
     */
    private String appBit = "32";
    private String serialNo;
    /**
     * The first load creates this list and later loads clear it rather than replacing it; request
     * handlers append to it and every posted event carries it as data.
     */
    private List<X431PadDtoSoft> softList;
    /**
     * Chooses how a result for request 11 is read: as a whole list when true, as a single entry
     * when false.
     */
    private boolean batchMode = false;
    private RequestManager2 requestSender;
    private CarIconDataSource dataSource;

    public CarSoftListPresenter(Context context) {
        this.context = context;
        this.initLocale();
    }

    /**
     * The first caller's context is kept for the life of the instance; later calls return the same
     * presenter whatever context they pass, until clearInstance drops it.
     */
    public synchronized static CarSoftListPresenter getInstance(Context context) {
        if (instance == null) {
            synchronized (CarSoftListPresenter.class) {
                if (instance == null) {
                    instance = new CarSoftListPresenter(context);
                }
            }
        }
        return instance;
    }

    /**
     * Chinese locales pick region codes by country: zh with country TW gives regionCode from
     * ALT_TW and appCode from LANG_EN, HK does the same with ALT_HK, and any other Chinese country
     * sets both codes from ALT_CN. Every other language takes regionCode from the language itself
     * and appCode from English.
     */
    private void initLocale() {
        this.requestSender = RequestManager2.getInstance(context);
        this.dataSource = new CarIconDataSource(context);
        this.fileNameHelper = new SoftFileNamer(context);

        appBit = DeviceUtils.getAppBit();

        if (LocaleUtils.getLanguage().equalsIgnoreCase("zh")) {
            if (LocaleUtils.getCountry().equalsIgnoreCase("TW")) {
                regionCode = LocaleUtils.getLanguageCode(CountryCodes.ALT_TW);
                appCode = LocaleUtils.getLanguageCode(CountryCodes.LANG_EN);
            } else if (LocaleUtils.getCountry().equalsIgnoreCase("HK")) {
                regionCode = LocaleUtils.getLanguageCode(CountryCodes.ALT_HK);
                appCode = LocaleUtils.getLanguageCode(CountryCodes.LANG_EN);
            } else {
                appCode = regionCode = LocaleUtils.getLanguageCode(CountryCodes.ALT_CN);
            }
        } else {
            regionCode = LocaleUtils.getLanguageCode(LocaleUtils.getLanguage());
            appCode = LocaleUtils.getLanguageCode(CountryCodes.LANG_EN);
        }
    }

    /**
     * The success flag is always true, so subscribers must read the event type, 17 or 18, to learn
     * the outcome.
     */
    private void postEvent(int eventType) {
        CommonEvent commonEvent = new CommonEvent();
        commonEvent.setEventType(eventType);
        commonEvent.setSuccessful(true);
        commonEvent.setData(this.softList);
        EventBus.getDefault().post(commonEvent);
    }

    @Override
    public Object doInBackground(int requestId)
            throws HttpException {
        // Only request 12 does work here; fetching is asynchronous, so this returns null before
        // the cloud answers, and the observer posts the result later.
        switch (requestId) {
            case 12:
                fetchCarSoftList(serialNo);
                break;
        }

        return null;
    }

    /** The software cloud's list request for a serial number (this app's language and build). */
    public static RequestBody softListRequest(String serialNo) {
        CarListInfo info = new CarListInfo();
        info.setSn(serialNo);
        info.setLanType(LocaleUtils.getLanType());
        info.setAppType(DeviceUtils.getCloudAppType());

        String argsJson = new Gson().toJson(info);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), argsJson);
    }

    public void fetchCarSoftList(String serialNo) {
        // A new service proxy is created from the shared Retrofit instance on every fetch.
        DiagApiService service = HttpClientModule.getRetrofit().create(DiagApiService.class);
        Observable<CarIconCloudData> response = service.getSoftList(softListRequest(serialNo));

        // The HTTP call runs on the IO scheduler and the observer runs on the main thread, so list
        // appends and event posts happen on the main thread.
        response.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CarIconCloudData>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CarIconCloudData data) {
                        if (data != null) {
                            // An entry is kept only when its package id equals the normalized form
                            // of the stored softPackageId; an empty or absent list still posts 17,
                            // with softList left empty.
                            List<X431PadDtoSoft> list = data.getResult().getAppSoftInfoList();
                            if (list != null && !list.isEmpty()) {
                                for (X431PadDtoSoft element : list) {
                                    // only present software for this specific one
                                    if (element.getSoftPackageID().equals(AppUtils.normalizeBrand(softPackageId))) {
                                        softList.add(element);
                                    }
                                }
                            }
                            postEvent(17);
                        } else {
                            postEvent(18);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any error from the request posts 18 with the list as the load call
                        // cleared it.
                        postEvent(18);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The next getInstance call then builds a new presenter, which re-reads the locale and creates
     * fresh helpers.
     */
    public void clearInstance() {
        instance = null;
    }

    public void sendRequest(int requestId) {
        requestSender.execute(requestId, true, this);
    }

    /**
     * Same as loadCloudList with the flag false.
     */
    public void loadList(String serialNo, String softPackageId) {
        loadCloudList(serialNo, softPackageId, false);
    }

    /**
     * Prepares state the same way as loadCloudList but sends request 11, whose result is handled
     * in onSuccess and onFailure instead of doInBackground.
     */
    public void loadLocalList(String serialNo, String softPackageId, boolean enablePst) {
        this.forceRefresh = enablePst;

        // Clearing keeps the same list object rather than allocating a new one.
        if (softList != null) {
            softList.clear();
        } else {
            softList = new ArrayList<>();
        }

        this.serialNo = serialNo;
        this.softPackageId = softPackageId;
        sendRequest(11);
    }

    public void loadCloudList(String serialNo, String softPackageId, boolean enablePst) {
        this.forceRefresh = enablePst;

        if (softList != null) {
            softList.clear();
        } else {
            softList = new ArrayList<>();
        }

        this.serialNo = serialNo;
        this.softPackageId = softPackageId;
        sendRequest(12);
    }

    @Override
    public void onFailure(int requestId, int failedType, Object errorMsg) {
        // A failed request 10 falls back to request 11 and a failed 11 posts 18; other ids,
        // including 12, post no event here.
        switch (requestId) {
            case 10:
                sendRequest(11);
                break;
            case 11:
                postEvent(18);
                break;
        }
    }

    @Override
    public void onSuccess(int requestId, Object result) {
        switch (requestId) {
            case 11:
                if (result != null) {
                    synchronized (softList) {
                        // In batch mode the result is cast to a list and appended whole; otherwise
                        // it is cast to one entry. Locking on softList keeps these appends apart
                        // from other code that synchronizes on the same list.
                        if (batchMode) {
                            softList.addAll((List<X431PadDtoSoft>) result);
                        } else {
                            X431PadDtoSoft data = (X431PadDtoSoft) result;
                            softList.add(data);
                        }
                    }
                    // loop done or all returned at once
                    postEvent(17);
                } else {
                    postEvent(18);
                }
                break;
            case 10:
                if (result != null) {
                    synchronized (softList) {
                        softList.add((X431PadDtoSoft) result);
                    }
                }
                // After request 10 adds its entry, the package id "DOWNLOADBIN_TDrive_A" (any
                // case) finishes at once with 17; every other package goes on to request 11, whose
                // entries are appended after it.
                if (softPackageId.equalsIgnoreCase("DOWNLOADBIN_TDrive_A")) {
                    postEvent(17);
                } else {
                    sendRequest(11);
                }
                break;
        }
    }
}
