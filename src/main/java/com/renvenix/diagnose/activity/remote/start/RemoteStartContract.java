/*
 * Declares the view-presenter contract for starting a remote diagnosis session. The presenter
 * starts or connects sessions and checks device purchase status, and the view shows messages,
 * errors, connection state and purchase results.
 */
package com.renvenix.diagnose.activity.remote.start;

import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;
import com.evratix.thinksnsplus.data.beans.IfBuyBean;
import com.evratix.thinksnsplus.data.beans.MessageResponse;

public interface RemoteStartContract {

    interface RemoteStartMarker {

    }

    interface View2 extends IBaseView<RemoteStartContract.Presenter> {
        void showMessage(MessageResponse messageResponse);

        void showError(String error);

        /**
         * Takes the socket state as a plain int.
         */
        void showConnectionState(int socketState);

        void showBuyStatus(IfBuyBean ifBuyBean);
    }

    interface Presenter extends IBasePresenter {

        void startRemoteSession(String userID, String serialNo, String brand, String remark, String sw);

        /**
         * Takes the same arguments as startRemoteSession, plus an invite code.
         */
        void startRemoteSessionWithKey(String userID, String serialNo, String brand, String remark, String sw, String inviteCode);

        void connectRemote(String userID, String serialNo, String brand, String remark, String sw);

        void ifBuyDevice(String userId, String serialNumber, String hex);
    }
}
