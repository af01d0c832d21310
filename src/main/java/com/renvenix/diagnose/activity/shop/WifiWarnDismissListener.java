/*
 * When the wifi reminder message is dismissed, queues the download through the stored
 * DownloadWarnListener and then calls callFinishActivityOk on its fragment, in that order.
 */
package com.renvenix.diagnose.activity.shop;

import android.content.DialogInterface;

/**
 * wifi提示信息关闭listener
 */
public class WifiWarnDismissListener implements DialogInterface.OnDismissListener {
    public final DownloadWarnListener downloadWarnListener;

    public WifiWarnDismissListener(final DownloadWarnListener listener) {
        downloadWarnListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DownloadWarnListener.invokeDownload(downloadWarnListener);
        SoftDetailFragment2.callFinishActivityOk(downloadWarnListener.fragment);
    }
}
