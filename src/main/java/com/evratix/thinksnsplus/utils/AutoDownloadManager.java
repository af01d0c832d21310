/*
 * Checks which software packages of a device have a newer version on the server and downloads them
 * through OkDownload. startUpgrade stores the serial and a string of package ids, clears the
 * shared list and issues request type 11. doInBackground builds the matching CarIcon list and
 * flags an entry as checked when its server version is higher than the local one. onSuccess
 * appends that list and passes each checked entry to downSoft. Tasks are keyed by serial plus
 * versionDetailId, so downSoft first resumes, restarts or leaves an existing task according to its
 * status.
 */
package com.evratix.thinksnsplus.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.carlist.CarIconManager;
import app.renromex.net.CarIconDataSource;
import app.diagnose.config.StoragePaths;
import app.diagnose.config.StringUtils2;
import app.request.RequestListener;
import app.request.RequestManager2;
import app.selnono.SoftFileNamer;

import com.renvenix.diagnose.module.diagnose.model.DiagnoseRunningInfo;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.module.license.LicenseUtils;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.renvenix.framework.network.http.HttpException;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.exception.OkGoException;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.evratix.common.comment.IAutoDownload;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.DeviceUtils;
import com.evratix.common.utils.MLog;

import prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import locale.CountryCodes;
import locale.LocaleUtils;

/**
 * Singleton that fetches the soft package list for a serial number and queues a download per
 * checked entry through OkDownload.
 */
@SuppressWarnings("unchecked")
public class AutoDownloadManager implements RequestListener, IAutoDownload {

    private static volatile AutoDownloadManager mInstance = null;
    private RequestManager2 mAsyncTaskManager;
    private CarIconDataSource upgradeAction;
    private SoftFileNamer mUpgradeUtils;
    /**
     * Null until the first startUpgrade. It is cleared there before each fetch and appended to in
     * onSuccess while holding its own lock.
     */
    private List<CarIcon> mUpgradeLists;
    private String lanId;
    private String defaultLanId;
    /**
     * Ids are matched with String.contains, so a package is kept when its id appears anywhere in
     * this string, e.g. "AUDI,BMW" keeps icons with ids "AUDI" and "BMW".
     */
    private String mSoftPackageId;
    private LicenseUtils licenseUtils;
    private String serialNo;
    private DiagnoseRunningInfo diagnoseRunningInfo;
    DownloadTask task;
    private Context context;
    String apkbit = "32";

    public AutoDownloadManager(Context context) {
        // context must be assigned before initUpgrade, which passes it to RequestManager2,
        // CarIconDataSource and SoftFileNamer.
        this.context = context;
        initUpgrade();
    }


    /**
     * Only the first caller's context is kept; later calls get the same instance and their context
     * is ignored. ApplicationConfig.autoDownload is reassigned on every call, so after release it
     * points at the newly built instance.
     */
    public static AutoDownloadManager getInstance(Context context) {

        if (mInstance == null) {
            synchronized (AutoDownloadManager.class) {
                if (mInstance == null) {
                    mInstance = new AutoDownloadManager(context);

                }
            }

        }
        ApplicationConfig.autoDownload = mInstance;
        return mInstance;
    }

    /**
     * Only checked entries are passed on, each with no listener. Unchecked ones stay in the list
     * but are not downloaded.
     */
    private void startDownload() {
        if (mUpgradeLists != null) {
            for (int i = 0; i < mUpgradeLists.size(); i++) {
                if (mUpgradeLists.get(i).isChecked()) {
                    downSoft(mUpgradeLists.get(i), serialNo, null);
                }
            }
        }
    }

    private void initUpgrade() {
        mAsyncTaskManager = RequestManager2.getInstance(context);
        upgradeAction = new CarIconDataSource(context);
        mUpgradeUtils = new SoftFileNamer(context);
        apkbit = DeviceUtils.getAppBit();
        // Chinese in Taiwan or Hong Kong gets its regional id with English as default, and other
        // Chinese gets the CN id for both. Any other language maps its own code, with English as
        // default. lanId is the id doInBackground uses for local versions.
        if (LocaleUtils.getLanguage().equalsIgnoreCase("zh")) {
            if (LocaleUtils.getCountry().equalsIgnoreCase("TW")) {
                lanId = LocaleUtils.getLanId(CountryCodes.ALT_TW);
                defaultLanId = LocaleUtils.getLanId(CountryCodes.LANG_EN);
            } else if (LocaleUtils.getCountry().equalsIgnoreCase("HK")) {
                lanId = LocaleUtils.getLanId(CountryCodes.ALT_HK);
                defaultLanId = LocaleUtils.getLanId(CountryCodes.LANG_EN);
            } else
                defaultLanId = lanId = LocaleUtils.getLanId(CountryCodes.ALT_CN);

        } else {
            lanId = LocaleUtils.getLanId(LocaleUtils.getLanguage());
            defaultLanId = LocaleUtils.getLanId(CountryCodes.LANG_EN);
        }
    }

    /**
     * Cancels queued requests and drops the singleton so the next getInstance builds a fresh
     * manager; OkDownload tasks are left as they are.
     */
    public void release() {
        if (mAsyncTaskManager != null) {
            mAsyncTaskManager.cancelAll();
            mAsyncTaskManager = null;
        }
        mInstance = null;
    }

    /**
     * 停止下载。
     */
    public void cancelAllRequest() {
        // restore first loads every saved download record into OkDownload, so the pause and remove
        // that follow also cover saved tasks that OkDownload did not yet hold.
        OkDownload.restore(DownloadManager.getInstance().getAll());
        OkDownload.getInstance().pauseAll();
        OkDownload.getInstance().removeAll();

    }


    public void request(int requestType) {//发起请求
        mAsyncTaskManager.execute(requestType, true, this);
    }

    @Override
    public void onSuccess(int requestType, Object resultObj) {
        if (resultObj == null) {
            return;
        }
        // Appends and then walks the whole list, starting or resuming a download for every checked
        // entry.
        synchronized (mUpgradeLists) {
            mUpgradeLists.addAll((List<CarIcon>) resultObj);
            startDownload();
        }

    }

    @Override
    public void onFailure(int requestType, int failureType, Object resultObj) {

    }

    @Override
    public Object doInBackground(int requestType) throws HttpException {
        switch (requestType) {
            case 11:
                List<CarIcon> serverIcon = CarIconManager.getInstance(mInstance.context).getCarIconsBySerialNo(serialNo);
                List<CarIcon> carIcon = new ArrayList<>();
                if (serverIcon != null && serverIcon.size() > 0) {
                    for (CarIcon item : serverIcon) {
                        if (mSoftPackageId.contains(item.getSoftPackageId())) {
                            // Every kept item is marked type 3 and compared with the locally
                            // installed version for this serial, package and lanId.
                            String localNoAndName = mUpgradeUtils.getLocalVersionNo(serialNo,
                                    item.getSoftPackageId(), lanId);
                            item.setType(3);
                            // Only newer server versions become checked, and startDownload queues
                            // only checked items, so an up-to-date package is listed but not
                            // downloaded.
                            if (StringUtils2.isVersionHigher(item.getVersionNo(), localNoAndName)) {
                                item.setChecked(true);
                            } else {
                                item.setChecked(false);
                            }
                            carIcon.add(item);
                        }
                    }
                    return carIcon;
                } else {
                    return null;
                }
            default:
                break;
        }
        return null;
    }


    @Override
    public void startUpgrade(String serialNo, String mSoftPackageId) {

        // Reset before every fetch so entries from an earlier serial are not queued again.
        // serialNo and mSoftPackageId are stored before request(11) because doInBackground reads
        // them.
        if (mUpgradeLists != null) {
            mUpgradeLists.clear();
        } else {
            mUpgradeLists = new ArrayList<>();
        }
        this.serialNo = serialNo;
        this.mSoftPackageId = mSoftPackageId;

        MLog.d("downloader", "当前下载任务 softLists == " + mSoftPackageId);

        request(11); //软件列表

    }


    /**
     * 停止下载。
     */
    @Override
    public void pauseAllRequest() {
        OkDownload.getInstance().pauseAll();
    }

    @Override
    public void startAllRequest() {
        OkDownload.getInstance().startAll();

    }

    @Override
    public void pauseOtherRequest(String tag) {
        // Tags follow downSoft's key, serialNo + versionDetailId; every task except the one with
        // this tag is paused.
        OkDownload.getInstance().pauseOther(tag);
    }

    public void downSoft(CarIcon item, String serialNo, DownloadListener listener) {

        DownloadTask task = null;

        // There is one task per serial and version detail, e.g. serial "S1" and detail id "42"
        // give the tag "S142". An existing task is inspected before anything new is created.
        if (OkDownload.getInstance().hasTask(serialNo + item.getVersionDetailId())) {
            task = OkDownload.getInstance().getTask(serialNo + item.getVersionDetailId());
            if (task == null) return;
            Progress progress = task.progress;

            if (progress == null) return;
            // The request is refreshed from the item's current download link before any start or
            // restart.
            progress.request = OkDownload.getRequest(item.getDownloadLink());
            // LOADING, PAUSE, 6, 7, 8 and 9 return after handling. NONE and ERROR start or restart
            // and then, like WAITING, FINISH and any other status, fall through to build a new
            // task under the same tag below.
            switch (task.progress.status) {
                case Progress.NONE:
                case Progress.ERROR:
                    if (task.progress.exception != null
                            && task.progress.exception instanceof OkGoException) {
                        task.restart();
                    } else {
                        task.start();
                    }
                    break;
                case Progress.LOADING:
                    return;
                case Progress.PAUSE:
                    task.start();
                    return;
                case Progress.WAITING:
                    break;
                case Progress.FINISH:
                    break;
                case 9:
                    task.save().restart();
                    return;
                case 6:
                case 7:
                case 8:
                    return;

                default:
                    break;
            }

        }

        Request request = OkDownload.getRequest(item.getDownloadLink());

        if (request != null) {
            // extra1 and extra2 carry the serial and the CarIcon with the task, so later readers
            // of the task can recover them.
            task = OkDownload.request(serialNo + item.getVersionDetailId(), request)
                    .folder(StoragePaths.getDownloadPath())
                    .fileName(SoftFileNamer.getFileName(item))
                    .sn(serialNo)
                    .needUnzip(true)
                    .version(item.getVersionNo())
                    .softPackId(item.getSoftPackageId())
                    .extra1(serialNo)
                    .extra2(item);
            // save stores the task record before start; cancelAllRequest later restores those
            // records from DownloadManager.
            task.save()
                    .start();
        }
    }

    /**
     * Built once and cached. versionName gets a leading "V" unless it already starts with "V" or
     * "v", e.g. "3.1.0" becomes "V3.1.0" and "v3.1.0" stays. A failed lookup leaves the cached
     * info without an app version.
     */
    public DiagnoseRunningInfo getDiagnoseRunningInfo() {
        if (diagnoseRunningInfo == null) {
            diagnoseRunningInfo = new DiagnoseRunningInfo();
            try {
                PackageInfo info = ApplicationConfig.context.getPackageManager().getPackageInfo(
                        ApplicationConfig.context.getPackageName(), 0);
                StringBuffer sb = new StringBuffer(info.versionName);
                if ((sb.charAt(0) != 'V') && sb.charAt(0) != ('v')) {
                    sb.insert(0, 'V');
                }
                diagnoseRunningInfo.setAppVersion(sb.toString());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return diagnoseRunningInfo;
    }


    public void startHMLSystemSoft() {
        String serialNo = PreferenceHelper.getInstance(ApplicationConfig.context).getString("serialNo");
        // Only HML systems queue anything. Icons of type 3, the type doInBackground assigns, are
        // read from the local store for the serial in preferences, and those already marked
        // downloaded are skipped.
        if (DeviceTypeUtils.isHMLSystem()) {
            List<CarIcon> carIcons = CarIconManager.getInstance(ApplicationConfig.context).getCarIconsByType(serialNo, 3);
            for (CarIcon item :
                    carIcons) {

                if (!item.getIsDownload()) {
                    downSoft(item, serialNo);
                }
            }

        }
    }

    /**
     * Same status handling and task building as downSoft with a listener; reached from
     * startHMLSystemSoft.
     */
    public void downSoft(CarIcon item, String serialNo) {
        DownloadTask task = null;
        if (OkDownload.getInstance().hasTask(serialNo + item.getVersionDetailId())) {
            task = OkDownload.getInstance().getTask(serialNo + item.getVersionDetailId());
            task.progress.request = OkDownload.getRequest(item.getDownloadLink());
            switch (task.progress.status) {
                case Progress.NONE:
                case Progress.ERROR:
                    if (task.progress.exception != null
                            && task.progress.exception instanceof OkGoException) {
                        task.restart();
                    } else {
                        task.start();
                    }
                    break;
                case Progress.LOADING:
                    return;
                case Progress.PAUSE:
                    task.start();
                    return;
                case Progress.WAITING:
                    break;
                case Progress.FINISH:
                    break;
                case 9:
                    task.save().restart();
                    return;
                case 6:
                case 7:
                case 8:
                    return;

                default:
                    break;
            }

        }

        Request request = OkDownload.getRequest(item.getDownloadLink());

        if (request != null) {
            task = OkDownload.request(serialNo + item.getVersionDetailId(), request)
                    .folder(StoragePaths.getDownloadPath())
                    .fileName(SoftFileNamer.getFileName(item))
                    .sn(serialNo)
                    .needUnzip(true)
                    .version(item.getVersionNo())
                    .softPackId(item.getSoftPackageId())
                    .extra1(serialNo)
                    .extra2(item);
            task.save()
                    .start();
        }
    }

}
