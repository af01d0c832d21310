/*
 * Drives the guide screen: it chooses the next activity, returns locally stored bootstrap
 * configuration, and starts startup work. Its repositories and managers are public fields filled
 * after construction, so they are null while the constructor runs and usable only once injection
 * has finished.
 */
package com.evratix.thinksnsplus.modules.guide;

import android.util.Log;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.common.mvp.BasePresenter;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.config.BackgroundTaskRequestMethodConfig;
import com.evratix.thinksnsplus.data.beans.BackgroundRequestTaskBean;
import com.evratix.thinksnsplus.data.beans.RealAdvertListBean;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.utils.AdAndProductHelper;

import background.BackgroundTaskHelper;

import bootstrap.BootstrapHelper;

import java.util.List;

import javax.inject.Inject;

import cache.ConfigManager;
import app.network3.DataRepository;
import app.repository.AuthRepository2;
import app.repository.BillRepository;
import app.repository.SystemRepository;
import app.repository.UserInfoRepository;

public class GuidePresenter extends BasePresenter<GuideContract.View>
        implements GuideContract.Presenter {
    @Inject
    public AuthRepository2 userRepository;

    @Inject
    public SystemRepository systemRepository;

    @Inject
    public BillRepository advertRepository;
    @Inject
    public ConfigManager configManager;

    @Inject
    public UserInfoRepository serviceRepository;
    @Inject
    public DataRepository serviceManager;

    @Inject
    public GuidePresenter(GuideContract.View rootView) {
        super(rootView);
    }

    @Override
    public void checkLogin() {
        try {
            if (AdAndProductHelper.INSTANCE.getLaunchImageLocal(mContext) != null) {
                mRootView.startActivity(AdvertActivity.class);
            } else {
                mRootView.startActivity(HomeActivity.class);
            }
        } catch (Exception e) {
            mRootView.startActivity(HomeActivity.class);
        }

    }

    @Override
    public SystemConfigBean getAdvert() {
        return systemRepository.getBootstrappersInfoFromLocal();
    }

    @Override
    public List<RealAdvertListBean> getBootAdvert() {
        return null;
    }

    @Override
    @Deprecated
    public void getLaunchAdverts() {
        Log.e("guide", "getLaunchAdverts 方法   isLogin == " + userRepository.isLogin());
        // A negative current user id means there is no user, so no task is queued.
        if (AppApplication.getCurrentUserId() < 0L) {
            return;
        }
        BackgroundRequestTaskBean backgroundRequestTaskBean = new BackgroundRequestTaskBean();
        backgroundRequestTaskBean.setUser_id(AppApplication.getCurrentUserId());
        backgroundRequestTaskBean.setMethodType(BackgroundTaskRequestMethodConfig.GET_ADVERT_INFO);
        // The request is handed to the background task queue rather than run here, so this method
        // returns before the request completes.
        BackgroundTaskHelper.getInstance(mContext).addTask(backgroundRequestTaskBean);

    }

    @Override
    public void initConfig() {
        // The bootstrap helper starts before the server fetch, and the token refresh is skipped
        // when no user is logged in.
        BootstrapHelper.getInstance().start();
        systemRepository.getBootstrappersInfoFromServer();
        if (userRepository.isLogin()) {
            userRepository.refreshToken();
        }
    }

}
