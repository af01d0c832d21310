/*
 * Keeps one shared instance that fetches the newest diagnostic software packages for a serial
 * number and queues their downloads with OkDownload. queryLatestSofts fixes the package id list
 * and starts REQUEST_LATEST_DIAG_SOFTS on RequestManager2, with this object as listener.
 * doInBackground fetches the server list, keeps only the requested ids and marks each one whose
 * version is newer than the local maximum. onSuccess appends the result to softList and hands
 * every entry to startDownload, which reuses an existing task when its status allows or else
 * creates and saves a new one. serialNo and softIds are shared fields, so a new query overwrites
 * the values a query still in flight will read.
 */
package app.selnono;

import android.content.Context;
import android.util.Log;

import app.renromex.net.CarIconDataSource;
import app.diagnose.config.StringUtils2;
import app.diagnose.config.StoragePaths;
import app.request.RequestListener;
import app.request.RequestManager2;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.upgrade.model.LatestDiagSoftsResponse;
import com.renvenix.framework.network.http.HttpException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.exception.OkGoException;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.evratix.common.base.BaseApplication;
import com.evratix.common.utils.DeviceUtils;
import com.evratix.common.utils.MLog;

import prefs.PreferenceHelper;
import locale.CountryCodes;
import locale.LocaleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelnoNoManager implements RequestListener {
    public static SelnoNoManager instance = null;

    /**
     * The synchronized method and the inner block both lock on the class. The context is used only
     * when the instance is first built; later calls return that instance whatever context they
     * pass, until release clears it.
     */
    public static synchronized SelnoNoManager getInstance(Context context) {
        synchronized (SelnoNoManager.class) {
            if (instance == null) {
                instance = new SelnoNoManager(context);
            }
        }
        return instance;

    }

    public RequestManager2 downloadService;
    public DownloadTask currentTask;
    public Context context;
    public SoftFileNamer versionCalculator;
    public CarIconDataSource softApi;
    public String regionName;
    public String languageName;

    public String serialNo;
    public String softIds;

    public SelnoNoManager(Context ctx) {
        context = ctx;
        initRegion();
    }

    /**
     * A zh locale with country TW gives the ALT_TW region, and HK gives the ALT_HK region, both
     * with English as the language. Any other zh locale gives ALT_CN for both. Any other language
     * gives its own id as the region and English as the language. Only regionName is sent to the
     * package query.
     */
    private void initRegion() {
        downloadService = RequestManager2.getInstance(context);
        softApi = new CarIconDataSource(context);
        versionCalculator = new SoftFileNamer(context);
        appBit = DeviceUtils.getAppBit();
        if (LocaleUtils.getLanguage().equalsIgnoreCase("zh")) {
            if (LocaleUtils.getCountry().equalsIgnoreCase("TW")) {
                regionName = LocaleUtils.getLanId(CountryCodes.ALT_TW);
                languageName = LocaleUtils.getLanId(CountryCodes.LANG_EN);
            } else if (LocaleUtils.getCountry().equalsIgnoreCase("HK")) {
                regionName = LocaleUtils.getLanId(CountryCodes.ALT_HK);
                languageName = LocaleUtils.getLanId(CountryCodes.LANG_EN);
            } else {
                regionName = LocaleUtils.getLanId(CountryCodes.ALT_CN);
                languageName = regionName;
            }
        } else {
            regionName = LocaleUtils.getLanId(LocaleUtils.getLanguage());
            languageName = LocaleUtils.getLanId(CountryCodes.LANG_EN);
        }
    }

    /**
     * Restoring the saved Progress records first loads tasks that exist only in the download
     * database into OkDownload, so pauseAll and removeAll clear those too.
     */
    public void clearDownloads() {
        List<Progress> all = DownloadManager.getInstance().getAll();
        OkDownload.restore(all);
        OkDownload.getInstance().pauseAll();  // 暂停所有正在下载的任务
        OkDownload.getInstance().removeAll(); // 清空数据库和内存中的任务
    }

    public void startDownload(X431PadDtoSoft soft, String serialNo, DownloadListener listener) {
        // The task tag is serialNo and versionDetailId joined with no separator, e.g. "SN1" and
        // "42" give "SN142"; task creation below uses the same tag.
        if (OkDownload.getInstance().hasTask(serialNo + soft.getVersionDetailId())) {
            DownloadTask task = OkDownload.getInstance().getTask(serialNo + soft.getVersionDetailId());
            // The stored request is replaced with a freshly built one before any start, so a
            // resumed task uses the current download link.
            task.progress.request = buildRequest(serialNo, soft.getVersionDetailId(), soft.getDownloadLink());
            // Status 3 is resumed with start. Statuses 2, 6, 7 and 8 are left as they are. Status
            // 9 is saved and restarted. Each of these returns at once, and any status not listed,
            // or a missing task, reaches the creation block below.
            int status = task.progress.status;
            if (status == 0 || status == 4) {
                // An OkGoException as the last failure leads to restart rather than start.
                if (task.progress.exception != null && task.progress.exception instanceof OkGoException) {
                    task.restart();
                } else {
                    task.start();
                }
            } else if (status == 3) {
                task.start();
                return;
            } else if (status == 2) {
                return;
            } else if (status == 9) {
                task.save().restart();
                return;
            } else if (status == 6 || status == 7 || status == 8) {
                return;
            }
        }
        // 其余状态或没有任务时，重新创建下载任务
        OkDownload.request(serialNo + soft.getVersionDetailId(), buildRequest(serialNo, soft.getVersionDetailId(), soft.getDownloadLink()))
                .folder(StoragePaths.getDownloadDir())
                .fileName(SoftFileNamer.getFileName(soft))
                .sn(serialNo)
                .needUnzip(true)
                .version(soft.getVersionNo())
                .softPackId(soft.getSoftPackageID())
                .extra1(serialNo)
                .extra2(soft)
                .save()
                .start();
    }

    /**
     * Builds a GET for downloadLink with up to 3 retries. Accept-Encoding identity asks the server
     * for an uncompressed body, and Connection close keeps the connection from being reused.
     */
    public Request buildRequest(String serialNo, String versionDetailId, String downloadLink) {
        Map<String, String> map = new HashMap<>();
        map.put("serialNo", serialNo);
        map.put("versionDetailId", versionDetailId);
        String userId = PreferenceHelper.getInstance(BaseApplication.getContext()).getString("user_id");
        String token = PreferenceHelper.getInstance(BaseApplication.getContext()).getString("token");
        GetRequest Request = OkGo.get(downloadLink)//
                .headers("Connection", "close")//
                .headers("Accept-Encoding", "identity")
                .retryCount(3);
        return Request;
    }

    public List<X431PadDtoSoft> softList;
    /**
     * Field initializers run before the constructor body, so initRegion's DeviceUtils.getAppBit()
     * value replaces this "32" on every instance.
     */
    public String appBit = "32";

    @Override
    public Object doInBackground(int type) throws HttpException {
        Object result = null;
        switch (type) {
            case REQUEST_LATEST_DIAG_SOFTS:
                LatestDiagSoftsResponse ldsr = null;
                // Exceptions from the query are caught and printed, which leaves ldsr null; the
                // method then returns null and onSuccess queues nothing.
                try {
                    ldsr = softApi.queryLatestDiagSofts(serialNo, regionName, appBit);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ldsr != null)
                    Log.e("SoftQuery", "queryLatestDiagSofts=" + ldsr.toString());
                else
                    Log.e("SoftQuery", "queryLatestDiagSofts is null");
                // Only a response code of 0 with a non-empty list returns a list, which may be
                // empty after filtering; every other case returns null.
                if (ldsr != null && ldsr.getCode() == 0) {
                    List<X431PadDtoSoft> softs = ldsr.getX431PadSoftList();
                    List<X431PadDtoSoft> tmp = new ArrayList<X431PadDtoSoft>();
                    if (softs != null && softs.size() > 0) {
                        for (X431PadDtoSoft sp : softs) {
                            // Each entry of the comma-joined list is compared whole against the
                            // package ID.
                            if (containsId(softIds, sp.getSoftPackageID())) {
                                String maxOldVersion = versionCalculator.getMaxOldVersion(serialNo, sp.getSoftPackageID(), sp.getLanId());
                                sp.setMaxOldVersion(maxOldVersion);
                                sp.setType(3);
                                sp.setUrl("https://softcenter.example/diagpointdown");
                                // Both checked and unchecked entries stay in the list, and
                                // enqueueAll starts a download for each regardless of this flag.
                                if (StringUtils2.isNewerVersion(sp.getVersionNo(), maxOldVersion))
                                    sp.setChecked(true);
                                else
                                    sp.setChecked(false);
                                tmp.add(sp);
                            }
                        }
                        return tmp;
                    }
                }
                break;
        }
        return result;
    }

    /**
     * Splits on commas and compares each trimmed entry exactly, e.g. "A, EOBD2" matches "EOBD2"
     * but not "EOBD"; ids must be non-null.
     */
    private static boolean containsId(String ids, String id) {
        for (String s : ids.split(",")) {
            if (s.trim().equals(id)) return true;
        }
        return false;
    }

    /**
     * After this, downloadService is null, so startRequest on this object would throw; getInstance
     * builds a fresh instance instead.
     */
    public void release() {
        if (downloadService != null) {
            downloadService.cancelAll();
            downloadService = null;
        }
        instance = null;
    }

    /**
     * Passed to RequestManager2 as the request type and matched again in doInBackground; being
     * final with a constant initializer lets it serve as a case label.
     */
    private final int REQUEST_LATEST_DIAG_SOFTS = 11;

    public void startRequest(int type) {
        downloadService.execute(type, true, this);
    }

    public void queryLatestSofts(String serialNo, String softLists) {
        // These are substring tests on the whole string, unlike containsId; e.g. "A" becomes
        // "A,EOBD2,AUTOSEARCH". softLists must be non-null.
        if (!softLists.contains("EOBD2")) {
            softLists += ",EOBD2";
        }

        if (!softLists.contains("AUTOSEARCH")) {
            softLists += ",AUTOSEARCH";
        }

        // Clearing softList drops the previous query's entries so that onSuccess doesn't queue
        // them again.
        if (softList != null)
            softList.clear();
        else
            softList = new ArrayList<X431PadDtoSoft>();

        this.serialNo = serialNo;
        this.softIds = softLists;

        MLog.d("SelnoNo", "当前下载任务 softLists == " + softLists);
        startRequest(REQUEST_LATEST_DIAG_SOFTS);
    }

    @Override
    public void onFailure(int type, int errorCode, Object message) {

    }

    @Override
    public void onSuccess(int type, Object result) {
        // A null result, from a failed call or a non-zero response code, queues nothing, and
        // onFailure does nothing either.
        if (result != null)
            synchronized (softList) {
                softList.addAll((List<X431PadDtoSoft>) result);
                // enqueueAll runs inside the lock, so startDownload is called for the whole list
                // while softList is held.
                enqueueAll();
            }
    }

    private void enqueueAll() {
        if (softList != null)
            for (int i = 0; i < softList.size(); i++) {
                // Each download starts with a null listener.
                startDownload(softList.get(i), serialNo, null);
            }
    }
}
