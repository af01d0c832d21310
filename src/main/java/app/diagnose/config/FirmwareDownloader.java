/*
 * Fetches firmware packages over HTTP and reports each stage to one optional DownloadListener.
 * checkAndDownload is the entry point and picks one of four paths from the random argument and the
 * serial number: the APK-firmware GET, the signed JSON POST of downloadBin, the TPMS lookup in
 * downloadTpmsSoft, or a latest-version query that leads to downloadSoft. downloadBin and
 * downloadApkFirmware save the raw file as DOWNLOAD.bin under the serial's configure folder.
 * downloadSoft and downloadTpmsFirmware save firmwareFixFile in the app's external download folder
 * and unzip it through ZipDecode before reporting finish. Callbacks read the listener field when
 * they fire, so replacing it mid-download redirects the remaining events.
 */
package app.diagnose.config;

import android.text.TextUtils;

import app.renromex.net.CarIconDataSource;
import version.LocalVersionUtils;
import com.renvenix.config.db.ConfigDbManager;
import com.renvenix.diagnose.utils.AppBootstrap;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.renvenix.framework.network.http.HttpException;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.ZipDecode;
import com.lzy.okserver.download.DownloadListener;
import com.evratix.baseproject.dagger.module.HttpClientModule;
import observer.ApiObserver;
import com.evratix.baseproject.network.remote.DiagClient;
import com.evratix.common.bean.LatestPublicSoftsResponse;
import com.evratix.common.bean.TpmsRepBean;
import com.evratix.common.bean.TpmsUpBean;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.MLog;

import settings.ApiUrlKeys;
import prefs.PreferenceHelper;
import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.RequestBody;

public class FirmwareDownloader {
    /**
     * Receives the start, progress, unzip, finish and error events. Every callback checks it for
     * null when it fires, so a downloader without a listener still downloads but reports nothing.
     */
    public DownloadListener listener;
    /**
     * Answers the latest-public-softs query in checkAndDownload; it is built from the application
     * context when the downloader is constructed.
     */
    public CarIconDataSource  api = new CarIconDataSource(AppBootstrap .getContext());
    /**
     * Copied from the isForceDownload argument on each checkAndDownload call. The download
     * decision itself reads the argument, not this field.
     */
    public boolean forceDownload;

    /**
     * Leaves listener null, so downloads run with no progress or result callbacks.
     */
    public FirmwareDownloader() {
    }

    public FirmwareDownloader(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Posts a JSON body holding the serial, a fixed tc code, a sign and the current timestamp, and
     * streams the reply into DOWNLOAD.bin in the serial's Diagnostic/Configure/Download folder.
     * The sign is HashUtils.digest of the tc code followed by the serial, so the timestamp is not
     * covered by it. The file goes to onFinish as received, with no unzip step.
     */
    public void downloadBin(String bio) {
        final String userId = bio;
        Map<String, Object> column = new HashMap<String, Object>();
        String tc = "TC00001";
        String signValue = HashUtils.digest(tc + userId);
        column.put("sign", signValue);
        column.put("sn", userId);
        column.put("tc", tc);
        column.put("timeStamp", String.valueOf(System.currentTimeMillis()));

        String path = StoragePaths.getSnDirectory(userId, true) + "Diagnostic/Configure/Download";
        String downLoadUrl = "http://cloud.vendor.example:9090/api/api/device/downLoadPublicSoftBin";
        // The map is sent as a JSON request body rather than as form fields, so all four values,
        // including the timestamp, travel as JSON strings.
        RequestBody body = RequestBody.create(HttpParams.MEDIA_TYPE_JSON, new Gson().toJson(column));
        OkGo.<File>post(downLoadUrl)
                .upRequestBody(body)
                .retryCount(3) //默认重连 3 次
                .execute(new FileCallback(path, "DOWNLOAD.bin") {

                    // Reports WAITING with a fresh Progress rather than the request's own progress
                    // object, so at this stage the listener learns only the status.
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {

                        super.onStart(request);

                        if (listener != null) {
                            Progress progress = new Progress();
                            progress.status = Progress.WAITING;
                            listener.onStart(progress);
                        }

                    }

                    // A null body sends nothing to the listener, neither finish nor error, so in
                    // that case the caller never gets a final event.
                    @Override
                    public void onSuccess(Response<File> response) {
                        File file = response.body();
                        if (file != null) {
                            if (listener != null) {
                                Progress progress = new Progress();
                                // Every path in this class uses the same status value 8 for the
                                // finish event, including the paths that unzip first.
                                progress.status = 8;
                                listener.onFinish(file, progress);
                            }
                        }

                    }

                    // Passes OkGo's own Progress object through unchanged, so the listener sees
                    // its live fields during the transfer.
                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        if (listener != null) {
                            listener.onProgress(progress);
                        }
                    }

                    // The response and its exception are dropped. The listener gets only a new
                    // Progress with ERROR status.
                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);

                        if (listener != null) {
                            Progress progress = new Progress();
                            progress.status = Progress.ERROR;
                            listener.onError(progress);
                        }
                    }
                });
    }

    /**
     * Fetches the file by GET with random and the serial as query parameters, and saves it under
     * the same name and folder as downloadBin. softType=2 is appended only when both
     * DeviceTypeUtils checks pass.
     */
    public void downloadApkFirmware(String bio, String random) {
        String url = "http://apicloud.vendor.example/api/api/softInfo/getApkFirmware?random=" + random + "&sn=" + bio;
        if (DeviceTypeUtils.hasSyteVex() && DeviceTypeUtils.isSyteVexSerial(bio)) {
            url += "&softType=2";
        }
        String path = StoragePaths.getSnDirectory(bio, true) + "Diagnostic/Configure/Download";
        OkGo.<File>get(url).retryCount(3) //默认重连 3 次
                .execute(new FileCallback(path, "DOWNLOAD.bin") {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);

                        if (listener != null) {
                            Progress progress = new Progress();
                            progress.status = Progress.WAITING;
                            listener.onStart(progress);
                        }

                    }

                    // As in downloadBin, the raw file is reported with status 8 and is not
                    // unzipped.
                    @Override
                    public void onSuccess(Response<File> response) {
                        File file = response.body();
                        if (file != null) {
                            if (listener != null) {
                                Progress progress = new Progress();
                                progress.status = 8;
                                listener.onFinish(file, progress);
                            }
                        }

                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        if (listener != null) {
                            listener.onProgress(progress);
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);

                        if (listener != null) {
                            Progress progress = new Progress();
                            progress.status = Progress.ERROR;
                            listener.onError(progress);
                        }
                    }
                });
    }

    /**
     * Downloads the chosen package with the serial and versionDetailId as query parameters, plus a
     * sign header and a cc header carrying the stored user id, then unzips it through ZipDecode.
     * onFinish fires only after unzipping succeeds, not when the HTTP transfer ends. The listener
     * therefore sees download progress, then unzip start and unzip progress, and last either
     * finish or an error.
     */
    public void downloadSoft(final LatestPublicSoftsResponse.SoftListBean.SoftBean soft, final String bio) {
        Map column = new HashMap<>();
        column.put("serialNo", bio);
        column.put("versionDetailId", soft.getVersionDetailId());


        String userId = PreferenceHelper.getInstance(AppBootstrap.getContext()).getString("user_id");
        String token = PreferenceHelper.getInstance(AppBootstrap.getContext()).getString("token");
        // The signed string is the serial, then the version detail id, then the stored token. The
        // digest is applied when the header is set below.
        String signValue = bio + soft.getVersionDetailId() + token;


        String url;
        String serial = PreferenceHelper.getInstance(ApplicationConfig.context).getStringOrDefault("SyteVexSerialNo", "");
        // A serial that equals the stored SyteVexSerialNo, or that starts with 90002 or 96075,
        // goes to the second host. Every other serial uses the first URL.
        if (!bio.equals(serial) && !bio.startsWith("90002") && !bio.startsWith("96075")) {
            url = "http://apicloud.vendor.example/api/api/zyOnline/downloadPublicSoftWsNew";
        } else {
            url = "http://usdlcenter.download.example/public/downloadPublicSoftWs.action";
        }

        OkGo.<File>get(url).headers("sign", HashUtils.digest(signValue)).headers("cc", userId).params(column, true).retryCount(3) //默认重连 3 次
                .execute(new FileCallback(ApplicationConfig.context.getExternalFilesDir("download").getAbsolutePath(), "firmwareFixFile") {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);

                        if (listener != null) {
                            Progress progress = new Progress();
                            progress.status = Progress.WAITING;
                            listener.onStart(progress);
                        }

                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        File file = response.body();
                        if (file != null) {

                            String path = file.getPath();
                            // ZipDecode receives the package's version number, the serial, the
                            // file name and the full path, with an empty last argument. unzip is
                            // called with the value 2.
                            ZipDecode zipDecode = new ZipDecode(soft.getVersionNo(), bio, file.getName(), path, "");
                            // Each unzip callback builds its own Progress, so the listener can
                            // tell unzip stages apart only by status. The values are 6 at start, 7
                            // with total and current counts during extraction, 8 on success and 9
                            // on failure.
                            zipDecode.unzip(new ZipDecode.ZipListener() {
                                @Override
                                public void startUnZip() {
                                    if (listener != null) {
                                        Progress progress = new Progress();
                                        progress.status = 6;
                                        listener.startUnZip(progress);
                                    }

                                }

                                @Override
                                public void unzipFail(Throwable e) {
                                    if (listener != null) {
                                        Progress progress = new Progress();
                                        progress.status = 9;
                                        listener.onError(progress);
                                    }
                                }

                                // Nothing is reported here, so if ZipDecode ends through this
                                // callback the listener gets no finish or error event.
                                @Override
                                public void zipUnfinish() {

                                }

                                @Override
                                public void unzipSucess() {
                                    if (listener != null) {
                                        Progress progress = new Progress();
                                        progress.status = 8;
                                        // The finish event carries the downloaded archive file,
                                        // not the extracted output.
                                        listener.onFinish(file, progress);
                                    }

                                }

                                @Override
                                public void zipProgress(int total, int current) {

                                    if (listener != null) {
                                        Progress progress = new Progress();
                                        progress.status = 7;
                                        listener.startProgress(progress, total, current);
                                    }

                                }
                            }, 2);


                        }

                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        if (listener != null) {
                            listener.onProgress(progress);
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);

                        if (listener != null) {
                            Progress progress = new Progress();
                            progress.status = Progress.ERROR;
                            listener.onError(progress);
                        }
                    }
                });
    }

    /**
     * Stores the bean's version in ApplicationConfig.firmWareVerNo before any request, so the
     * version stays recorded even if the download fails. Then it downloads from the bean's link
     * and unzips the file as downloadSoft does. The header map is empty, so the request adds no
     * parameters.
     */
    public void downloadTpmsFirmware(TpmsRepBean.ResultBean soft, String bio) {
        ApplicationConfig.firmWareVerNo = soft.getVersion();
        String url = soft.getDownloadLink();
        Map<String, String> header = new HashMap<>();
        OkGo.<File>get(url).params(header, true).retryCount(3) //默认重连 3 次
                .execute(new FileCallback(ApplicationConfig.context.getExternalFilesDir("download").getAbsolutePath(), "firmwareFixFile") {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);

                        if (listener != null) {
                            Progress progress = new Progress();
                            progress.status = Progress.WAITING;
                            listener.onStart(progress);
                        }

                    }

                    // The unzip flow and its status values are the same as in downloadSoft.
                    @Override
                    public void onSuccess(Response<File> response) {

                        File file = response.body();
                        if (file != null) {

                            String path = file.getPath();
                            ZipDecode zipDecode = new ZipDecode(soft.getVersion(), bio, file.getName(), path, "");
                            zipDecode.unzip(new ZipDecode.ZipListener() {
                                @Override
                                public void startUnZip() {

                                    if (listener != null) {
                                        Progress progress = new Progress();
                                        progress.status = 6;
                                        listener.startUnZip(progress);
                                    }
                                }

                                @Override
                                public void unzipFail(Throwable e) {
                                    if (listener != null) {
                                        Progress progress = new Progress();
                                        progress.status = 9;
                                        listener.onError(progress);
                                    }
                                }

                                @Override
                                public void zipUnfinish() {
                                }

                                @Override
                                public void unzipSucess() {
                                    if (listener != null) {
                                        Progress progress = new Progress();
                                        progress.status = 8;
                                        listener.onFinish(file, progress);
                                    }
                                }

                                @Override
                                public void zipProgress(int total, int current) {
                                    if (listener != null) {
                                        Progress progress = new Progress();
                                        progress.status = 7;
                                        listener.startProgress(progress, total, current);
                                    }
                                }
                            }, 2);

                        }
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        if (listener != null) {
                            listener.onProgress(progress);
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        if (listener != null) {
                            Progress progress = new Progress();
                            progress.status = Progress.ERROR;
                            listener.onError(progress);
                        }
                    }
                });
    }

    /**
     * Passes a null random, so this entry point never takes the APK-firmware path.
     */
    public void checkFirmwareUpdate(String bio, boolean isForceDownload) {
        checkAndDownload(bio, isForceDownload, null);
    }

    /**
     * Chooses exactly one download path, and the order of the checks decides which. A non-empty
     * random wins over everything else. Otherwise a type-7 device whose serial fails
     * isSyteVexSerial uses downloadBin, a serial that passes that check uses downloadTpmsSoft, and
     * every other serial goes through the latest-softs query. Example: random null, isSnType7 true
     * and the serial check false leads to downloadBin, and the version query never runs.
     */
    public void checkAndDownload(final String bio, final boolean isForceDownload, String random) {
        forceDownload = isForceDownload;
        if (!TextUtils.isEmpty(random)) {
            downloadApkFirmware(bio, random);
            return;
        }
        if (DeviceTypeUtils.isSnType7() && !DeviceTypeUtils.isSyteVexSerial(bio)) {
            downloadBin(bio);
            return;
        }
        if (DeviceTypeUtils.isSyteVexSerial(bio)) {
            downloadTpmsSoft(bio);
            return;
        }
        // The blocking query runs on the io scheduler. The chosen package is handled on the main
        // thread, where downloadSoft starts its request.
        Observable.fromCallable(new Callable<LatestPublicSoftsResponse>() {
                    @Override
                    public LatestPublicSoftsResponse call() throws Exception {
                        return api.getLatestPublicSofts(bio, "1001", "1001");
                    }
                })
                .map(new io.reactivex.rxjava3.functions.Function<LatestPublicSoftsResponse, LatestPublicSoftsResponse.SoftListBean.SoftBean>() {
                    @Override
                    public LatestPublicSoftsResponse.SoftListBean.SoftBean apply(LatestPublicSoftsResponse latestPublicSoftsResponse) throws Throwable {
                        // Only a response whose code is "0" is searched. The first package whose
                        // ID starts with the serial's prefix is chosen, and its version goes into
                        // ApplicationConfig.firmWareVerNo before any download starts.
                        if (latestPublicSoftsResponse != null && latestPublicSoftsResponse.getCode().equals("0")) {
                            // The prefix follows the serial: 90002… maps to THINK_G1_FIRMWARE,
                            // 96075… maps to DOWNLOADBIN_TC_TSGUN, and anything else maps to
                            // DOWNLOAD. Because startsWith is used, DOWNLOAD also matches an ID
                            // such as DOWNLOADBIN_TC_TSGUN if that ID comes first in the list.
                            String packagePrefix = bio.startsWith("90002") ? "THINK_G1_FIRMWARE" : bio.startsWith("96075") ? "DOWNLOADBIN_TC_TSGUN" : "DOWNLOAD";
                            List<LatestPublicSoftsResponse.SoftListBean.SoftBean> soft = latestPublicSoftsResponse.getSoftList().getSoft();
                            if (soft != null && soft.size() > 0) {
                                for (int i = 0; i < soft.size(); i++) {
                                    LatestPublicSoftsResponse.SoftListBean.SoftBean softBean = soft.get(i);
                                    if (softBean.getSoftPackageID().startsWith(packagePrefix)) {
                                        ApplicationConfig.firmWareVerNo = softBean.getVersionNo();
                                        return softBean;
                                    }

                                }
                            }
                        }

                        // In RxJava 3, returning null from map raises a NullPointerException. When
                        // no package matches, the error consumer below runs and the success
                        // consumer is not called.
                        return null;
                    }
                })
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.functions.Consumer<LatestPublicSoftsResponse.SoftListBean.SoftBean>() {
                    @Override
                    public void accept(LatestPublicSoftsResponse.SoftListBean.SoftBean s) throws Throwable {
                        if (s != null) {
                            try {
                                // The stored download URL entry is removed whenever a package is
                                // found, even if the version check below then skips the download.
                                // A failed removal is only printed.
                                ConfigDbManager.getInstance(AppBootstrap.getContext()).remove(ApiUrlKeys.DOWNLOAD_URL_KEY);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String softVersion = LocalVersionUtils.getLocalVersion(AppBootstrap.getContext(), bio);
                            String versionNo = s.getVersionNo();
                            // A forced download skips the version comparison entirely.
                            if (isForceDownload) {
                                downloadSoft(s, bio);
                                return;
                            }
                            // With no local version, the package is always downloaded. Otherwise
                            // both versions become integers after the dots and V are removed. For
                            // example, V1.02 becomes 102 and 1.10 becomes 110, and since 110 > 102
                            // the package downloads. Any other letter makes Integer.valueOf throw,
                            // and that ends in the error consumer below without a download.
                            if (softVersion != null) {
                                int versionValue = Integer.valueOf(versionNo.replace(".", "").replace("V",""));
                                int softVersionValue = Integer.valueOf(softVersion.replace(".", "").replace("V",""));
                                if (versionValue > softVersionValue) downloadSoft(s, bio);
                            } else
                                downloadSoft(s, bio);


                        }


                    }
                }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // Errors are only printed, including the one raised when no package
                        // matches. On this path the listener gets no error event.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Posts the serial to the TPMS soft endpoint through Retrofit. Only the first result is
     * downloaded, and only when its softType is "2"; any other type, or an empty result, ends
     * silently with no listener event. Both network exceptions and API failures reach the listener
     * as ERROR.
     */
    public void downloadTpmsSoft(final String bio) {
        DiagClient client = HttpClientModule.getRetrofit().create(DiagClient.class);
        TpmsUpBean body = new TpmsUpBean();
        body.setSn(bio);
        client.getTpmsSoft(body)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<TpmsRepBean>() {
                    @Override
                    public void onSuccess(TpmsRepBean data) {
                        if (data.getResult() != null && data.getResult().size() > 0) {
                            TpmsRepBean.ResultBean resultBean = data.getResult().get(0);
                            if (resultBean.getSoftType().equals("2"))
                                downloadTpmsFirmware(data.getResult().get(0), bio);

                        }
                    }

                    @Override
                    public void onException(Throwable e) {
                        super.onException(e);
                        if (listener != null) {
                            Progress progress = new Progress();
                            progress.status = Progress.ERROR;
                            listener.onError(progress);
                        }

                    }

                    @Override
                    public void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        if (listener != null) {
                            Progress progress = new Progress();
                            progress.status = Progress.ERROR;
                            listener.onError(progress);
                        }
                    }
                });
    }
}
