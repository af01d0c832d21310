package app.common.module.mvp.purchase;

import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;
import com.evratix.thinksnsplus.data.beans.order.ProductDetail;
import com.evratix.thinksnsplus.data.beans.pay.PayInfo;

/**
 * MVP contract of the per-vehicle purchase page (activity.purchase.VehiclePurchaseFragment): the
 * presenter loads the vehicle's products, asks for a pay token and pays it by PayPal or TCode; the
 * view shows each answer.
 */
public interface PurchaseContract {

    interface View extends IBaseView<Presenter> {
        void onProductDetailLoaded(ProductDetail productDetail);

        void onProductDetailError();

        void setPayToken(PayInfo payInfo);

        void setPayPalURL(String url);

        void tcodePayState(boolean success, String data);

        void payFailed(String stateString);
    }

    interface Presenter extends IBasePresenter {
        void getProductDetail(String vin, String serialNo, int productName, String carMake);

        void getPayToken(String payToken, String vin, String serialNo, int productName, String productTime,
                         String carMake, String carModel, String carYear);

        void payByPayPal(String orderNo);

        void tcodePay(String orderNo, String tCode);
    }
}
