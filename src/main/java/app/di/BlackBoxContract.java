/*
 * Declares the MVP contract for the black box screen: the presenter checks an order for a device
 * serial number, and the view receives the resulting MessageResponse.
 */
package app.di;

import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;
import com.evratix.thinksnsplus.data.beans.MessageResponse;

public interface BlackBoxContract {

    public interface BlackBoxMarker {
    }

    interface BlackBoxView extends IBaseView<BlackBoxPresenter> {
        void showCheckResult(MessageResponse data);
    }


    interface BlackBoxPresenter extends IBasePresenter {
        void checkOrder(String userid, String sn, String paysn, String price, String paytype);

    }

}
