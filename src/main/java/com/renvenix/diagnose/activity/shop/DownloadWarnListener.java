/*
 * Handles the choices of the network warning popup for one icon or package. Allowing with
 * isNotVisible true queues the icon through downSoft, and a null icon does nothing. Allowing with
 * false starts an upgrade of softPackageId. onWifi shows a snack message whose dismissal downloads
 * through WifiWarnDismissListener. Every path then calls callFinishActivityOk on the fragment.
 */
package com.renvenix.diagnose.activity.shop;

import com.renvenix.diagnose.module.icon.CarIcon;
import com.evratix.common.R;
import com.evratix.common.mysnackbar.Prompt;
import com.evratix.thinksnsplus.utils.AutoDownloadManager;
import com.evratix.thinksnsplus.widget.popwindow.NetWorkWarnPopupWindow;

/**
 * 网络提醒弹窗回调：按选择下载或升级软件
 */
public class DownloadWarnListener implements NetWorkWarnPopupWindow.OnAllowToGoListener {

    public final SoftDetailFragment2 fragment;
    public final String softPackageId;
    public final CarIcon icon;

    public DownloadWarnListener(final SoftDetailFragment2 fragment,
                                final String softPackageId, final CarIcon icon) {
        this.fragment = fragment;
        this.softPackageId = softPackageId;
        this.icon = icon;
    }

    /**
     * Static access to the private downloadSoft, used by WifiWarnDismissListener after its message
     * closes.
     */
    public static void invokeDownload(DownloadWarnListener listener) {
        listener.downloadSoft();
    }

    private void downloadSoft() {
        if (icon != null) {
            AutoDownloadManager.getInstance(SoftDetailFragment2.getActivityForSafeRenew(fragment))
                    .downSoft(icon,
                            softPackageId);
        }
    }

    @Override
    public void onAllowToGo(boolean isNotVisible) {
        if (isNotVisible) {
            downloadSoft();
        } else {
            // The upgrade is started with an empty second argument.
            AutoDownloadManager.getInstance(SoftDetailFragment2.getActivityForRenew(fragment)).startUpgrade(softPackageId, "");
        }
        SoftDetailFragment2.callFinishActivityOk(fragment);
    }

    @Override
    public void onClose() {
        SoftDetailFragment2.callFinishActivityOk(fragment);
    }

    @Override
    public void onWifi() {
        fragment.showSnackMessage(fragment.getString(R.string.warn_for_download_by_wifi), Prompt.DONE, new WifiWarnDismissListener(this));
    }
}
