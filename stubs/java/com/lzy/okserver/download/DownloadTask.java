/*
 * Stand-in for OkServer (com.lzy.net:okserver 2.0.5 with the unpacking this tree adds, not
 * fetchable here), on the OkGo stand-in:
 * one download. start() queues it on OkDownload's pool; it resumes a partial file with a Range
 * request, writes to folder/fileName, keeps its Progress in DownloadManager and tells its
 * listeners on the main thread. A finished software package marked needUnzip is then unpacked
 * through the tree's ZipDecode: status 6 while unpacking, 7 with part counts, 8 when done, 9 when
 * it failed.
 */
package com.lzy.okserver.download;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.exception.OkGoException;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.HttpUtils;
import com.lzy.okgo.utils.IOUtils;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask implements Runnable {
    public static final int UNZIPPING = 6;
    public static final int UNZIP_PROGRESS = 7;
    public static final int UNZIP_FINISH = 8;
    public static final int UNZIP_FAIL = 9;

    public Progress progress;
    public Map<Object, DownloadListener> listeners;
    private volatile boolean paused;

    public DownloadTask(String tag, Request request) {
        progress = new Progress();
        progress.tag = tag;
        progress.folder = OkDownload.getInstance().getFolder();
        progress.url = request.getUrl();
        progress.status = Progress.NONE;
        progress.totalSize = -1;
        progress.request = request;
        listeners = Collections.synchronizedMap(new LinkedHashMap<>());
    }

    public DownloadTask(Progress progress) {
        this.progress = progress;
        if (progress.request == null && progress.url != null) progress.request = OkGo.get(progress.url);
        listeners = Collections.synchronizedMap(new LinkedHashMap<>());
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    public DownloadTask priority(int priority) {
        progress.priority = priority;
        return this;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public DownloadTask extra2(Serializable extra2) {
        progress.extra2 = extra2;
        return this;
    }

    public DownloadTask extra3(Serializable extra3) {
        progress.extra3 = extra3;
        return this;
    }

    public DownloadTask sn(String sn) {
        progress.sn = sn;
        return this;
    }

    public DownloadTask needUnzip(boolean needUnzip) {
        progress.needUnzip = needUnzip;
        return this;
    }

    public DownloadTask version(String version) {
        progress.version = version;
        return this;
    }

    public DownloadTask softPackId(String softPackId) {
        progress.softPackId = softPackId;
        return this;
    }

    public DownloadTask save() {
        if (!TextUtils.isEmpty(progress.folder) && !TextUtils.isEmpty(progress.fileName)) {
            progress.filePath = new File(progress.folder, progress.fileName).getAbsolutePath();
        }
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) listeners.put(listener.tag, listener);
        return this;
    }

    public void unRegister(DownloadListener listener) {
        listeners.remove(listener.tag);
    }

    public void unRegister(String tag) {
        listeners.remove(tag);
    }

    /** Whether a listener with this tag is registered. */
    public boolean hasTag(String tag) {
        return listeners.containsKey(tag);
    }

    public void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            return;
        }
        paused = false;
        progress.status = Progress.WAITING;
        DownloadManager.getInstance().replace(progress);
        post(l -> l.onStart(progress));
        OkDownload.getInstance().getThreadPool().execute(this);
    }

    public void restart() {
        pause();
        IOUtils.delFileOrFolder(progress.filePath);
        progress.status = Progress.NONE;
        progress.currentSize = 0;
        progress.fraction = 0;
        progress.speed = 0;
        DownloadManager.getInstance().replace(progress);
        start();
    }

    public void pause() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            paused = true;
            progress.speed = 0;
            progress.status = Progress.PAUSE;
            DownloadManager.getInstance().replace(progress);
            post(l -> l.onProgress(progress));
        }
    }

    public DownloadTask remove() {
        return remove(false);
    }

    public DownloadTask remove(boolean isDeleteFile) {
        pause();
        if (isDeleteFile) IOUtils.delFileOrFolder(progress.filePath);
        DownloadManager.getInstance().delete(progress.tag);
        DownloadTask task = OkDownload.getInstance().removeTask(progress.tag);
        post(l -> l.onRemove(progress));
        listeners.clear();
        return task;
    }

    @Override
    public void run() {
        if (paused) return;
        long startPosition = progress.currentSize;
        if (startPosition < 0) {
            error(new OkGoException("breakpoint file has expired!"));
            return;
        }
        if (startPosition > 0 && !TextUtils.isEmpty(progress.filePath) && !new File(progress.filePath).exists()) {
            error(new OkGoException("breakpoint file does not exist!"));
            return;
        }
        Response response;
        try {
            Map<String, String> range = new LinkedHashMap<>();
            if (startPosition > 0) range.put("Range", "bytes=" + startPosition + "-");
            response = progress.request.getRawCall(range).execute();
        } catch (IOException e) {
            error(e);
            return;
        }
        try {
            int code = response.code();
            ResponseBody body = response.body();
            if (code == 404 || code >= 500 || body == null) {
                error(new OkGoException("network error! http response code is 404 or 5xx!"));
                return;
            }
            if (code != 206) {
                startPosition = 0;
                progress.currentSize = 0;
            }
            if (progress.totalSize == -1 || code != 206) {
                long length = body.contentLength();
                progress.totalSize = length == -1 ? -1 : startPosition + length;
            }
            if (TextUtils.isEmpty(progress.fileName)) {
                progress.fileName = HttpUtils.getNetFileName(response, progress.url);
            }
            if (TextUtils.isEmpty(progress.folder)) {
                error(new OkGoException("the folder of the download task is not set"));
                return;
            }
            File folder = new File(progress.folder);
            IOUtils.createFolder(folder);
            File file = new File(folder, progress.fileName);
            progress.filePath = file.getAbsolutePath();
            progress.status = Progress.LOADING;
            DownloadManager.getInstance().replace(progress);
            try (InputStream in = body.byteStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                out.setLength(startPosition);
                out.seek(startPosition);
                byte[] buffer = new byte[8192];
                int len;
                while (!paused && (len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    Progress.changeProgress(progress, len, progress.totalSize, p -> {
                        DownloadManager.getInstance().update(p);
                        post(l -> l.onProgress(p));
                    });
                }
            }
            if (paused) {
                return;
            }
            progress.fraction = 1.0f;
            progress.speed = 0;
            progress.status = Progress.FINISH;
            DownloadManager.getInstance().replace(progress);
            post(l -> {
                l.onProgress(progress);
                l.onFinish(file, progress);
            });
            if (progress.needUnzip) {
                unzip();
            }
        } catch (IOException e) {
            if (!paused) error(e);
        } finally {
            response.close();
        }
    }

    /**
     * Unpacks through the tree's com.lzy.okserver.ZipDecode (type 3, software package). It is
     * reached by name so that downloads keep working in a build that leaves ZipDecode out; then
     * the unpacking fails with ClassNotFoundException.
     */
    private void unzip() {
        progress.status = UNZIPPING;
        DownloadManager.getInstance().replace(progress);
        try {
            Class<?> decodeClass = Class.forName("com.lzy.okserver.ZipDecode");
            Class<?> listenerClass = Class.forName("com.lzy.okserver.ZipDecode$ZipListener");
            Object listener = Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class<?>[]{listenerClass},
                    (proxy, method, args) -> {
                        switch (method.getName()) {
                            case "startUnZip":
                                post(l -> l.startUnZip(progress));
                                break;
                            case "unzipSucess":
                                progress.status = UNZIP_FINISH;
                                DownloadManager.getInstance().replace(progress);
                                post(l -> l.zipFinish(progress));
                                break;
                            case "unzipFail":
                                unzipFailed((Throwable) args[0]);
                                break;
                            case "zipProgress":
                                progress.status = UNZIP_PROGRESS;
                                int current = (Integer) args[0];
                                int total = (Integer) args[1];
                                post(l -> l.startProgress(progress, current, total));
                                break;
                            case "hashCode":
                                return System.identityHashCode(proxy);
                            case "equals":
                                return proxy == args[0];
                            case "toString":
                                return "ZipListener of " + progress.tag;
                            default:
                                break;
                        }
                        return null;
                    });
            Object decode = decodeClass.getConstructor(String.class, String.class, String.class, String.class, String.class)
                    .newInstance(progress.version, progress.sn, progress.fileName, progress.filePath, progress.softPackId);
            decodeClass.getMethod("unzip", listenerClass, int.class).invoke(decode, listener, 3);
        } catch (InvocationTargetException e) {
            unzipFailed(e.getCause());
        } catch (ReflectiveOperationException e) {
            unzipFailed(e);
        }
    }

    private void unzipFailed(Throwable t) {
        progress.status = UNZIP_FAIL;
        progress.exception = t;
        DownloadManager.getInstance().replace(progress);
        post(l -> l.zipFail(progress));
    }

    private void error(Throwable t) {
        progress.speed = 0;
        progress.status = Progress.ERROR;
        progress.exception = t;
        DownloadManager.getInstance().replace(progress);
        post(l -> {
            l.onProgress(progress);
            l.onError(progress);
        });
    }

    private interface Call {
        void call(DownloadListener listener);
    }

    private void post(Call call) {
        HttpUtils.runOnUiThread(() -> {
            DownloadListener[] all;
            synchronized (listeners) {
                all = listeners.values().toArray(new DownloadListener[0]);
            }
            for (DownloadListener l : all) call.call(l);
        });
    }
}
