/*
 * Downloads a caller-supplied list of software entries and then installs each downloaded file
 * according to its type, reporting progress as bus events. startDownloadList or startOnce stores
 * the serial number and list, then enqueueDownloads stops any earlier run, builds a fresh executor
 * and download client, and queues each entry not already counted as finished. Download callbacks
 * find entries by file name and update their state and progress. A completed file is handed to
 * PostDownloadTask on the executor, which installs it and updates successCount or failureCount.
 * checkFinished adds these counters and posts 32 once they reach the list size, while events 19,
 * 22 and 23 report a run that was stopped early.
 */
package app.selnono;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.framework.network.http.RequestParams;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.common.utils.MLog;

import prefs.PreferenceHelper;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

import app.diagnose.config.TaskListener;
import app.diagnose.config.FileUtils2;
import app.diagnose.config.StoragePaths;

import app.diagnose.config.DeviceUtils2;

import app.carlist.CarIconManager;

import net.evralor.CallbackHandler;
import net.evralor.DownloadClient;
import net.evralor.RequestConfig;

import org.simple.eventbus.EventBus;

public class SelnoNoManager2 {

    private CarIconManager localStore;
    private StoragePaths pathHelper;
    private SoftFileNamer fileNameHelper;

    private String tag = SelnoNoManager2.class.getSimpleName();

    /**
     * reset sets this back to null, so the next getInstance builds a new manager with a fresh
     * started flag.
     */
    private static SelnoNoManager2 instance = null;

    private Context context;

    private DownloadClient downloader;

    private String serialNo = "";

    /**
     * The caller's list object itself; callbacks and the install worker change each entry's state
     * and progress in place.
     */
    private List<X431PadDtoSoft> softList;

    /**
     * Runs PostDownloadTask jobs and is rebuilt by every enqueueDownloads, since shutdownNow
     * leaves an executor unusable.
     */
    private ThreadPoolExecutor executor;

    /**
     * successCount is recounted from entry states, failureCount grows by one per failure, and
     * finishedCount is their sum, which is also the data of every event posted here.
     */
    private volatile Integer finishedCount = 0;
    private volatile Integer successCount = 0;
    private volatile Integer failureCount = 0;

    // once set, later startOnce calls are ignored
    private boolean started = false;

    /**
     * Passed to both the executor and the download client; a fixed pool of one thread runs install
     * jobs one after another.
     */
    private static final int SINGLE_WORKER_COUNT = 1;

    public SelnoNoManager2(Context context) {
        this.context = context;
        this.localStore = CarIconManager.getInstance(context);
        this.pathHelper = new StoragePaths(context);
        this.fileNameHelper = new SoftFileNamer(context);

        finishedCount = 0;
        successCount = 0;
        failureCount = 0;
    }

    public synchronized static SelnoNoManager2 getInstance(Context context) {
        if (instance == null) {
            synchronized (SelnoNoManager2.class) {
                if (instance == null) {
                    instance = new SelnoNoManager2(context);
                }
            }
        }
        return instance;
    }

    /**
     * Acts only after initDownloader has run. The callback is detached before stopAll, so events
     * from stopped tasks do not reach this manager.
     */
    public void release() {
        if (downloader != null) {
            downloader.setCallback(null);
            downloader.stopAll();
            executor.shutdownNow();
        }
    }

    /**
     * Example: with three entries, two successes and one failure give 3 >= 3 and post 32; an empty
     * list posts 32 on the first check, and every later check after the total is reached posts 32
     * again.
     */
    private void checkFinished() {
        finishedCount = successCount + failureCount;
        if (finishedCount >= softList.size()) {
            notifyAllDone();
        }
    }

    /**
     * Synchronized with countSuccess and cancelSoft on this manager, so updates from the download
     * callback and the install thread happen one at a time.
     */
    private synchronized void recordFailure() {
        failureCount++;
        postEvent(25, null);
        checkFinished();
    }

    // counts entries in a finished state (4, 9, or type 1 in state 2)
    private synchronized void countSuccess() {
        // Recounting from scratch means repeated calls for the same entry never count it twice;
        // for example, states 4, 2 on a type 1 entry, and 3 give 2.
        int successNum = 0;
        if (softList != null) {
            for (X431PadDtoSoft element : softList) {
                if (4 == element.getState()
                        || 9 == element.getState()
                        || (1 == element.getType()
                        && 2 == element.getState())) {
                    successNum++;
                }
            }
        }
        successCount = successNum;
        postEvent(25, null);
        checkFinished();
    }

    private synchronized void cancelSoft(X431PadDtoSoft soft) {
        // State 4 is one that countSuccess counts, so the recount includes this entry.
        soft.setState(4);
        countSuccess();
    }

    private void stopDownloads() {
        if (executor != null) {
            // shutdownNow interrupts a running install and refuses new jobs; a later submit throws
            // RejectedExecutionException, which onText catches.
            executor.shutdownNow();
        }
        if (downloader != null) {
            downloader.setCallback(null);
            downloader.stopAll();
        }
    }

    public void enqueueDownloads() {
        stopDownloads();

        if (softList == null) {
            return;
        }
        initDownloader();

        if (softList != null) {
            // Entries in state 4, and type 1 entries in state 2, were already counted and are not
            // downloaded again; each other entry is reset to state 0 with progress 0.
            for (X431PadDtoSoft soft : softList) {
                if (4 == soft.getState()
                        || (2 == soft.getState()
                        && 1 == soft.getType())) {
                    continue;
                }
                RequestParams params = new RequestParams();
                params.put("serialNo", serialNo);
                params.put("versionDetailId", soft.getVersionDetailId());
                // The callbacks match their fileName argument against this name and act on the
                // first entry that matches.
                soft.setFileName(SoftFileNamer.buildFileName(soft));
                soft.setState(0);
                soft.setProgress(0);

                RequestConfig cfg = new RequestConfig();
                cfg.setContext(context);
                cfg.setParams(params);
                cfg.setFileSize(soft.getFileSize());
                cfg.setUrl(soft.getUrl());
                cfg.setFileName(soft.getFileName());
                cfg.setVersionNo(soft.getVersionNo());
                cfg.setSavePath(StoragePaths.getDownloadPath());
                // Case-insensitive check: a name such as "x_ble_ota.bin" upper-cases to contain
                // BLE_OTA and never resumes, while other names follow the
                // "enable_breakpointresume" preference, which defaults to false.
                if (!soft.getFileName().toUpperCase().contains("DOWNLOAD")
                        && !soft.getFileName().toUpperCase().contains("BLE_OTA")) {
                    cfg.setBreakpointResume(PreferenceHelper.getInstance(context).getBoolean("enable_breakpointresume", false));
                } else {
                    cfg.setBreakpointResume(false);
                }
                downloader.addTask(cfg);
            }
            // Started only after every task has been added.
            downloader.start();

        } else {
            postEvent(24, null);
        }
    }

    /**
     * Unlike startOnce, this resets the counters and is not limited by the started flag, so it can
     * restart a run.
     */
    public void startDownloadList(String serial, List<X431PadDtoSoft> list) {
        this.serialNo = serial;
        softList = list;
        finishedCount = successCount = failureCount = 0;

        enqueueDownloads();
    }

    private void notifyAllDone() {
        postEvent(32, null);
    }

    private void initDownloader() {
        executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(SINGLE_WORKER_COUNT);
        downloader = DownloadClient.newInstance(SINGLE_WORKER_COUNT);
        downloader.setCallback(new CallbackHandler() {
            @Override
            public void onText(String fileName, String filePath) {
                // A finished download moves its entry to state 2 and queues installation; if the
                // executor was already shut down, the rejection is only logged and the entry stays
                // in state 2.
                super.onText(fileName, filePath);
                Log.e("dltrace", "onSuccess fileName=" + fileName + " ,filePath=" + filePath);
                for (X431PadDtoSoft soft : softList) {
                    if (fileName.equals(soft.getFileName())) {

                        soft.setState(2);
                        postEvent(25, soft);

                        try {
                            executor.submit(new PostDownloadTask(fileName, filePath, soft.getSoftPackageID()));
                        } catch (RejectedExecutionException e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                }
            }

            @Override
            public void onPairResult(String fileName, String strMsg) {
                super.onPairResult(fileName, strMsg);
                MLog.e(tag, "onFailure: " + fileName + ", strMsg: " + strMsg);

                X431PadDtoSoft failSoft = null;
                boolean isNoSpace = false;

                // ENOSPC marks the entry 7 instead of 3 and stops the run. A timeout or unknown
                // host detaches the callback, and if the client is still running it stops
                // everything, posts 19 and returns without changing any entry; otherwise handling
                // falls through to mark the entry failed.
                if (strMsg != null && strMsg.contains("ENOSPC")) {
                    isNoSpace = true;

                } else if (strMsg != null && (strMsg.contains("ETIMEDOUT") || strMsg.contains("UnknownHostException"))) {
                    downloader.setCallback(null);
                    if (context != null && downloader.isRunning()) {
                        downloader.stopAll();
                        postEvent(19, null);
                        return;
                    }
                }

                for (X431PadDtoSoft soft : softList) {
                    if (!fileName.equals(soft.getFileName())) {
                        continue;
                    }
                    if (isNoSpace) {
                        soft.setState(7);
                    } else {
                        soft.setState(3);
                    }
                    failSoft = soft;
                    break;
                }

                // An invalid-token message while running stops everything and posts 22, no space
                // stops everything and posts 23, and any other failure, including a null message,
                // counts one failure; all three paths then post 24.
                if (strMsg != null && strMsg.equals("Token is invalid!") && downloader.isRunning()) {
                    stopAllOf(SelnoNoManager2.this);
                    postEvent(22, failSoft);
                } else if (isNoSpace) {
                    stopAllOf(SelnoNoManager2.this);
                    postEvent(23, failSoft);
                } else {
                    recordFailureOf(SelnoNoManager2.this);
                }
                postEvent(24, failSoft);
            }

            @Override
            public void onStatus(int statu, int requstId, String fileName, String data) {
                super.onStatus(statu, requstId, fileName, data);
            }

            @Override
            public void onProgress(String fileName, int progress, int maxProgress) {
                super.onProgress(fileName, progress, maxProgress);

                for (X431PadDtoSoft soft : softList) {
                    if (fileName.equals(soft.getFileName())) {
                        // The percentage is rounded up; for example, 1 of 3 gives 33.3, which
                        // becomes 34. State 1 is set on every progress tick.
                        int prog = (int) Math.round(Math.ceil(((float) progress / (float) maxProgress) * 100));
                        soft.setProgress(prog);
                        soft.setState(1);
                        postEvent(25, soft);
                        return;
                    }
                }
            }
        });
    }

    public boolean hasNoFailures() {
        return failureCount == 0;
    }

    /**
     * Inner class, so it reads the manager's softList, serialNo and localStore as they are when it
     * runs.
     */
    public class PostDownloadTask implements Runnable {
        private String fileName;
        private String filePath;
        private String softPackageId;

        public PostDownloadTask(String fileName, String filePath, String softPackageId) {
            this.fileName = fileName;
            this.filePath = filePath;
            this.softPackageId = softPackageId;
        }

        @Override
        public void run() {
            Log.e("dltrace", "run fileName=" + fileName + " ,filePath=" + filePath);
            // Lowest priority keeps unpacking and installing from competing with the main thread.
            Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);

            for (X431PadDtoSoft soft : softList) {
                // only deal with the downloaded one
                if (TextUtils.isEmpty(fileName) || !fileName.equals(soft.getFileName())) {
                    continue;
                }
                // For type 3, an existing install folder that contains ICON.INI has its icons
                // refreshed, is merged and then cleared before the new archive is unpacked into
                // the license directory.
                if (3 == soft.getType()) {
                    // This flag chooses which base-path layout getSoftBasePath returns for this
                    // package.
                    boolean macthFormat = localStore.getIcon(softPackageId).getIsNewPath();
                    String installBasePath = StoragePaths.getSoftBasePath(serialNo, macthFormat);
                    String softPath = installBasePath + File.separator + softPackageId;
                    String iconPath = softPath + File.separator + "ICON.INI";
                    MLog.d("pathtrace", "softPath=" + softPath);
                    File softDir = new File(softPath);
                    File iconFile = new File(iconPath);
                    if (softDir.exists() && iconFile.exists()) {
                        localStore.updateIconFiles(softPath, serialNo);
                        FileUtils2.mergeSoftDir(softPath);
                        FileUtils2.clearSoftDir(softPath);
                    }
                    String licenseDir = StoragePaths.getLicenseDir(serialNo);
                    MLog.d(tag, "filePath: " + filePath);
                    // A one-element array lets unzipSoft hand back a path alongside its returned
                    // message.
                    String[] licensePaths = {""};
                    String licenseMsg = FileUtils2.unzipSoft(filePath, licenseDir, false, new SoftTransferCallback(soft), licensePaths);
                    MLog.d(tag, "filePath: " + filePath + " message: " + licenseMsg + " versionsPath: " + licensePaths[0]);

                    if ("success".equals(licenseMsg)) {
                        if (!licensePaths[0].isEmpty()) {
                            MLog.d(tag, "filePath: " + filePath + " versionsPath: " + licensePaths[0]);
                            MLog.d(tag, "filePath: " + filePath + " versionsPath: " + licensePaths + " succeedMakeLicense: false");
                            soft.setState(5);
                            recordFailureOf(SelnoNoManager2.this);
                        } else {
                            MLog.e(tag, "getLicensePath: isEmpty!");
                            soft.setState(5);
                            recordFailureOf(SelnoNoManager2.this);
                        }
                    } else {
                        recordFailureOf(SelnoNoManager2.this);
                    }
                } else if (1 == soft.getType()) {
                    // Type 1 needs no install: onText already set state 2, and countSuccess counts
                    // a type 1 entry in state 2.
                    countSuccess();
                } else if (2 == soft.getType()) {
                    String installBasePath = StoragePaths.getPackageInstallPath(serialNo, true);
                    // On a successful install the entry is marked done and the downloaded file is
                    // deleted; otherwise one failure is counted and the file stays.
                    if (DeviceUtils2.installPackage(soft.getVersionNo(), filePath, installBasePath)) {
                        cancelSoft(soft);
                        FileUtils2.deleteFile(filePath);
                    } else {
                        recordFailureOf(SelnoNoManager2.this);
                    }

                    //保存固件路径
                } else if (4 == soft.getType()) {
                    // The key is the serial number followed by the suffix; for example, serial
                    // "S1" stores the path under "S1tcar_firware_file".
                    PreferenceHelper.getInstance(getContext(SelnoNoManager2.this)).putString(serialNo + "tcar_firware_file", filePath);
                    cancelSoft(soft);
                }
                // Every type ends here with progress 100 and an event, and only the first entry
                // whose name matches is processed.
                soft.setProgress(100);
                postEvent(25, soft);

                return;
            }
        }
    }

    /**
     * The event type says what changed and the data is always the finished count.
     */
    private void postEvent(int eventType, X431PadDtoSoft soft) {
        CommonEvent commonEvent = new CommonEvent();
        commonEvent.setEventType(eventType);
        commonEvent.setSuccessful(true);
        commonEvent.setData(finishedCount);
        EventBus.getDefault().post(commonEvent);
    }

    /**
     * Clearing empties the caller's own list object, because softList holds that same reference.
     */
    public void reset() {
        stopDownloads();
        instance = null;
        if (softList != null)
            softList.clear();
        softList = null;
        finishedCount = successCount = failureCount = 0;
    }

    /**
     * The started flag is never cleared on this object, so only a new instance obtained after
     * reset accepts startOnce again.
     */
    public void startOnce(String serialNo, List<X431PadDtoSoft> softList) {
        if (started) {
            return;
        }
        if (!started) {
            started = true;
        }

        this.serialNo = serialNo;
        this.softList = softList;

        enqueueDownloads();
    }

    /**
     * Reports unpacking of one type 3 entry: state 6 while it runs, then progress updates through
     * the entry and events.
     */
    public class SoftTransferCallback implements TaskListener {

        private X431PadDtoSoft soft;

        public SoftTransferCallback(X431PadDtoSoft soft) {
            this.soft = soft;
        }

        @Override
        public void start() {
            if (soft != null) {
                soft.setProgress(0);
                soft.setState(6);
                postEvent(25, soft);
            }
        }

        @Override
        public void progress(int progress, int maxProgress) {
            if (soft != null) {
                // Integer percentage; for example, 250 of 1000 gives 25.
                soft.setProgress(progress * 100 / maxProgress);
                postEvent(25, soft);
            }
        }

        @Override
        public void error(int taskID, Throwable tr) {
            // Only ENOSPC is treated specially: it sets state 7, stops all work and posts 23,
            // while any other error sets state 5 and posts 24. The counters are left to
            // PostDownloadTask, which counts a failure once unzipSoft returns.
            boolean isNoSpace = false;
            MLog.e(tag, "Error code: " + taskID);
            if (tr != null) {
                String strMsg = tr.getMessage();
                MLog.e(tag, "Error code: " + taskID + " strMsg: " + strMsg);
                if (strMsg != null && strMsg.contains("ENOSPC")) {
                    // no space
                    isNoSpace = true;
                }
            }

            if (soft != null) {
                if (isNoSpace) {
                    soft.setState(7);
                    stopAllOf(SelnoNoManager2.this);
                    postEvent(23, soft);
                } else {
                    soft.setState(5);
                    postEvent(24, soft);
                }
            }
        }

        @Override
        public void finished() {
            if (soft != null) {
                soft.setProgress(100);
                postEvent(25, soft);
            }
        }
    }

    /**
     * These static helpers let the inner classes call the manager's private members through an
     * explicit instance.
     */
    private static Context getContext(SelnoNoManager2 mgr) {
        return mgr.context;
    }

    private static void recordFailureOf(SelnoNoManager2 mgr) {
        mgr.recordFailure();
    }

    private static void stopAllOf(SelnoNoManager2 mgr) {
        mgr.stopDownloads();
    }
}
