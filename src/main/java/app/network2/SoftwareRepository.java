/*
 * Wraps three data sources, built from the application context, behind Sync methods that may
 * throw, and gives each one an Observable version. The Sync methods pass their arguments straight
 * to ProductRegistrar or SoftOrderService and return the response unchanged. The Observable
 * methods defer the matching Sync call with fromCallable, so the work runs once per subscription
 * and a thrown exception arrives as onError. Only fetchAllowedSoftConfig and
 * sendDeviceRequestAsync choose threads themselves, working on the io scheduler and delivering on
 * the Android main thread; the rest run on whatever thread subscribes.
 */
package app.network2;

import com.renvenix.diagnose.module.base.CommonResponse;
import com.renvenix.diagnose.module.diagnose.model.ConfAllowSoftResult;
import com.renvenix.diagnose.module.diagnose.model.DiagSoftDocResult;
import com.renvenix.diagnose.module.diagnose.model.OrderCreateResponse;
import com.renvenix.diagnose.module.diagnose.model.UserOrderListInfoResponse;
import com.renvenix.diagnose.module.diagnose.model.UserOrderResponse;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.upgrade.model.LatestDiagSoftsResponse;
import com.evratix.common.base.BaseApplication;

import java.util.List;

import javax.inject.Inject;

import api.register.ProductRegistrar;
import api.register.SoftOrderService;

import app.renromex.net.CarIconDataSource;

import okhttp3.OkHttpClient;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class SoftwareRepository {
    public CarIconDataSource userDataSource;
    public ProductRegistrar diagDataSource;
    public OkHttpClient httpClient;
    public SoftOrderService softDataSource;

    /**
     * Dagger calls this with the injected client. The three data sources are created here from
     * BaseApplication.getContext(), so that context must already exist when the repository is
     * built.
     */
    @Inject
    public SoftwareRepository(OkHttpClient httpClient) {
        this.httpClient = httpClient;
        diagDataSource = new ProductRegistrar(BaseApplication.getContext());
        userDataSource = new CarIconDataSource(BaseApplication.getContext());
        softDataSource = new SoftOrderService(BaseApplication.getContext());
    }

    public final CommonResponse sendDiagRequestSync(String serialNo, String venderCode, String pwd) throws Exception {
        return diagDataSource.registerProduct(serialNo, venderCode, pwd);
    }

    public final CommonResponse sendSoftRequestSync(String softId, String productId) throws Exception {
        return softDataSource.chooseSysConfSoft(softId, productId);
    }

    /**
     * fromCallable defers the blocking call; in RxJava 3 a null return from the Sync method
     * becomes a NullPointerException error rather than an emitted item.
     */
    public Observable<CommonResponse> sendDiagRequestAsync(String serialNo, String venderCode, String pwd) {
        return Observable.fromCallable(() -> sendDiagRequestSync(serialNo, venderCode, pwd));
    }

    public Observable<CommonResponse> sendSoftRequestAsync(String softId, String productId) {
        return Observable.fromCallable(() -> sendSoftRequestSync(softId, productId));
    }

    /**
     * Defers fetchSoftInfoSync, which returns the response of softDataSource.cancelOrder for
     * orderNo.
     */
    public Observable<CommonResponse> fetchSoftInfo(String orderNo) {
        return Observable.fromCallable(() -> fetchSoftInfoSync(orderNo));
    }

    public Observable<OrderCreateResponse> createOrder(int packageType, String productId, List<X431PadDtoSoft> softDtoList) {
        return Observable.fromCallable(() -> createOrderSync(packageType, productId, softDtoList));
    }

    public Observable<UserOrderResponse> fetchUserOrder(String orderNo) {
        return Observable.fromCallable(() -> fetchUserOrderSync(orderNo));
    }

    public Observable<UserOrderListInfoResponse> fetchUserOrderList(String accessToken) {
        return Observable.fromCallable(() -> fetchUserOrderListSync(accessToken));
    }

    /**
     * subscribeOn moves the check onto an io thread and observeOn hands the result to the main
     * thread, so callers may subscribe from the UI thread and update views in onNext.
     */
    public Observable<ConfAllowSoftResult> fetchAllowedSoftConfig(String serialNo, String lanType) {
        return Observable.fromCallable(() -> fetchAllowedSoftConfigSync(serialNo, lanType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DiagSoftDocResult> fetchSoftDocument(String softId) {
        return Observable.fromCallable(() -> fetchSoftDocumentSync(softId));
    }

    public Observable<LatestDiagSoftsResponse> fetchLatestSoftwares(String serialNo, String productId, String partNo) {
        return Observable.fromCallable(() -> fetchLatestSoftwaresSync(serialNo, productId, partNo));
    }

    public CarIconDataSource getUserDataSource() {
        return userDataSource;
    }

    public final CommonResponse fetchSoftInfoSync(String orderNo) throws Exception {
        return softDataSource.cancelOrder(orderNo);
    }

    /**
     * The soft list is passed as given to createDiagSoftOrder, together with packageType and
     * productId.
     */
    public final OrderCreateResponse createOrderSync(int packageType, String productId, List<X431PadDtoSoft> softDtoList) throws Exception {
        return softDataSource.createDiagSoftOrder(packageType, productId, softDtoList);
    }

    public final UserOrderResponse fetchUserOrderSync(String orderNo) throws Exception {
        return softDataSource.getUserOrderDetail(orderNo);
    }

    /**
     * arg is the access token passed in by fetchUserOrderList.
     */
    public final UserOrderListInfoResponse fetchUserOrderListSync(String arg) throws Exception {
        return softDataSource.getUserOrderList(arg);
    }

    public final ConfAllowSoftResult fetchAllowedSoftConfigSync(String serialNo, String lanType) throws Exception {
        return softDataSource.checkProductSysConf(serialNo, lanType);
    }

    /**
     * Called from fetchSoftDocument with its softId, which arrives here as productId.
     */
    public final DiagSoftDocResult fetchSoftDocumentSync(String productId) throws Exception {
        return softDataSource.getDiagSoftDoc(productId);
    }

    public final LatestDiagSoftsResponse fetchLatestSoftwaresSync(String serialNo, String productId, String partNo) throws Exception {
        return softDataSource.getDiagSoftLatestInfo(serialNo, productId, partNo);
    }

    /**
     * Forwards the order number and card details unchanged to softDataSource.payByVisa and returns
     * its response; any exception it throws reaches the caller, or onError in the async wrapper.
     */
    public final CommonResponse sendDeviceRequestSync(String orderSn, String cardNum, String expirationDate, String cardCode) throws Exception {
        return softDataSource.payByVisa(orderSn, cardNum, expirationDate, cardCode);
    }

    public Observable<CommonResponse> sendDeviceRequestAsync(String orderSn, String cardNum, String expirationDate, String cardCode) {
        return Observable.fromCallable(() -> sendDeviceRequestSync(orderSn, cardNum, expirationDate, cardCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
