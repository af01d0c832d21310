package com.renvenix.diagnose.Activity.diagnose.base;

/**
 * Hears the software download of a remote session (service message 104, "remote_other_message"):
 * the technician starts the download, the user's side is downloading, finished or failed, the
 * technician confirms the finished download or cancels it.
 */
public interface RemoteDownloadListener {
    void onStartDownload();

    void onDownloading();

    void onDownloadFinished();

    void onDownloadFailed();

    void onFinishConfirmed();

    void onDownloadCancelled();
}
