/*
 * Routed implementation of IsNeedAutoSoft that offers and claims a free diagnostic software slot
 * for a vehicle icon. loadCarIcon asks how many free selections the serial number has left and, if
 * any, shows a confirm dialog whose obtain button calls activateSoft. activateSoft looks up the
 * latest software version, backfills the icon's version detail id, sends the activation request
 * and on success updates the cached icon, refreshes icons, removes the cart entry and reports via
 * the callback. Only loadCarIcon sets context and callback, so it must run before activateSoft.
 * Requests run on the io scheduler and deliver on the main thread.
 */
package app.core;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renvenix.data.beans.BaseResult;
import com.renvenix.diagnose.Activity.diagnose.fragment.IsNeedAutoSoft;
import com.renvenix.diagnose.Activity.diagnose.fragment.ResultCallback;
import com.renvenix.diagnose.module.base.CommonResponse;
import com.renvenix.diagnose.module.dao.ProDbManager;
import com.renvenix.diagnose.module.diagnose.model.ConfAllowSoftResult;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.module.upgrade.model.LatestDiagSoftsResponse;
import com.renvenix.diagnose.utils.AppBootstrap;
import com.renvenix.diagnose.widget.dialog.LoadingDialog3;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.us.thinkdiag.plus.R;
import com.evratix.common.base.BaseApplication;
import com.evratix.common.utils.DeviceUtils;
import com.evratix.common.utils.TimeUtils;
import com.evratix.thinksnsplus.base.AppApplication;

import app.carlist.CarIconManager;
import app.device.DaggerFragmentComponent;
import app.diag.CarSoftManager;
import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.StringUtils2;
import app.network3.DataRepository;

import observer.ApiObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import prefs.PreferenceHelper;

import java.text.DecimalFormat;
import java.util.HashMap;

import javax.inject.Inject;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;

@Route(path = "/soft/autosoft")
public class AutoSoftProvider implements IsNeedAutoSoft {

    /**
     * Set by loadCarIcon and read later by the dialogs, the loading indicator and the result
     * messages in activateSoft; init does not touch it.
     */
    public Context context;
    /**
     * Receives activateSoft's outcome: true with the success string, or false with a language or
     * generic failure string. Null until loadCarIcon stores it.
     */
    public ResultCallback callback;

    /**
     * Filled by AutoSoftInjector during init; every request method dereferences it, so init must
     * precede them.
     */
    @Inject
    public DataRepository repository;

    @Override
    public void init(Context context) {
        // Builds a fragment component from the application component and injects this object; the
        // passed context is not stored here.
        DaggerFragmentComponent.builder().appComponent(AppApplication.AppComponentHolder.getAppComponent()).build().injectEventSource(this);
    }

    @Override
    public void loadCarIcon(Context context, CarIcon icon, ResultCallback callback) {
        // Stored so the asynchronous callbacks below and the later activateSoft can reach them
        // after this method returns.
        this.context = context;
        this.callback = callback;
        String lang = DeviceUtils2.getLanguage(context);
        // Allowed-soft query keyed by the icon's serial number and the device language; the
        // loading dialog appears on subscribe and is dismissed in onComplete.
        repository.getAllowedSofts(icon.getSerialNo(), lang).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ConfAllowSoftResult>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                LoadingDialog3.showLoadingRes(AutoSoftProvider.this.context, R.string.loading);
            }

            @Override
            public void onSuccess(ConfAllowSoftResult response) {
                if (response != null && response.isSuccess()) {
                    int allowSelectSoftSize = response.getAllowSelectSoftSize();
                    // Zero means no free selections remain, so no dialog is shown and nothing is
                    // reported to the callback.
                    if (allowSelectSoftSize != 0) {
                        // The count is inserted into the free_soft_tips string as text; for
                        // example a result of 3 fills the placeholder with "3".
                        showPurchaseDialog(AutoSoftProvider.this, AutoSoftProvider.this.context,
                                AutoSoftProvider.this.context.getString(com.evratix.common.R.string.free_soft_tips, "" + allowSelectSoftSize), icon);
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                LoadingDialog3.dismissLoading(AutoSoftProvider.this.context);
            }
        });

    }

    /**
     * Builds a one-item product_info JSON array for the icon and posts it with the current user's
     * cc and token to setSoftFree; on success it sets purchase, free and date fields on the cached
     * icon, flags icons for refresh and removes the cart row.
     */
    public final void purchaseSoft(CarIcon icon) {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("product_id", icon.getSoftId());
            jsonObject.put("num", "1");
            int status = 0;
            jsonObject.put("product_type", "1");
            // Status is 1 when purchased and not expired, 2 when expired whatever the purchase
            // flag, otherwise 0. For example isPurchased "1" with isExpired true gives 2, and "0"
            // with isExpired false gives 0.
            if (icon.getIsPurchased().equals("1") && !icon.isExpired()) {
                status = 1;
            } else if (icon.isExpired()) {
                status = 2;
            }
            jsonObject.put("status", status);
            jsonObject.put("free_set", icon.getIsFree());
        } catch (JSONException ex) {
            // A JSON failure only prints the trace; the possibly partial object is still added and
            // sent.
            ex.printStackTrace();
        }
        jsonArray.put(jsonObject);

        HashMap<String, String> mapValue = new HashMap<>();
        // The array is sent as one string field, not as nested form fields.
        mapValue.put("product_info", jsonArray.toString());
        mapValue.put("cc", AppApplication.getCurrentUser().getCc());
        mapValue.put("token", AppApplication.getCurrentUser().getGoloToken());
        mapValue.put("serial_no", icon.getSerialNo());
        mapValue.put("client_type", "1");
        mapValue.put("apk_bit", DeviceUtils.getAppBit());
        mapValue.put("app_name", "2");
        // Unlike activateSoft, this path reports nothing through callback.
        repository.getApi().setSoftFree(mapValue).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<CommonResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        LoadingDialog3.showLoadingRes(AutoSoftProvider.this.context, R.string.loading);
                    }

                    @Override
                    public void onSuccess(CommonResponse response) {
                        if (response != null && response.isSuccess()) {
                            // Looks up the cached icon by serial number and package id; if none is
                            // cached, only the refresh and cart cleanup below run.
                            CarIcon carIcon = CarIconManager.getInstance(AppBootstrap.getContext()).getCarIcon(icon.getSerialNo(), icon.getSoftPackageId());
                            if (carIcon != null) {
                                carIcon.setIsPurchased("1");
                                carIcon.setIsFree(1);
                                carIcon.setServerTime(TimeUtils.getCurTimeYMD());
                                carIcon.setFreeUseEndTime(TimeUtils.getTimeAddOneYear());
                                CarIconManager.getInstance(AppBootstrap.getContext()).updateCarIcon(icon);
                            }
                            // Persists the IconNeedRefresh flag as true and then starts an
                            // asynchronous icon reload for this serial number.
                            PreferenceHelper.getInstance(AppBootstrap.getContext()).putBoolean("IconNeedRefresh", true);
                            CarSoftManager.getInstance().loadIconsAsync(icon.getSerialNo());
                            // Clears any cart row for this serial number and soft id once the
                            // server reports success.
                            ProDbManager.getInstance(BaseApplication.getContext()).getDaoSession().getShoppingCarDao()
                                    .deleteBySerialNoAndSoftId(icon.getSerialNo(), icon.getSoftId());
                        } else if (response != null && response.getCode() != 760) {
                            response.getCode();

                        }
                    }

                    @Override
                    public void onException(Throwable e) {
                        super.onException(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Chains two requests: the latest-version lookup must come back with code 0 before the
     * activation request is used; any other lookup result is turned into a synthetic -2 response
     * for the subscriber.
     */
    public final void activateSoft(CarIcon icon) {
        Observable<LatestDiagSoftsResponse> scope1 = repository.getLatestDiagSofts(icon.getSerialNo(),
                icon.getSoftId(), DeviceUtils.getAppBit());

        // Built before the lookup runs; flatMap only subscribes to it when the lookup returns code
        // 0.
        Observable<CommonResponse> scope2 = repository.sendCommonRequest(icon.getSerialNo(), icon.getSoftId());
        scope1.flatMap(new Function<LatestDiagSoftsResponse, Observable<CommonResponse>>() {
            @Override
            public Observable<CommonResponse> apply(LatestDiagSoftsResponse response) throws Throwable {
                if (response != null && response.getCode() == 0) {
                    // Only the first entry of the soft list is used, and the icon's version detail
                    // id is written only when it is still empty, so an existing id is never
                    // overwritten.
                    if (response.getX431PadSoftList() != null && !response.getX431PadSoftList().isEmpty()) {
                        X431PadDtoSoft soft = response.getX431PadSoftList().get(0);
                        if (soft != null && icon != null && StringUtils2.isEmpty(icon.getVersionDetailId())) {
                            icon.setVersionDetailId(soft.getVersionDetailId());
                            CarIconManager.getInstance(BaseApplication.getContext()).updateCarIcon(icon);
                        }
                    }

                    return scope2;
                } else {
                    // Report -2 so the subscriber shows the "not this language" error
                    return Observable.create(new ObservableOnSubscribe<CommonResponse>() {
                        @Override
                        public void subscribe(@NonNull ObservableEmitter<CommonResponse> e) throws Throwable {
                            // Emits one response with code -2 and completes, so the subscriber
                            // handles it through onSuccess like a real reply.
                            CommonResponse commonResponse = new CommonResponse();
                            commonResponse.setCode(-2);
                            e.onNext(commonResponse);
                            e.onComplete();
                        }
                    });
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

                .subscribe(new ApiObserver<CommonResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        LoadingDialog3.showLoadingRes(AutoSoftProvider.this.context, R.string.loading);
                    }

                    @Override
                    public void onSuccess(CommonResponse response) {
                        // Three outcomes reach the callback: success, code -2 from the lookup
                        // branch, or any other code or null response as a generic failure. If the
                        // stream errors, onException runs instead and the callback is not called
                        // here.
                        if (response != null && response.isSuccess()) {
                            // Unlike purchaseSoft, this path does not set the free flag; it sets
                            // purchase state, the current server date and the end date from
                            // getTimeAddOneYear.
                            CarIcon c = CarIconManager.getInstance(AppBootstrap.getContext()).getCarIcon(icon.getSerialNo(), icon.getSoftPackageId());
                            if (c != null) {
                                c.setIsPurchased("1");
                                c.setServerTime(TimeUtils.getCurTimeYMD());
                                c.setFreeUseEndTime(TimeUtils.getTimeAddOneYear());
                                CarIconManager.getInstance(AppBootstrap.getContext()).updateCarIcon(c);
                            }
                            PreferenceHelper.getInstance(AppBootstrap.getContext()).putBoolean("IconNeedRefresh", true);
                            CarSoftManager.getInstance().loadIconsAsync(icon.getSerialNo());
                            ProDbManager.getInstance(BaseApplication.getContext()).getDaoSession().getShoppingCarDao()
                                    .deleteBySerialNoAndSoftId(icon.getSerialNo(), icon.getSoftPackageId());
                            // context and callback here are the fields stored by loadCarIcon; if
                            // activateSoft runs without that call first, they are null.
                            callback.onResult(true, context.getString(com.evratix.common.R.string.obtain_success));
                        } else if (response != null && response.getCode() == -2) {
                            callback.onResult(false, context.getString(com.evratix.common.R.string.ERROR_NOTTHIS_LAN_SOFT));
                        } else {
                            callback.onResult(false, context.getString(R.string.failed));

                        }
                    }

                    @Override
                    public void onException(Throwable e) {
                        super.onException(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Dismisses the loading dialog opened in onSubscribe once the stream
                        // completes.
                        LoadingDialog3.dismissLoading(context);
                    }
                });

    }


    /**
     * Fires the allowed-soft query and the free-soft cost query in parallel on io threads and
     * pairs their results.
     */
    public final void loadCostInfo(String serialNo) {
        String lang = DeviceUtils2.getLanguage(context);
        Observable<ConfAllowSoftResult> allowed = repository.getAllowedSofts(serialNo, lang)
                .subscribeOn(Schedulers.io());

        Observable<BaseResult<Object>> cost = repository.getApi().getFreeSoft(serialNo)
                .subscribeOn(Schedulers.io());

        // zip waits for one item from each source before building a pair; if either source errors,
        // no pair is delivered.
        Observable.zip(allowed, cost, new BiFunction<ConfAllowSoftResult, BaseResult<Object>,
                        Pair>() {
                    @Override
                    public Pair apply(ConfAllowSoftResult response, BaseResult<Object> response2) throws Throwable {
                        return Pair.create(response, response2);
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Pair>() {
                    @Override
                    public void onSuccess(Pair response) {

                        if (response != null) {
                            // Pair is raw, so both halves are cast back to the types the zip
                            // function placed in first and second.
                            ConfAllowSoftResult allowedSofts = (ConfAllowSoftResult) response.first;
                            BaseResult<Object> costInfo = (BaseResult<Object>) response.second;

                            if (allowedSofts != null && allowedSofts.isSuccess()) {
                                int allowSelectSoftSize = allowedSofts.getAllowSelectSoftSize();

                            }
                            if (costInfo != null && costInfo.getCode() == 0) {
                                // Code 0 with a positive Double payload is the only case treated
                                // as a cost.
                                Double cot = (Double) costInfo.getData();
                                if (cot != null && cot > 0) {
                                    DecimalFormat df = new DecimalFormat("##0");
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Looks up the latest version for the icon's software and, when the first listed entry exists,
     * stores its version detail id on the icon if it had none, then persists the icon through
     * CarIconManager.
     */
    public final void checkSoftVersion(CarIcon icon) {
        repository.getLatestDiagSofts(icon.getSerialNo(), icon.getSoftId(), DeviceUtils.getAppBit())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<LatestDiagSoftsResponse>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(LatestDiagSoftsResponse response) {
                        if (response != null && response.getCode() == 0) {

                            if (response.getX431PadSoftList() != null && !response.getX431PadSoftList().isEmpty()) {
                                X431PadDtoSoft soft = response.getX431PadSoftList().get(0);
                                if (soft != null) {
                                    if (icon != null && StringUtils2.isEmpty(icon.getVersionDetailId())) {
                                        icon.setVersionDetailId(soft.getVersionDetailId());
                                        CarIconManager.getInstance(BaseApplication.getContext()).updateCarIcon(icon);
                                    }

                                    boolean isFree = icon.getIsFree().intValue() == 1 && icon.isExpired()
                                            && !StringUtils2.isEmpty(icon.getIsPurchased())
                                            && icon.getIsPurchased().equals("1");
                                }

                            }

                        }
                    }

                    @Override
                    public void onException(Throwable e) {
                        super.onException(e);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }

    /**
     * Click handler for the obtain button; the view argument is not used, and the click goes
     * straight to activateSoft.
     */
    public final void onObtainClicked(CarIcon icon, View view) {
        activateSoft(icon);
    }

    /**
     * Dialog is cancelable; the obtain button runs onObtainClicked and the cancel button is given
     * no listener.
     */
    public final void showConfirmDialog(Context context, String message, CarIcon icon) {
        MessageDialog confirmDialog = new MessageDialog(context);
        confirmDialog.setCancelable(true);
        confirmDialog.setMessage(message);
        confirmDialog.setAlphaOnClickListener(com.evratix.common.R.string.free_obtain, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onObtainClicked(icon, v);
            }
        });
        confirmDialog.setBetaOnClickListener(R.string.cancel, true, null);
        confirmDialog.show();
    }

    /**
     * Static entry used by loadCarIcon's observer; it forwards to showConfirmDialog on the given
     * provider instance.
     */
    public static void showPurchaseDialog(AutoSoftProvider provider, Context context, String message, CarIcon icon) {

        provider.showConfirmDialog(context, message, icon);

    }

}
