/*
 * Finds diagnosis log files under the log root, groups them by device serial and vehicle, zips
 * each group's files that are not yet uploaded, and posts each zip as multipart form data to
 * ApiConfig.AUTO_UPLOAD_FEEDBACK. uploadDiagnoseLog runs an RxJava chain on IoSchedulers.io():
 * clear the LogZip folder, stop when offline, scan with scanLogFiles, collect into a list, then
 * zipLogFiles and uploadOrDeleteZip. postFeedback enqueues an OkHttp call whose 2xx path, through
 * onUploadSuccess, deletes the zip and renames each sent file with an _upload suffix so that later
 * runs leave it out. uploadDisposable and pendingUploads together keep a new run from starting
 * while one is still active.
 */
package com.renvenix.diagnose.utils;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.evratix.baseproject.config.ApiConfig;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.MLog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import app.diagnose.config.StringUtils2;
import app.diagnose.config.StoragePaths;

import io.reactivex.rxjava3.disposables.Disposable;
import schedulers.IoSchedulers;
import locale.LocaleUtils;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class DiagnoseLogUploader {
    /**
     * Builds the 14-digit year-to-second stamp in zip names, using the English locale so the
     * digits do not depend on the device locale.
     */
    public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
    /**
     * Created lazily by getInstance.
     */
    public static DiagnoseLogUploader sInstance;

    /**
     * Subscription of the latest run; uploadDiagnoseLog checks it so that runs do not overlap.
     */
    public Disposable uploadDisposable;

    /**
     * Number of enqueued HTTP uploads still waiting for an answer. postFeedback increments it
     * before enqueueing, and each callback decrements it once.
     */
    private final AtomicInteger pendingUploads = new AtomicInteger();

    /**
     * Static bridge that the OkHttp callback in postFeedback calls to reach onUploadSuccess.
     */
    public static void handleUploadSuccess(DiagnoseLogUploader uploader, DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo info) {
        uploader.onUploadSuccess(info);
    }

    public static DiagnoseLogUploader getInstance() {
        // Double-checked creation: the lock is taken only while no instance exists yet.
        if (sInstance == null) {
            synchronized (DiagnoseLogUploader.class) {
                if (sInstance == null) {
                    sInstance = new DiagnoseLogUploader();
                }
            }
        }

        return sInstance;
    }

    /**
     * The flag is not read. This step only runs for values that passed the NetworkUtils.isConnected() filter
     * before it.
     */
    public final ObservableSource<DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo> loadLogFilesIfNetworkOk(Boolean isNetworkOk) throws Throwable {
        return scanLogFiles();
    }

    /**
     * Zip the not yet uploaded logs of one device and vehicle.
     *
     * @return the log info with its zip file path set
     */
    public final DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo zipLogFiles(DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo diagnoseLogFileInfo) throws Throwable {
        // Drops every file whose name contains "upload", which is the mark onUploadSuccess gives
        // to files already sent. For example, log_1_upload.dat is removed and log_2.dat stays.
        // This changes the info's own list, which uploadOrDeleteZip later checks.
        Iterator<File> iterator = diagnoseLogFileInfo.getLogFiles().iterator();
        while (iterator.hasNext()) {
            File file = iterator.next();
            if (file.getName().contains("upload")) {
                iterator.remove();
            }
        }
        // The name is serial_softname_stamp, with the stamp formatted from getCreateDate(). That
        // date comes from the first file of the group in scanLogFiles.
        String fileName = diagnoseLogFileInfo.getDeviceSN()
                + "_"
                + diagnoseLogFileInfo.getVehicleSoftname()
                + "_"
                + TimeUtils.millis2String(diagnoseLogFileInfo.getCreateDate(), timestampFormat);
        String logZipFilePath = getLogZipDir() + File.separator + fileName + ".zip";
        // The zip is written even when the list has become empty; uploadOrDeleteZip then deletes
        // it.
        ZipUtil.zipFiles(diagnoseLogFileInfo.getLogFiles(), new File(logZipFilePath));
        diagnoseLogFileInfo.setZipFilePath(logZipFilePath);

        return diagnoseLogFileInfo;
    }

    /**
     * Posts only when files are left after zipLogFiles dropped the uploaded ones; otherwise the
     * zip path goes to FileUtils.delete. The info is emitted at once, because postFeedback only enqueues the
     * request. Emission therefore says nothing about the upload outcome.
     */
    public final ObservableSource<DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo> uploadOrDeleteZip(DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo diagnoseLogFileInfo) throws Throwable {
        MLog.i("morgan", "DiagnoseLogUploadUtils：diagnoseLogFileInfo.getLogFiles().size：" + diagnoseLogFileInfo.getLogFiles().size());
        if (diagnoseLogFileInfo.getLogFiles().size() > 0) {
            postFeedback(diagnoseLogFileInfo);
        } else {
            FileUtils.delete(diagnoseLogFileInfo.getZipFilePath());
        }

        return Observable.just(diagnoseLogFileInfo);
    }

    public void uploadDiagnoseLog() {
        // A run or an enqueued upload still in progress blocks a new one; a finished or disposed run does not.
        if ((uploadDisposable != null && !uploadDisposable.isDisposed()) || pendingUploads.get() > 0) {
            return;
        }

        // The order of steps matters. cleanLogZipDir empties LogZip first. toList waits until
        // scanLogFiles has added every file to its group before any group is zipped. An empty
        // group list ends the run before any zipping.
        uploadDisposable = Observable
                .fromCallable(() -> cleanLogZipDir())
                .subscribeOn(IoSchedulers.io())
                .filter((Boolean result) -> NetworkUtils.isConnected())
                .flatMap((Boolean result) -> loadLogFilesIfNetworkOk(result))
                .toList()
                .filter(listResult -> listResult != null && listResult.size() > 0)
                .flatMapObservable(listResult -> Observable.fromIterable(listResult))
                .map((DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo diagnoseLogFileInfo) -> zipLogFiles(diagnoseLogFileInfo))
                .flatMap((DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo zipDiagnoseLogFileInfo) -> uploadOrDeleteZip(zipDiagnoseLogFileInfo))
                .subscribe(result -> {
                    MLog.i("morgan", "DiagnoseLogUploadUtils：uploadDiagnoseLog()：成功");
                }, (Throwable e) -> {
                    // Any error in the chain ends the run and removes the LogZip folder through
                    // onUploadError.
                    onUploadError(e);
                });
    }

    public final void onUploadError(Throwable e) throws Throwable {
        if (e != null) {
            MLog.i("morgan", "DiagnoseLogUploadUtils：accept()：异常：" + e.toString());
        }
        deleteLogZipDir();
    }

    /**
     * 删除文件
     */
    public final void onUploadSuccess(DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo info) {
        MLog.i("morgan", "DiagnoseLogUploadUtils：uploadSuccess()：自动上传日志成功，删除文件");

        // This runs on the OkHttp callback thread, reached through handleUploadSuccess.
        if (!TextUtils.isEmpty(info.getZipFilePath())) {
            FileUtils.delete(info.getZipFilePath());
        }

        if (info.getLogFiles() != null && !info.getLogFiles().isEmpty()) {
            for (File logFile : info.getLogFiles()) {
                // Each ".dat" in the path becomes "_upload.dat", so a.dat becomes a_upload.dat,
                // which zipLogFiles filters out on later runs. The result of renameTo is ignored.
                logFile.renameTo(new File(logFile.getPath().replace(".dat", "_upload.dat")));
            }
        }
    }

    /**
     * Upload log.
     */
    public synchronized void postFeedback(final DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo info) {


        // A blank model, year or vin is sent as an empty string rather than left out. lang is the
        // LocaleUtils language in upper case.
        Map<String, Object> params = new HashMap<>();
        params.put("serialNo", info.getDeviceSN());
        params.put("vehicleType", info.getVehicleSoftname());
        params.put("description", ApplicationConfig.getAppName());
        params.put("remark", ApplicationConfig.getAppName());
        params.put("logType", "0");
        params.put("lang", LocaleUtils.getLanguage().toUpperCase());
        if (!StringUtils2.isEmpty(info.getModel())) {
            params.put("model", info.getModel());
        } else {
            params.put("model", "");
        }
        if (!StringUtils2.isEmpty(info.getYear())) {
            params.put("year", info.getYear());
        } else {
            params.put("year", "");
        }
        if (!StringUtils2.isEmpty(info.getVIN())) {
            params.put("vin", info.getVIN());
        } else {
            params.put("vin", "");
        }
        File file = new File(info.getZipFilePath());
        params.put("file", file);


        OkHttpClient okHttpClient = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MediaType.parse("multipart/form-data"));

        // 遍历参数
        for (String key : params.keySet()) {
            Object value = params.get(key);
            if (value instanceof File) {
                File fileValue = (File) value;
                // 如果是文件，添加到请求体时需要指定文件名
                builder.addFormDataPart(key, fileValue.getName(), RequestBody.create(null, fileValue));
            } else {
                // 添加普通参数
                if (value != null) {
                    builder.addFormDataPart(key, value.toString());
                }
            }
        }

        Request request = new Request.Builder()
                .url(ApiConfig.AUTO_UPLOAD_FEEDBACK)
                .post(builder.build())
                .build();

        // Incremented before enqueue so the guard in uploadDiagnoseLog sees the request from this
        // moment on.
        pendingUploads.incrementAndGet();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, IOException e) {
                Log.d("casey", "onFailure: " + e.getMessage());
                pendingUploads.decrementAndGet();
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try {
                Log.d("casey", "onResponse: " + response.code() + "message" + response.message());
                // Only a 2xx response deletes the zip and marks the files. On any other code the
                // zip stays until the next run's cleanLogZipDir.
                if (response.isSuccessful()) {
                    Log.d("casey", "onResponse: " + (response.body() != null ? response.body().string() : ""));
                    handleUploadSuccess(DiagnoseLogUploader.this, info);
                    MLog.i("morgan", "DiagnoseLogUploadUtils：onResponse()：删除自动上传文件");
                } else if (response.body() != null) {
                    response.body().close();
                }
                } finally {
                    // Decrementing in finally keeps the counter balanced even when reading the
                    // body throws.
                    pendingUploads.decrementAndGet();
                }
            }
        });
    }

    /**
     * True when the folder does not exist; otherwise whatever FileUtils.delete returns.
     */
    public final boolean deleteLogZipDir() {
        // getLogZipDir creates the folder first, so exists() is false only if that creation
        // failed.
        File file = new File(getLogZipDir());
        if (file.exists()) {
            return FileUtils.delete(file);
        }
        return true;
    }

    public final String getLogRootPath() {
        return StoragePaths.getLogDir();
    }

    /**
     * FileUtils.createOrExistsDir runs on the path on every call, before the path is returned.
     */
    public final String getLogZipDir() {
        // LogZip sits inside the log root; scanLogFiles keeps only regular files, so this folder
        // is never taken for a log.
        String dir = getLogRootPath() + File.separator + "LogZip";
        FileUtils.createOrExistsDir(dir);
        return dir;
    }

    public final Observable<DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo> scanLogFiles() {
        // A new map for each call; the grouping filter below fills it as files stream through.
        Map<String, DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo> diagnoseLogFileInfoSearchMap = new HashMap<>();

        return Observable
                .just(getLogRootPath())
                .map((String rootPath) -> {
                    File file = new File(rootPath);
                    if (file.exists()) {
                        return file.listFiles();
                    } else {
                        return new File[]{};
                    }
                })
                .filter((File[] listFiles) -> listFiles.length > 0)
                .flatMap((File[] listFiles) -> Observable.fromArray(listFiles))
                .filter((File file) -> file.isFile())
                .map((File file) -> {
                    // Names containing ".tmp" are renamed to ".dat" before parsing, so x.tmp
                    // becomes x.dat. If renameTo fails, the original file is parsed.
                    if (file.getName().contains(".tmp")) {
                        File newFile = new File(file.getPath().replace(".tmp", ".dat"));
                        return file.renameTo(newFile) ? newFile : file;
                    } else {
                        return file;
                    }
                })
                .map((File file) -> DiagnoseLogInfoSearchUtil.parseLogFile(file))
                .filter((DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo diagnoseLogFileInfo) -> diagnoseLogFileInfo != null)
                .map((DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo diagnoseLogFileInfo) -> {
                    // Builds a copy holding only these fields, so files are attached to the group
                    // only through addLogFile below.
                    DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo fileInfo = new DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo();
                    fileInfo.setFullFilePath(diagnoseLogFileInfo.getFullFilePath());
                    fileInfo.setDeviceSN(diagnoseLogFileInfo.getDeviceSN());
                    fileInfo.setVehicleSoftname(diagnoseLogFileInfo.getVehicleSoftname());
                    fileInfo.setMake(diagnoseLogFileInfo.getMake());
                    fileInfo.setModel(diagnoseLogFileInfo.getModel());
                    fileInfo.setYear(diagnoseLogFileInfo.getYear());
                    fileInfo.setVIN(diagnoseLogFileInfo.getVIN());
                    fileInfo.setCreateDate(diagnoseLogFileInfo.getCreateDate());

                    return fileInfo;
                })
                .filter((DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo diagnoseLogFileInfo) -> {
                    // group log files by device and vehicle; only the first of each group is passed on
                    String key = diagnoseLogFileInfo.getDeviceSN() + "_" + diagnoseLogFileInfo.getVehicleSoftname();
                    boolean contains = diagnoseLogFileInfoSearchMap.containsKey(key);
                    if (!contains) {
                        diagnoseLogFileInfoSearchMap.put(key, diagnoseLogFileInfo);
                    }

                    DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo fileInfo = diagnoseLogFileInfoSearchMap.get(key);
                    // Every file, the first included, is added to its group's info. The first info
                    // is emitted before later files join it, so its list is complete only after
                    // the whole scan, which is why the chain collects with toList. For A_B, A_B,
                    // A_C: two infos pass, and the A_B one holds two files.
                    Objects.requireNonNull(fileInfo)
                            .addLogFile(new File(diagnoseLogFileInfo.getFullFilePath()));
                    return !contains;
                });
    }

    /**
     * Runs at the start of each upload chain so zips from earlier runs are cleared before new ones
     * are made.
     */
    public final Boolean cleanLogZipDir() throws Exception {
        return deleteLogZipDir();
    }
}
