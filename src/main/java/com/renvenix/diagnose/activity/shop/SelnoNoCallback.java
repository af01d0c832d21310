/*
 * Handles the choices from the network warning popup after free softs were obtained. On the
 * new-Wi-Fi allow branch it queues each chosen soft for download, and on the other allow branch it
 * starts a full upgrade for the serial number. Closing only finishes the activity. The Wi-Fi
 * branch shows a snackbar whose dismissal starts the download through DownloadDismissListener.
 * Every path ends, directly or after that dismissal, by finishing the fragment's activity.
 */
package com.renvenix.diagnose.activity.shop;

import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.evratix.common.R;
import com.evratix.common.mysnackbar.Prompt;
import com.evratix.thinksnsplus.utils.AutoDownloadManager;
import com.evratix.thinksnsplus.widget.popwindow.NetWorkWarnPopupWindow;

import java.util.List;

import app.carlist.CarIconManager;

public class SelnoNoCallback implements NetWorkWarnPopupWindow.OnAllowToGoListener {

    public final ShopListSelectSoftFragment fragment;

    public final String serialNo;

    public final List softs;

    public SelnoNoCallback(final ShopListSelectSoftFragment fragment, final String serialNo, final List softs) {
        this.fragment = fragment;
        this.serialNo = serialNo;
        this.softs = softs;
    }

    // 供关闭提示后的监听器调用
    public static void downloadFromDismiss(SelnoNoCallback callback) {
        callback.downloadSofts();
    }

    @Override
    public void onAllowToGo(boolean isAgainNewWifiWarn) {
        if (isAgainNewWifiWarn) {
            downloadSofts();
            ShopListSelectSoftFragment.finishFragmentOf(fragment);
        } else {
            AutoDownloadManager.getInstance(ShopListSelectSoftFragment.upgradeActivityOf(fragment)).startUpgrade(serialNo, "");
            ShopListSelectSoftFragment.finishFragmentOf(fragment);
        }
    }

    @Override
    public void onClose() {
        ShopListSelectSoftFragment.finishFragmentOf(fragment);
    }

    @Override
    public void onWifi() {
        fragment.showSnackMessage(fragment.getString(R.string.warn_for_download_by_wifi),
                Prompt.DONE, new DownloadDismissListener(this));
    }

    /**
     * Looks up the CarIcon for each soft by serial number and package ID and passes it to
     * AutoDownloadManager. A null or empty list downloads nothing but still finishes the activity.
     * Elements are cast to X431PadDtoSoft, so the raw list must hold only that type.
     */
    private void downloadSofts() {
        if (null != softs && softs.size() > 0) {
            for (Object soft : softs) {
                X431PadDtoSoft diagSoftInfo = (X431PadDtoSoft) soft;
                CarIcon carIcon = CarIconManager.getInstance(fragment.getActivity()).queryCarIcon(serialNo, diagSoftInfo.getSoftPackageID());
                AutoDownloadManager.getInstance(ShopListSelectSoftFragment.downloadActivityOf(fragment)).downSoft(carIcon, serialNo);
            }
        }
        ShopListSelectSoftFragment.finishFragmentOf(fragment);
    }
}
