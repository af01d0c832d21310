/*
 * Serves the diagnose module's order and licensing requests by forwarding each one to
 * OrderClientProxy and turning the asynchronous reply into a call on the caller's callback. init
 * must run first: it stores the Context used for error messages and has Dagger fill
 * orderRepository, which every request method reads. Each request method subscribes and returns
 * null at once, so results only arrive through the callback, on the scheduler the proxy observes
 * on. getDriverVINList reports nothing to a caller and instead writes into shared static state in
 * ApplicationConfig.
 */
package app.order;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renvenix.data.beans.BaseResult;
import com.renvenix.diagnose.module.cloud.model.AutoCode;
import com.renvenix.diagnose.order.EvtaVoOrderService;
import com.evratix.common.R;
import com.evratix.common.comment.DriverVinInfo;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.MLog;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.IfBuyBean;
import com.evratix.thinksnsplus.data.beans.MessageBean;
import com.evratix.thinksnsplus.data.beans.MessageResponse;

import app.device.DaggerFragmentComponent;
import observer.ApiObserver;

import javax.inject.Inject;

/**
 * ARouter registers this implementation under this path so other modules can obtain the service by
 * path rather than by class.
 */
@Route(path = "/app/EvtaVoOrderServiceImpl")
public class EvtaVoOrderServiceImpl implements EvtaVoOrderService {

    /**
     * Set by init; the error branches of the request methods read it to load a string resource, so
     * init must come before any request.
     */
    public Context context;
    /**
     * Filled by the Dagger component built in init, not by a constructor, so it stays null until
     * init has run.
     */
    @Inject
    public OrderClientProxy orderRepository;

    @Override
    public void init(Context context) {
        this.context = context;
        // Builds a component on top of the application-wide component and injects this instance,
        // which assigns orderRepository through the generated members injector.
        DaggerFragmentComponent.builder().appComponent(AppApplication.AppComponentHolder.getAppComponent()).build().injectOrderService(this);
    }

    @Override
    public AutoCode requestAutoCode(String authentication, String secretKey, String accessKey, String bundleId,
                                    String packageName, String connectId, String vin,
                                    int softwareId, final AutoCodeCallback callback) {
        // Returns null straight away; the AutoCode reaches the caller only through
        // onAutoCodeReceived, and softwareId fills the proxy's transfer-protocol parameter.
        orderRepository.getAutoCodeByVin(authentication, secretKey, accessKey,
                bundleId, packageName, connectId, vin, softwareId)
                .subscribe(new ApiObserver<BaseResult<AutoCode>>() {
                    @Override
                    public void onSuccess(BaseResult<AutoCode> autoCodeBaseResult) {
                        // With a null callback the request still goes out, but its result is
                        // discarded.
                        if (callback != null)
                            callback.onAutoCodeReceived(autoCodeBaseResult.getData());
                    }

                    // Both failure paths here only log; the callback is not invoked, so a caller
                    // gets no answer when this request fails.
                    @Override
                    public void onException(Throwable throwable) {
                        super.onException(throwable);
                        MLog.e("tomas", "getAutoCoeByVin throwable == " + throwable.getMessage());
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        MLog.e("tomas", "getAutoCoeByVin message == " + message + " ,code == " + code);
                    }
                });
        return null;
    }

    @Override
    public String checkLicenseStatus(String connectId, String sn, final StatusCallback callback) {
        // connectId and sn fill the proxy's authorization and vin parameters in that order.
        orderRepository.checkRenew(connectId, sn).subscribe(new ApiObserver<MessageBean>() {
            @Override
            public void onSuccess(MessageBean messageBean) {
                MLog.e("mira", "checkOrder  MessageResponse == " + messageBean.toString());
                if (null != callback) {
                    // On success the server's code and is_renew value are forwarded unchanged.
                    callback.onStatusChanged(messageBean.getCode(), messageBean.getIs_renew());
                }
            }

            @Override
            public void onException(Throwable throwable) {
                super.onException(throwable);
                MLog.e("mira", "checkOrder throwable == " + throwable.getMessage());
                // Both failure paths report code 2 with renew flag 0, so a caller sees the same
                // pair for a thrown error and for a server-side failure.
                if (callback != null)
                    callback.onStatusChanged(2, 0);
            }

            @Override
            public void onFailure(String message, int code) {
                super.onFailure(message, code);
                MLog.e("mira", "checkOrder message == " + message + " ,code == " + code);
                if (callback != null)
                    callback.onStatusChanged(2, 0);
            }
        });
        return null;
    }

    @Override
    public String queryOrderStatus(String secreatKey, String accessKey, String bundleID,
                                   String pid, String packageName, String sn,
                                   final OrderCallback callback) {
        // The literal "1" goes in as both authorization and osType, pid as connectId and sn as
        // vin, and the device type is fixed to "EvtaVo_Pro".
        orderRepository.checkOrder("1", secreatKey, accessKey, bundleID, packageName, pid, sn, "1", "EvtaVo_Pro")
                .subscribe(new ApiObserver<MessageResponse>() {
                    @Override
                    public void onSuccess(MessageResponse messageResponse) {
                        MLog.e("mira", "checkOrder  MessageResponse == " + messageResponse.toString());
                        if (null != callback) {
                            // Every branch of this method passes 2 as the first argument, so the
                            // message text is the only thing that differs between success and
                            // failure.
                            callback.onOrderResult(2, messageResponse.getMessage());
                        }
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        super.onException(throwable);
                        MLog.e("mira", "checkOrder throwable == " + throwable.getMessage());
                        // A thrown error replaces the exception text with the localized
                        // connection-failure string read through context.
                        if (callback != null)
                            callback.onOrderResult(2, context.getResources().getString(R.string.connect_failuer_toast));
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        MLog.e("mira", "checkOrder message == " + message + " ,code == " + code);
                        // A server failure forwards the server's message; the numeric code is only
                        // logged.
                        if (callback != null)
                            callback.onOrderResult(2, message);
                    }
                });
        return null;
    }

    @Override
    public String createReportOrder(String secretKey,
                                    String accessKey, String bundleID, String packageName,
                                    String pid, String payType, String vin,
                                    final OrderCallback callback) {
        orderRepository.makeSaleOrder(secretKey, accessKey, bundleID, packageName,
                pid, "1", vin, "1", "EvtaVo_Pro")
                .subscribe(new ApiObserver<MessageBean>() {
                    @Override
                    public void onSuccess(MessageBean messageBean) {
                        MLog.e("mira", "makeSaleOrder  MessageBean == " + messageBean.toString());
                        if (null != callback) {
                            // Success is reported with first argument 3 and either failure with 2,
                            // so callers can tell a created order apart by that value.
                            callback.onOrderResult(3, messageBean.getMessage());
                        }
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        super.onException(throwable);
                        MLog.e("mira", "makeSaleOrder throwable == " + throwable.getMessage());
                        if (callback != null)
                            callback.onOrderResult(2, context.getResources().getString(R.string.connect_failuer_toast));
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        MLog.e("mira", "makeSaleOrder message == " + message + " ,code == " + code);
                        if (callback != null)
                            callback.onOrderResult(2, message);
                    }
                });
        return null;
    }

    @Override
    public String submitDiagnoseResult(String pid, String vin, String sn,
                                       final SubmitCallback callback) {
        // pid, vin and sn fill the proxy's authorization, vin and code parameters in order, with
        // the type fixed to "EvtaVo_Pro".
        orderRepository.ifBuyDevice(pid, vin, sn, "EvtaVo_Pro").subscribe(new ApiObserver<IfBuyBean>() {
            @Override
            public void onSuccess(IfBuyBean ifBuyBean) {
                MLog.e("mira", "EvtaVoOrderServiceImpl  ifBuyBean == " + ifBuyBean.toString());
                // A success whose message is null is dropped without calling back, so the caller
                // hears nothing in that case.
                if (ifBuyBean.getMessage() != null && null != callback) {

                    callback.onDataSubmitted(1, ifBuyBean.getMessage(), ifBuyBean.getDays(), ifBuyBean.getContent());
                }
            }

            @Override
            public void onException(Throwable throwable) {
                super.onException(throwable);
                MLog.e("mira", "EvtaVoOrderServiceImpl ifBuyDevice()>>>>>>  throwable == " + throwable.getMessage());
                // A thrown error is reported as message "-100", days -1 and the connection-failure
                // string as content, keeping the same first argument 1 used on success.
                if (callback != null)
                    callback.onDataSubmitted(1, String.valueOf(-100), -1, context.getResources().getString(R.string.connect_failuer_toast));
            }

            @Override
            public void onFailure(String message, int code) {
                super.onFailure(message, code);
                MLog.e("mira", "EvtaVoOrderServiceImpl ifBuyDevice()>>>>>>   message == " + message + " ,code=" + code);
                // A server failure turns its numeric code into the message string, for example
                // code 403 becomes "403", with days -1 and the server message as content.
                if (callback != null)
                    callback.onDataSubmitted(1, String.valueOf(code), -1, message);
            }
        });
        return null;
    }

    @Override
    public String queryReportUrl(String secreatKey, String accessKey, String vin,
                                 String pid, final OrderCallback callback) {
        // secreatKey, accessKey, vin and pid fill the proxy's authorization, vin, sn and pid
        // parameters in that order.
        orderRepository.checkResetValid(secreatKey, accessKey,
                vin, pid)
                .subscribe(new ApiObserver<MessageBean>() {
                    @Override
                    public void onSuccess(MessageBean messageBean) {
                        MLog.e("mira", "checkResetValid  MessageBean == " + messageBean.toString());
                        if (null != callback) {
                            // Only the server's numeric code is forwarded, as a string under first
                            // argument 4; for example code 200 gives onOrderResult(4, "200").
                            callback.onOrderResult(4, String.valueOf(messageBean.getCode()));
                        }
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        super.onException(throwable);
                        MLog.e("mira", "checkResetValid throwable == " + throwable.getMessage());
                        if (callback != null)
                            callback.onOrderResult(2, context.getResources().getString(R.string.connect_failuer_toast));
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        MLog.e("mira", "checkResetValid message == " + message + " ,code == " + code);
                        if (callback != null)
                            callback.onOrderResult(2, message);
                    }
                });
        return null;
    }

    @Override
    public void getDriverVINList(String pid) {
        // No onException or onFailure override, so a failure falls to ApiObserver's default
        // handling and leaves any earlier driverVinInfo in place.
        orderRepository.getDriverVINList(pid).subscribe(new ApiObserver<BaseResult<DriverVinInfo>>() {
            @Override
            public void onSuccess(BaseResult<DriverVinInfo> driverVinInfoBaseResult) {
                // Writes a static field, so every reader of ApplicationConfig.driverVinInfo sees
                // the latest successful reply, including a null data value.
                ApplicationConfig.driverVinInfo = driverVinInfoBaseResult.getData();
            }
        });
    }
}
