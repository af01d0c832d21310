package com.renvenix.diagnose.activity.readvin.vehicle;

import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;
import com.evratix.thinksnsplus.data.beans.IfBuyBean;
import com.evratix.thinksnsplus.data.beans.MessageResponse;

/**
 * The view is called back with null on transport exceptions, so implementations must accept null.
 */
public interface VehicleInfoVINContract {
    interface View2 extends IBaseView<Presenter> {

        /**
         * The argument is null after an exception. After a server-side failure it carries only the
         * message.
         */
        void onVinStatusLoaded(MessageResponse response);
        void onIfBuyResult(IfBuyBean ifBuy);
        /**
         * The argument is null after an exception, or the server or failure message otherwise.
         */
        void onRefreshVin(String vinStatus);

        void dismissSnackBar();
    }

    interface Presenter extends IBasePresenter {
        /**
         * makeOrder takes one more field, buyNumber, than checkOrder does.
         */
        void checkOrder(String serialNo, String vin, String describe,String partno,String userId);
        void makeOrder(String serialNo, String vin, String describe,String partno,String buyNumber,String userId);
        void ifBuyDevice(String vin, String partno, String userId);
    }

    interface Marker {}
}
