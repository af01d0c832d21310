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

import w20.m0_2;

import e30.b_2;

import u20.c_2;

public class SoftwareRepository {
    public CarIconDataSource userDataSource;
    public ProductRegistrar diagDataSource;
    public OkHttpClient httpClient;
    public SoftOrderService softDataSource;

    @Inject
    public SoftwareRepository(OkHttpClient httpClient) {
        this.httpClient = httpClient;
        diagDataSource = new ProductRegistrar(BaseApplication.getContext());
        userDataSource = new CarIconDataSource(BaseApplication.getContext());
        softDataSource = new SoftOrderService(BaseApplication.getContext());
    }

    public final CommonResponse sendDiagRequestSync(String arg1, String arg2, String arg3) throws Exception {
        return diagDataSource.registerProduct(arg1, arg2, arg3);
    }

    public final CommonResponse sendSoftRequestSync(String softId, String productId) throws Exception {
        return softDataSource.chooseSysConfSoft(softId, productId);
    }

    public m0_2<CommonResponse> sendDiagRequestAsync(String arg1, String arg2, String arg3) {
        return m0_2.fromCallable(() -> sendDiagRequestSync(arg1, arg2, arg3));
    }

    public m0_2<CommonResponse> sendSoftRequestAsync(String softId, String productId) {
        return m0_2.fromCallable(() -> sendSoftRequestSync(softId, productId));
    }

    public m0_2<CommonResponse> fetchSoftInfo(String orderNo) {
        return m0_2.fromCallable(() -> fetchSoftInfoSync(orderNo));
    }

    public m0_2<OrderCreateResponse> createOrder(int packageType, String productId, List<X431PadDtoSoft> softDtoList) {
        return m0_2.fromCallable(() -> createOrderSync(packageType, productId, softDtoList));
    }

    public m0_2<UserOrderResponse> fetchUserOrder(String orderNo) {
        return m0_2.fromCallable(() -> fetchUserOrderSync(orderNo));
    }

    public m0_2<UserOrderListInfoResponse> fetchUserOrderList(String accessToken) {
        return m0_2.fromCallable(() -> fetchUserOrderListSync(accessToken));
    }

    public m0_2<ConfAllowSoftResult> fetchAllowedSoftConfig(String serialNo, String lanType) {
        return m0_2.fromCallable(() -> fetchAllowedSoftConfigSync(serialNo, lanType))
                .subscribeOn(b_2.e())
                .observeOn(c_2.d());
    }

    public m0_2<DiagSoftDocResult> fetchSoftDocument(String softId) {
        return m0_2.fromCallable(() -> fetchSoftDocumentSync(softId));
    }

    public m0_2<LatestDiagSoftsResponse> fetchLatestSoftwares(String serialNo, String productId, String partNo) {
        return m0_2.fromCallable(() -> fetchLatestSoftwaresSync(serialNo, productId, partNo));
    }

    public CarIconDataSource getUserDataSource() {
        return userDataSource;
    }

    public final CommonResponse fetchSoftInfoSync(String orderNo) throws Exception {
        return softDataSource.cancelOrder(orderNo);
    }

    public final OrderCreateResponse createOrderSync(int packageType, String productId, List<X431PadDtoSoft> softDtoList) throws Exception {
        return softDataSource.createDiagSoftOrder(packageType, productId, softDtoList);
    }

    public final UserOrderResponse fetchUserOrderSync(String orderNo) throws Exception {
        return softDataSource.getUserOrderDetail(orderNo);
    }

    public final UserOrderListInfoResponse fetchUserOrderListSync(String arg) throws Exception {
        return softDataSource.getUserOrderList(arg);
    }

    public final ConfAllowSoftResult fetchAllowedSoftConfigSync(String serialNo, String lanType) throws Exception {
        return softDataSource.checkProductSysConf(serialNo, lanType);
    }

    public final DiagSoftDocResult fetchSoftDocumentSync(String productId) throws Exception {
        return softDataSource.getDiagSoftDoc(productId);
    }

    public final LatestDiagSoftsResponse fetchLatestSoftwaresSync(String serialNo, String productId, String partNo) throws Exception {
        return softDataSource.getDiagSoftLatestInfo(serialNo, productId, partNo);
    }

    public final CommonResponse sendDeviceRequestSync(String arg1, String arg2, String arg3, String arg4) throws Exception {
        return softDataSource.payByVisa(arg1, arg2, arg3, arg4);
    }

    public m0_2<CommonResponse> sendDeviceRequestAsync(String arg1, String arg2, String arg3, String arg4) {
        return m0_2.fromCallable(() -> sendDeviceRequestSync(arg1, arg2, arg3, arg4))
                .subscribeOn(b_2.e())
                .observeOn(c_2.d());
    }
}
