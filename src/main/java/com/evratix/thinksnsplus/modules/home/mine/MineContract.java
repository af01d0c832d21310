package com.evratix.thinksnsplus.modules.home.mine;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.common.bean.DeviceListBean;
import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;
import com.evratix.thinksnsplus.data.beans.UserCertificationInfo;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.renvenix.data.beans.VipTimeBean;

import java.util.List;

/**
 * The Me tab: the signed-in user's profile, the new-message tips on its entries, the user's
 * certification and the share (coupon) code of the rewards entry.
 */
public interface MineContract {

    interface View extends IBaseView<Presenter> {
        void setUserInfo(UserInfoBean userInfoBean);

        void setNewFriendsTip(int newFriendsCount);

        void setNewFollowTip(int newFollows);

        void setNewSystemInfo(boolean show);

        void setNewPersonalPageMessage(boolean show);

        void updateCertification(UserCertificationInfo data);

        void setDeviceList(List<DeviceListBean> deviceList);

        void setVipTime(VipTimeBean vipTimeBean);

        /** The membership with its type (1: no expiry), as the subscription query answers it. */
        default void setVipTime(VipTimeBean vipTimeBean, int type) {
            setVipTime(vipTimeBean);
        }

        void getShareCodeSuceess(String code);

        void getShareCodeError();
    }

    interface Presenter extends IBasePresenter {
        /** The signed-in user as last stored on this device. */
        void getUserInfoFromDB();

        /** The unread notices, shown as the system-info tip. */
        void updateUserNewMessage();

        /** The signed-in user from the server (stored on its way). */
        void updateUserInfo();

        void getCertificationInfo();

        SystemConfigBean getSystemConfigBean();

        /** The user's share code; answered through getShareCodeSuceess or getShareCodeError. */
        void getCoupon();

        /** Hides the new-fans tip of the personal page entry. */
        void cleanNewFans();

        /** The membership expiry of the device; answered through setVipTime. */
        void getVipTime(String serialNo);

        /** The device's membership subscription (expiry and type); answered through setVipTime(bean, type). */
        void getVipState(String serialNo);

        boolean isLogin();
    }
}
