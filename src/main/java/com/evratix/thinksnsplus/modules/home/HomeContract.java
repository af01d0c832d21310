package com.evratix.thinksnsplus.modules.home;

import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;
import com.evratix.thinksnsplus.data.beans.AppVersionInfo;
import com.evratix.thinksnsplus.data.beans.BootInfoBean;
import com.evratix.thinksnsplus.data.beans.CheckInBean;
import com.evratix.thinksnsplus.data.beans.UnReadBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.renvenix.diagnose.module.icon.CarIcon;

import java.util.List;

/**
 * The home screen: the bottom-tab container (HomeFragment) and its HomePresenter.
 */
public interface HomeContract {

    interface View extends IBaseView<Presenter> {
        /**
         * Selects bottom tab {@code index}: 0 Diagnose, 1 Shop, 2 Community, 3 Messages, 4 Me.
         */
        void checkBottomItem(int index);

        void downloadMustSoft();

        void firstDownloadSoftTips(List<CarIcon> carIcons);

        void setMessageTipVisable(boolean visible);

        CheckInBean getCheckInData();

        void showCheckInPop(CheckInBean checkInBean);

        void updateCheckInBean(CheckInBean checkInBean);

        void getNoticeUnRead(UnReadBean unReadBean);

        void getVersionInfoSus(AppVersionInfo appVersionInfo);

        void getTokenSuccess();

        void getDriverTokenFailed();

        void gotoPersonDetail(UserInfoBean userInfoBean);

        void getUserInfoFromFirebase(String userId);

        void getSnSuccess();

        void getSnFail();

        void showLoginPop();
    }

    interface Presenter extends IBasePresenter {
        void saveReportData(String series, String sn, String model, String time, String vin, String faultLight, String status,
                            String path, String version, String pdf, String softBackupFileName, String videoPath, String image,
                            int result, int stopReason, int time2);

        void refreshToken();

        void isMiniPress();

        void initIM();

        double getWalletRatio();

        void getUserDailyTopicInfo();

        boolean isLogin();

        void getNoticeUnread();

        void getLogUser();

        void getVersionInfo();

        void checkIn();

        void getCheckInInfo();

        void getCheckInInfoData();

        void getToken(String sn);

        void getDeviceIcon();

        void getUrlPay();

        void getFcaUrl();

        void getGaConfig(String deviceSn);

        void upLoadBootInfo(BootInfoBean bootInfoBean);

        void getIpConfig();

        void getSoftDetail(String packageName);

        void getSpecifiedUserInfo(boolean gotoDetail, Long userId);

        void setAppStatistical(String appStatisticalBeanString);

        void initAdvert();

        void getDemoDevice();

        void getUserSn();

        void getDriverName();

        void uploadFile();

        boolean updateChatGroupMemberCount(String conversationId, int countToAdd, boolean validateIds);

        void getDriverVin(String sn);

        boolean handleTouristControl();
    }
}
