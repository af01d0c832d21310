package com.evratix.thinksnsplus.modules.settings;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;

import java.util.List;

/**
 * The settings page of SettingsActivity: cache size and cleaning, the help accounts, sign-out and
 * the upload of the app log.
 */
public interface SettingsContract {
    interface View extends IBaseView<Presenter> {
        /** The size of the cache folders, shown on the clean-cache row. */
        void setCacheDirSize(String size);

        void uploadLogSuc();

        void uploadLogFail(String msg);
    }

    interface Presenter extends IBasePresenter {
        void getDirCacheSize();

        void cleanCache();

        /** The help accounts of the launch configuration; null when it names none. */
        List<SystemConfigBean.ImHelperBean> getImHelper();

        /** Clears the signed-in session; true when the page may go on to the login screen. */
        boolean loginOut();

        /** Sends the app log to the server; the view hears uploadLogSuc or uploadLogFail. */
        void uploadFile();
    }
}
