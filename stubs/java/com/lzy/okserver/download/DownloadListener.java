/*
 * Stand-in for OkServer (com.lzy.net:okserver 2.0.5 with the unpacking this tree adds, not
 * fetchable here), on the OkGo stand-in:
 * what a download task reports to, on the main thread. The unpack steps (startUnZip,
 * startProgress by part count, zipFinish, zipFail) do nothing unless overridden.
 */
package com.lzy.okserver.download;

import com.lzy.okgo.model.Progress;

import java.io.File;

public abstract class DownloadListener {
    public final Object tag;

    public DownloadListener(Object tag) {
        this.tag = tag;
    }

    public abstract void onStart(Progress progress);

    public abstract void onProgress(Progress progress);

    public abstract void onError(Progress progress);

    public abstract void onFinish(File file, Progress progress);

    public abstract void onRemove(Progress progress);

    public void startUnZip(Progress progress) {
    }

    public void startProgress(Progress progress, int done, int total) {
    }

    public void zipFinish(Progress progress) {
    }

    public void zipFail(Progress progress) {
    }

    /** The name of the software being fetched, as the listener's screen shows it; empty by default. */
    public String getCarName() {
        return "";
    }
}
