/*
 * Implements OrderClient by forwarding a subset of calls to the client obtained from ApiClients
 * and adding threading to each returned Observable. Forwarded calls subscribe on the io scheduler,
 * where the request is made, and deliver results on BackgroundExecutor's scheduler, which is where
 * EvtaVoOrderServiceImpl's observers run. Calls that are not forwarded hand back null instead of
 * an Observable. Dagger builds it through the injected constructor, and the delegate is set once
 * there.
 */
package app.order;

import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.DeviceListNewBean;
import com.renvenix.data.beans.OrderInfoResult;
import com.renvenix.data.beans.VipTimeBean;
import com.renvenix.diagnose.module.cloud.model.AutoCode;
import com.evratix.common.bean.DeviceListBean;
import com.evratix.common.comment.DriverVinInfo;
import com.evratix.thinksnsplus.data.beans.IfBuyBean;
import com.evratix.thinksnsplus.data.beans.MessageBean;
import com.evratix.thinksnsplus.data.beans.MessageResponse;
import com.evratix.thinksnsplus.data.beans.order.OrderInfo;
import com.evratix.thinksnsplus.data.beans.order.ProductDetail;
import com.evratix.thinksnsplus.data.beans.pay.PayInfo;
import com.evratix.thinksnsplus.data.source.remote.OrderClient;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.di.remote.ApiClients;
import schedulers.IoSchedulers;
import executors.BackgroundExecutor;
import io.reactivex.rxjava3.core.Observable;

/**
 * Wraps the remote order client and moves its calls onto the io scheduler;
 * operations that are not used here return null.
 */
public class OrderClientProxy implements OrderClient {

    /**
     * Public and non-final, so code holding the proxy can read or replace it; getDelegate exposes
     * the unwrapped client, whose Observables carry none of the scheduler changes added here.
     */
    public OrderClient delegate;

    @Inject
    public OrderClientProxy(ApiClients clients) {
        delegate = clients.getOrderClient();
    }

    public OrderClient getDelegate() {
        return delegate;
    }

    @Override
    public Observable<BaseResult<AutoCode>> getAutoCodeByVin(String authorization, String secretKey, String accessKey,
                                                               String bundleId, String packageName, String connectId,
                                                               String vin, int transfer_Protocol) {
        // subscribeOn picks where the request runs and observeOn where results and errors are
        // delivered; without observeOn, results would stay on whichever thread the source emits
        // on.
        return delegate.getAutoCodeByVin(authorization, secretKey, accessKey, bundleId, packageName, connectId, vin, transfer_Protocol)
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.scheduler());
    }

    @Override
    public Observable<IfBuyBean> ifBuyDevice(String authorization, String vin, String code, String type) {
        return delegate.ifBuyDevice(authorization, vin, code, type)
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.scheduler());
    }

    @Override
    public Observable<MessageResponse> checkOrder(String authorization, String secretKey, String accessKey,
                                                    String bundleId, String packageName, String connectId,
                                                    String vin, String osType, String deviceType) {
        return delegate.checkOrder(authorization, secretKey, accessKey, bundleId, packageName,
                connectId, vin, osType, deviceType)
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.scheduler());
    }

    @Override
    public Observable<MessageBean> makeSaleOrder(String authorization, String secretKey, String accessKey,
                                                   String bundleId, String packageName, String connectId,
                                                   String vin, String osType, String deviceType) {
        return delegate.makeSaleOrder(authorization, secretKey, accessKey, bundleId, packageName, connectId,
                vin, osType, deviceType).subscribeOn(IoSchedulers.io()).observeOn(BackgroundExecutor.scheduler());
    }

    /**
     * Two-argument form; EvtaVoOrderServiceImpl passes connectId and sn here as authorization and
     * vin.
     */
    @Override
    public Observable<MessageBean> checkRenew(String authorization, String vin) {
        return delegate.checkRenew(authorization, vin).subscribeOn(IoSchedulers.io()).observeOn(BackgroundExecutor.scheduler());
    }

    @Override
    public Observable<MessageBean> checkResetValid(String authorization, String vin, String sn, String pid) {
        return delegate.checkResetValid(authorization, vin, sn, pid).subscribeOn(IoSchedulers.io()).observeOn(BackgroundExecutor.scheduler());
    }

    @Override
    public Observable<BaseResult<DriverVinInfo>> getDriverVINList(String pid) {
        // Its result is what EvtaVoOrderServiceImpl stores in ApplicationConfig.driverVinInfo.
        return delegate.getDriverVINList(pid).subscribeOn(IoSchedulers.io()).observeOn(BackgroundExecutor.scheduler());
    }

    @Override
    public Observable<BaseResult<Object>> delMiniOrder(String secrect, String key, String oid) {
        // Stub returning null, so callers must null-check before chaining, since calling subscribe
        // on the result throws NullPointerException.
        return null;
    }

    @Override
    public Observable<OrderInfo> delOrder(String orderId) {
        return null;
    }

    @Override
    public Observable<BaseResult<VipTimeBean>> getVipTime(String key) {
        // Forwarded with the same io and background threading as the order calls above.
        return delegate.getVipTime(key).subscribeOn(IoSchedulers.io()).observeOn(BackgroundExecutor.scheduler());
    }

    @Override
    public Observable<OrderInfo> getOrderInfo(String orderId) {
        return null;
    }

    @Override
    public Observable<OrderInfoResult> getOrderInfoMini(String orderId) {
        return null;
    }

    @Override
    public Observable<List<OrderInfo>> getOrderList(Long page, Integer size, String status) {
        return null;
    }

    @Override
    public Observable<BaseResult<List<com.renvenix.data.beans.OrderInfo>>> getMiniOrderList(Long page, Integer size, String status) {
        return null;
    }

    @Override
    public Observable<BaseResult<Object>> unbindPressureDevice(Map<String, String> params) {
        return null;
    }

    @Override
    public Observable<BaseResult<List<DeviceListBean>>> getTpmsSnList() {
        return null;
    }

    @Override
    public Observable<BaseResult<DeviceListNewBean>> getSnList() {
        return null;
    }

    @Override
    public Observable<BaseResult<Integer>> isMiniPress() {
        return null;
    }

    /**
     * Stub returning null whatever the arguments; no payment request is sent.
     */
    @Override
    public Observable<PayInfo> getPayToken(String orderId, String payMethod, String routeAction, int ragionId,
                                             String secretKey, String accessKey,String status,String codeFromlocal,String code,String celery) {
        return null;
    }

    @Override
    public Observable<PayInfo> payByCreditCard(String authorization, String confirmationId, String address, String tcode) {
        return null;
    }

    @Override
    public Observable<PayInfo> payByPayPal(String authorization, String orderId) {
        return null;
    }

    @Override
    public Observable<MessageBean> tcodePayMini(String authorization, String deviceSn, String tcode, String orderId,String freezePeriod) {
        return null;
    }

    @Override
    public Observable<MessageBean> tcodePay(String authorization, String orderId, String tcode) {
        return null;
    }

    @Override
    public Observable<ProductDetail> getProductDetail(String path, String sn, Integer softwareId, String secretKey, String accessKey) {
        return null;
    }

    @Override
    public Observable<BaseResult<MessageBean>> checkDeviceTcode(String body) {
        return null;
    }


    /**
     * Returns null for every orderId, platform and orderType, like the other payment calls.
     */
    @Override
    public Observable<PayInfo> pay(String orderId, int platform, String orderType) {
        return null;
    }
}
