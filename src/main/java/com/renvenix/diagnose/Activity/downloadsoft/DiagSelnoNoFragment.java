/*
 * Shows the download and unzip progress of one vehicle diagnostic software package for the
 * device's serial number, then closes the host activity with a result. onCreate reads the package
 * id and serial number (falling back to the demo serial), loads the stored CarIcon, and either
 * starts or resumes the OkDownload task tagged serialNo + versionDetailId, or, for the demo device
 * with no stored icon, asks CarSoftListPresenter for the software list and continues in
 * receiveEvent. SelnoNoListener sends every download and unzip callback to updateProgress, which
 * updates the views, opens retry or exit dialogs, may chain further downloads, and sets the
 * activity result. A screen-bright wake lock is acquired when a download starts and released in
 * onDestroyView.
 */
package com.renvenix.diagnose.Activity.downloadsoft;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.renvenix.diagnose.utils.DeviceTypeUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.widget.dialog.TCarProgressBar;
import com.renvenix.x431.diag.R;
import com.lzy.okgo.exception.OkGoException;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.baseproject.utils.CollectionUtils;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.MLog;

import app.carlist.CarIconManager;

import com.renvenix.diagnose.widget.dialog.MessageDialog;

import app.selnono.SoftFileNamer;
import app.selnono.CarSoftListPresenter;

import java.io.File;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import prefs.PreferenceHelper;

import software.zendezo.SpeedMonitor;

import app.diagnose.config.StoragePaths;
import app.diagnose.config.SystemUtils;
import app.diagnose.config.StringUtils2;

public class DiagSelnoNoFragment extends TSFragment {
    @BindView(R.id.tcar_upgrade_progress)
    public TCarProgressBar mProgressBar;

    @BindView(R.id.tcar_download_software_name)
    public TextView mTvSoftName;

    @BindView(R.id.tcar_download_software_number)
    public TextView mTvNumber;
    @BindView(R.id.tcar_download_speed)
    public TextView tv_speed;

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_content)
    public TextView tv_content;

    /**
     * Created lazily by acquireWakeLock and stays null until then, so releaseWakeLock checks it
     * before use.
     */
    public PowerManager.WakeLock wakeLock = null;// 得到唤醒锁
    public PowerManager powerManager = null;// 电源管理
    public String serialNo;
    /**
     * Set only by a type-17 event; onDestroy walks it to unregister listeners from each listed
     * package's task.
     */
    public List<X431PadDtoSoft> softList;
    public CarIcon carIcon;
    /**
     * Read from the "softPackageID" argument. updateProgress compares it with the finished package
     * to decide between chaining another download and returning it to the caller as "s_p_id".
     */
    public String softPackageId;
    /**
     * Fetched again at the end of resumeDownload, because startCurrentDownload may create the task
     * after the first lookup.
     */
    public DownloadTask downloadTask;

    public SelnoNoListener downloadListener;
    public SpeedMonitor downloadRequestHandle;
    public MessageDialog dialog;
    public BaseViewHolder viewHolder;
    /**
     * Handler() with no Looper binds to the looper of the thread that creates the fragment.
     */
    public Handler speedHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Only message code 100 is handled; msg.obj must be non-null because toString() is
            // called on it.
            if (msg.what == 100) {//接收到了更改progressbar信息
                if (tv_speed != null) {
                    tv_speed.setVisibility(View.VISIBLE);
                    tv_speed.setText(msg.obj.toString());
                }

            }
            super.handleMessage(msg);
        }

    };

    /**
     * The bundle is read in onCreate, which expects the package id under the key "softPackageID".
     */
    public static DiagSelnoNoFragment newInstance(Bundle bundle) {
        DiagSelnoNoFragment fragment = new DiagSelnoNoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public DiagSelnoNoFragment() {
    }

    @Override
    public boolean showToolbar() {
        return true;
    }


    @Override
    public String setCenterTitle() {
        return getString(R.string.diag_software_update);
    }

    public final void doNothing() {
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_software_zendezo;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();

        setCenterTextColor(R.color.title_color);
        // The tip texts change only when the stored icon is already marked downloaded; tv_title is
        // checked because views may not be bound yet, and tv_content is assumed to be bound
        // together with it.
        if (carIcon != null && carIcon.getIsDownload()) {
            if (tv_title != null) {
                tv_title.setText(R.string.download_tips_one);
                tv_content.setText(R.string.download_tips_for_upgrade_V2);
            }
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        viewHolder = new BaseViewHolder(view);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments softPackageId stays null, and the icon lookup below runs with a
            // null id.
            softPackageId = getArguments().getString("softPackageID");
        }
        // The loading dialog is hidden here only by the failure and empty-list branches of
        // receiveEvent.
        showCenterLoading(getString(R.string.loading));
        serialNo = PreferenceHelper.getInstance(getActivity()).getString("serialNo");
        // An empty stored serial falls back to the demo device serial only in demo mode; otherwise
        // it stays empty.
        if (TextUtils.isEmpty(serialNo)) {
            if (ApplicationConfig.isDemo) {
                serialNo = ApplicationConfig.mDemo.getDevice_sn();
            }
        }
        // Null when the database has no icon for this serial and package, which decides the branch
        // below.
        carIcon = CarIconManager.getInstance(mActivity).getCarIcon(serialNo, softPackageId);
        // For the demo device with no icon in the database, the software list is requested first;
        // receiveEvent then builds the icon and starts the download. In that path the wake lock is
        // not created here, so receiveEvent creates it before calling acquire().
        if (ApplicationConfig.mDemo != null && ApplicationConfig.mDemo.getDevice_sn().equals(serialNo) && carIcon == null) {
            CarSoftListPresenter.getInstance(getActivity()).loadList(serialNo, softPackageId);
        } else {
            // If carIcon is null on this branch, resumeDownload returns at once but the wake lock
            // is still acquired.
            resumeDownload();
            acquireWakeLock();
        }

    }

    /**
     * The task tag is serialNo followed by versionDetailId, e.g. serial "A1" and id "55" give
     * "A155". Any existing task gets a new listener and its current progress is painted at once;
     * requests for other tags are then paused before this one is started. The retry dialog calls
     * this again after a one-second delay.
     */
    public final void resumeDownload() {
        // With no icon there is no tag to build, so neither the listener nor the task is touched.
        if (carIcon == null) {
            return;
        }
        downloadListener = new SelnoNoListener(serialNo + carIcon.getVersionDetailId(), carIcon.getSoftPackageId());
        downloadTask = OkDownload.getInstance().getTask(serialNo + carIcon.getVersionDetailId());
        if (downloadTask != null) {
            downloadTask.register(downloadListener);
            // Passing 0, 0 only matters for status 7, which leaves the bar unchanged when either
            // count is zero.
            updateProgress(downloadTask.progress, 0, 0, carIcon.getSoftPackageId());
        }
        ApplicationConfig.pauseOtherRequest(serialNo + carIcon.getVersionDetailId());
        startCurrentDownload(serialNo, downloadListener);
        // Re-fetched so that onDestroyView unregisters the listener from the task that
        // startCurrentDownload may have just created.
        downloadTask = OkDownload.getInstance().getTask(serialNo + carIcon.getVersionDetailId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the presenter singleton so a later screen does not reuse its state.
        CarSoftListPresenter.getInstance(getActivity()).clearInstance();
        if (softList != null) {
            for (int i = 0; i < softList.size(); i++) {
                X431PadDtoSoft soft = softList.get(i);
                // Each listener was built with this same serialNo + versionDetailId tag, so
                // unRegister(tag) detaches it by that key.
                String tag = serialNo + soft.getVersionDetailId();
                DownloadTask task = OkDownload.getInstance().getTask(tag);
                if (task != null) {
                    task.unRegister(tag);
                }
            }
        }
        if (downloadRequestHandle != null) {
            downloadRequestHandle.stop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (downloadRequestHandle != null) {
            downloadRequestHandle.stop();
            downloadRequestHandle = null;
        }
        // Detaching the listener stops download callbacks from reaching updateProgress after the
        // views are unbound.
        if (downloadTask != null && downloadListener != null) {
            downloadTask.unRegister(downloadListener);

        }
        releaseWakeLock();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Runs on the main thread. Only successful events are handled, and only types 17, 18 and 19
     * act; any other type, such as the 132 posted after unzip, is ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent event) {
        if (event == null) {
            return;
        }
        if (event.isSuccessful()) {
            if (event.getEventType() == 17) {
                softList = (List<X431PadDtoSoft>) event.getData();
                // A null or empty list opens the exit dialog, whose close button finishes the
                // activity with RESULT_CANCELED.
                if (softList == null || (softList != null && softList.size() == 0)) {
                    showExitDialog(getString(R.string.diagnose_software_not_support));
                    hideCenterLoading();
                    return;
                }
                // The icon is built only when none was loaded, and it is taken from the first list
                // entry alone.
                if (carIcon == null) {
                    X431PadDtoSoft soft = softList.get(0);
                    //保存到数据库
                    carIcon = new CarIcon();
                    carIcon.setFreeUseEndTime("-100");
                    carIcon.setSerialNo(serialNo);
                    carIcon.setIsFree(soft.getIsFree());
                    carIcon.setIsSend(soft.getIsSend());
                    carIcon.setSoftPackageId(soft.getSoftPackageID());
                    carIcon.setHotModel(soft.getHotModel());
                    carIcon.setName(soft.getSoftName());
                    carIcon.setName_zh(soft.getSoftName());
                    carIcon.setDownloadLink(soft.getDownloadLink());
                    carIcon.setZyVersion(soft.getZyVersion());
                    carIcon.setIsNewPath(soft.getIsNewPath());
                    carIcon.setAreaId(soft.getSoftApplicableArea());
                    // When the software name is empty, the package id is used as the display name.
                    if (StringUtils2.isEmpty(soft.getSoftName())) {
                        carIcon.setName(soft.getSoftPackageID());
                    }
                    carIcon.setIsPurchased(String.valueOf(soft.getPurchased()));
                    carIcon.setSoftId(soft.getSoftId());
                    carIcon.setVersionlist("");
                    carIcon.setIsDownload(false);
                    carIcon.setLanguageList("");
                    carIcon.setVersionNo(soft.getVersionNo());
                    carIcon.setZyVersion(soft.getZyVersion());
                    carIcon.setIsNewPath(soft.getIsNewPath());
                    carIcon.setSku(soft.getSku());
                    carIcon.setFileSize(soft.getFileSize());
                    carIcon.setFreeUseEndTime(soft.getFreeUseEndTime());
                    carIcon.setServerTime(soft.getServerCurrentTime());
                    carIcon.setVersionDetailId(soft.getVersionDetailId());
                    carIcon.setSelfSet(soft.getIs_self_set() == 1);
                    carIcon.setSoftType(soft.getSoft_type());
                    carIcon.setVehiclePath("");
                    carIcon.setIsSelect(soft.getIsSelect());
                    // The whole list is persisted under the serial number, while the icon built
                    // above is what resumeDownload uses in memory.
                    CarIconManager.getInstance(getContext()).saveIconList(softList, serialNo);
                }
                // From here the flow matches the non-demo branch of onCreate, so the wake lock is
                // first created in this call.
                resumeDownload();
                acquireWakeLock();
            } else if (event.getEventType() == 18) {
                hideCenterLoading();
                // The failure message depends on whether the network is currently reachable.
                if (SystemUtils.isNetworkAvailable(getActivity())) {
                    showExitDialog(getString(R.string.diagnose_software_get_failed));
                } else {
                    showExitDialog(getString(R.string.diagnose_software_network_failed));
                }
            } else if (event.getEventType() == 19) {
                hideCenterLoading();
                showExitDialog(getString(R.string.diagnose_software_network_failed));
            }
        }
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
    }

    /**
     * 显示下载失败提示，
     */
    public final void showRetryDialog(String msg) {
        // The dialog is built once and reused. Its message is set only when it is created, so
        // later calls show the first message whatever msg is passed.
        if (dialog == null) {
            dialog = new MessageDialog(getActivity());
            dialog.setCancelable(false);
            dialog.setAlphaOnClickListener(R.string.btn_system_scan_continue, true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry runs resumeDownload after 1000 ms on a Handler bound to the thread
                    // that handles the click.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            resumeDownload();

                        }
                    }, 1000);
                }
            });
            dialog.setBetaOnClickListener(R.string.cancel, true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel finishes the activity without setting a result.
                    getActivity().finish();
                }
            });
            dialog.setMessage(msg);
        }
        // The dialog may already be built, but it is not shown once the activity is gone or
        // finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        dialog.show();
    }

    /**
     * 查找一个没有下载的iocn
     */
    public final CarIcon findNotDownloadedIcon() {
        // Returns the first icon of type 3 for this serial that is not marked downloaded, or null
        // when there are none.
        List<CarIcon> mList = CarIconManager.getInstance(mActivity).queryIconsByType(serialNo, 3);
        if (CollectionUtils.isEmpty(mList)) {
            return null;
        } else {
            for (CarIcon icon : mList) {
                if (!icon.getIsDownload()) {
                    return icon;
                }
            }
        }
        return null;
    }

    /**
     * 查找一个没有下载的iocn的packageId
     */
    public final String findNotDownloadedSoftPackageId() {
        // Same search as findNotDownloadedIcon, but returns the package id, or "" when no icon
        // qualifies.
        List<CarIcon> mList = CarIconManager.getInstance(mActivity).queryIconsByType(serialNo, 3);
        if (CollectionUtils.isEmpty(mList)) {
            return "";
        } else {
            for (CarIcon icon : mList) {
                if (!icon.getIsDownload()) {
                    return icon.getSoftPackageId();
                }
            }
        }
        return "";
    }


    /**
     * 完成/退出dialog
     */
    public final void showExitDialog(String msg) {
        // A new dialog is built on each call; closing it sets RESULT_CANCELED and finishes the
        // activity.
        MessageDialog exitDialog = new MessageDialog(getActivity());
        exitDialog.setCancelable(false);
        exitDialog.setAlphaOnClickListener(R.string.close, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.setResult(Activity.RESULT_CANCELED);
                mActivity.finish();
            }
        });
        exitDialog.setMessage(msg);
        exitDialog.show();
    }

    /**
     * Events are always marked successful; this fragment's own receiveEvent also gets them but
     * acts only on types 17 to 19.
     */
    public final void postCommonEvent(int eventType, Object data) {
        CommonEvent event = new CommonEvent();
        event.setEventType(eventType);
        event.setSuccessful(true);
        event.setData(data);
        EventBus.getDefault().post(event);
    }


    public void updateProgress(Progress progress, int progressNum, int max, String tag) {
        // Listener callbacks can arrive after the fragment is detached or unbound (mProgressBar is
        // null after unbind), so in that case nothing is updated.
        if (getActivity() == null || mProgressBar == null) {
            return;
        }
        // tag is a package id, not the task tag; "EOBD2" is displayed as "OBDII".
        String currentTag = tag.equals("EOBD2") ? "OBDII" : tag;
        switch (progress.status) {
            case Progress.NONE:
                mTvSoftName.setText(currentTag + getString(R.string.diag_software_upgrade_name));
                // fraction runs from 0 to 1 and is scaled to a percent, e.g. 0.42 gives 42.
                mProgressBar.setProgress(progress.fraction * 100);
                break;
            case Progress.WAITING:
                mTvSoftName.setText(currentTag + getString(R.string.diag_software_upgrade_name));
                break;
            case Progress.LOADING:
                mTvSoftName.setText(currentTag + getString(R.string.diag_software_upgrade_name));
                mProgressBar.setProgress(progress.fraction * 100);
                // speed is formatted as a readable size and shown with a "/s" suffix.
                String s = Formatter.formatFileSize(getActivity(), progress.speed);

                if (null != s) {
                    tv_speed.setText(String.format("%s/s", s));
                }
                break;
            case Progress.ERROR:
                tv_speed.setText("");
                mTvSoftName.setText(currentTag + " " + getString(R.string.down_state_3));
                // Opens the reusable retry dialog, whose continue button calls resumeDownload
                // again.
                showRetryDialog(getString(R.string.diagnose_software_zendezo_failed));
                break;
            case Progress.FINISH:
                tv_speed.setText("");
                break;
            // Status 6 shows the unzip label and the fraction as a whole percent.
            case 6:
                mTvSoftName.setText(currentTag + getString(R.string.diag_software_upzip_name));
                mProgressBar.setProgress((int) (progress.fraction * 100));
                break;
            case 7:
                mTvSoftName.setText(currentTag + getString(R.string.diag_software_upgrade_name));
                // Progress comes from the counts, e.g. 30 of 120 gives 25; a zero count skips the
                // update and avoids dividing by zero.
                if (progressNum != 0 && max != 0) {
                    mProgressBar.setProgress((int) (((double) progressNum / (double) max) * 100));
                }
                break;
            // Status 8 fills the bar. When the finished package is not the requested one and
            // isMiniPlusSerial() is true, the next undownloaded type-3 icon is started, or the
            // list is reloaded (it returns as event 17) if none is left, and the activity stays
            // open.
            case 8:
                mProgressBar.setProgress(100);
                mTvSoftName.setText(currentTag + " " + getString(R.string.down_state_4));
                if (!tag.equals(softPackageId) && DeviceTypeUtils.isMiniPlusSerial()) {
                    mProgressBar.setProgress(0);//清空进度条
                    CarIcon carIcon = findNotDownloadedIcon();
                    if (carIcon != null) {
                        downloadListener = new SelnoNoListener(serialNo + carIcon.getVersionDetailId(), carIcon.getSoftPackageId());
                        startIconDownload(carIcon, serialNo, downloadListener);
                        return;
                    } else {
                        CarSoftListPresenter.getInstance(getActivity()).loadList(serialNo, softPackageId);
                        return;
                    }
                }
                // Otherwise the requested package id goes back to the caller as "s_p_id" with
                // RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("s_p_id", softPackageId);

                MLog.e("alice", "下载界面  下载完成后回传值   s_p_id == " + softPackageId);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();

                break;
            case 9:
                mTvSoftName.setText(currentTag + " " + getString(R.string.down_state_5));
                break;
            default:
                break;
        }

    }

    // 文件下载监听
    public class SelnoNoListener extends DownloadListener {
        public String softPackageId;

        public SelnoNoListener(Object tag, String softPackageId) {
            super(tag);
            this.softPackageId = softPackageId;
        }

        @Override
        public void onFinish(File file, Progress progress) {
            updateProgress(progress, 0, 0, softPackageId);
            MLog.e("Bobby", "download soft onFinish " + progress);
        }

        @Override
        public void onProgress(Progress progress) {
            String tag = (String) this.tag;

            updateProgress(progress, 0, 0, softPackageId);
            MLog.e("Bobby", "download soft onProgress " + progress);
        }

        @Override
        public void onError(Progress progress) {
            // The exception is printed before the error status is shown.
            Throwable throwable = progress.exception;
            if (throwable != null) {
                throwable.printStackTrace();
            }
            updateProgress(progress, 0, 0, softPackageId);
            MLog.e("Bobby", "download soft onError " + progress);
        }

        @Override
        public void onStart(Progress progress) {
            updateProgress(progress, 0, 0, softPackageId);
            MLog.e("Bobby", "download soft onStart");
        }

        @Override
        public void onRemove(Progress progress) {
        }

        @Override
        public void startUnZip(Progress progress) {
            String tag = (String) this.tag;
            updateProgress(progress, 0, 0, softPackageId);

        }

        @Override
        public void startProgress(Progress progress, int progressNum, int max) {
            String tag = (String) this.tag;
            updateProgress(progress, progressNum, max, softPackageId);
        }

        @Override
        public void zipFinish(Progress progress) {
            String tag = (String) this.tag;
            // The UI shows the final status before event 132 is posted and the task is removed
            // from OkDownload by its tag.
            updateProgress(progress, 0, 0, softPackageId);
            //发送eventbus通知
            postCommonEvent(132, null);
            DownloadTask downloadTask = OkDownload.getInstance().getTask((String) this.tag);
            if (downloadTask != null) {
                downloadTask.remove(false);
            }
        }

        @Override
        public void zipFail(Progress progress) {
            String tag = (String) this.tag;
            updateProgress(progress, 0, 0, softPackageId);
        }
    }

    /**
     * For an existing task the request is refreshed with the icon's current link, and then the
     * saved status decides what happens. PAUSE resumes; LOADING and statuses 6, 7 and 8 are left
     * alone; status 9 is saved and restarted. NONE and ERROR restart the task when the last
     * exception is an OkGoException and start it otherwise; they then break rather than return, so
     * a fresh request is still built below under the same tag.
     */
    public void startIconDownload(CarIcon icon, String serialNo, DownloadListener downloadListener) {
        if (OkDownload.getInstance().hasTask(serialNo + icon.getVersionDetailId())) {
            DownloadTask downloadTask = OkDownload.getInstance().getTask(serialNo + icon.getVersionDetailId());
            if (downloadTask == null) {
                return;
            }
            downloadTask.progress.request = OkDownload.getRequest(icon.getDownloadLink());
            switch (downloadTask.progress.status) {
                case Progress.NONE:
                case Progress.ERROR:
                    if (downloadTask.progress.exception != null && downloadTask.progress.exception instanceof OkGoException) {
                        downloadTask.restart();
                    } else {
                        downloadTask.start();
                    }
                    break;
                case Progress.PAUSE:
                    downloadTask.start();
                    return;
                case Progress.LOADING:
                    return;
                case 9:
                    downloadTask.save().restart();
                    return;
                case 6:
                case 7:
                case 8:
                    return;
                default:
                    break;
            }
        }
        Request request = OkDownload.getRequest(icon.getDownloadLink());

        // When getRequest gives null nothing is started and no callback follows, so the screen
        // keeps its current state.
        if (request == null) {
            return;
        }
        // needUnzip(true) is what makes the listener receive the unzip callbacks; the task is
        // saved before it is started.
        OkDownload.request(serialNo + icon.getVersionDetailId(), request)
                .folder(StoragePaths.getDownloadFolder())
                .fileName(SoftFileNamer.getFileName(icon))
                .sn(serialNo)
                .needUnzip(true)
                .version(icon.getVersionNo())
                .softPackId(icon.getSoftPackageId())
                .extra1(serialNo)
                .extra2(icon)
                .register(downloadListener)
                .save()
                .start();
    }

    /**
     * Same status handling as startIconDownload, applied to the carIcon field, which must be
     * non-null (resumeDownload checks this). Here a task reported by hasTask is used without a
     * null check.
     */
    public void startCurrentDownload(String serialNo, DownloadListener downloadListener) {
        if (OkDownload.getInstance().hasTask(serialNo + carIcon.getVersionDetailId())) {
            DownloadTask downloadTask = OkDownload.getInstance().getTask(serialNo + carIcon.getVersionDetailId());
            downloadTask.progress.request = OkDownload.getRequest(carIcon.getDownloadLink());
            switch (downloadTask.progress.status) {
                case Progress.NONE:
                case Progress.ERROR:
                    if (downloadTask.progress.exception != null && downloadTask.progress.exception instanceof OkGoException) {
                        downloadTask.restart();
                    } else {
                        downloadTask.start();
                    }
                    break;
                case Progress.PAUSE:
                    downloadTask.start();
                    return;
                case Progress.LOADING:
                    return;
                case 9:
                    downloadTask.save().restart();
                    return;
                case 6:
                case 7:
                case 8:
                    return;
                default:
                    break;
            }
        }
        Request request = OkDownload.getRequest(carIcon.getDownloadLink());

        if (request == null) {
            return;
        }
        OkDownload
                .request(serialNo + carIcon.getVersionDetailId(), request);
        OkDownload.request(serialNo + carIcon.getVersionDetailId(), request)
                .folder(StoragePaths.getDownloadFolder())
                .fileName(SoftFileNamer.getFileName(carIcon))
                .sn(serialNo)
                .needUnzip(true)
                .version(carIcon.getVersionNo())
                .softPackId(carIcon.getSoftPackageId())
                .extra1(serialNo)
                .extra2(carIcon).register(downloadListener)
                .save()
                .start();
    }

    /**
     * Creates the wake lock on first use and acquires it unless it is already held.
     */
    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        // getActivity() must be non-null here; the callers are onCreate and receiveEvent, while
        // the fragment is attached.
        if (wakeLock == null) {
            // 获取电源管理器对象
            powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);

            // 后面的参数是唤醒锁的标志,此处常见的还以下几种:
            // pARTIAL_WAKE_LOCK：保持CPU 运转，屏幕和键盘灯可能是关闭的。
            // FULL_WAKE_LOCK：保持CPU 运转，保持屏幕高亮显示，键盘灯也保持亮度
            // SCREEN_BRIGHT_WAKE_LOCK：保持CPU 运转，允许保持屏幕高亮显示，允许关闭键盘灯
            // SCREEN_DIM_WAKE_LOCK：保持CPU 运转，允许保持屏幕显示但有可能是灰的，允许关闭键盘灯。

            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Lock");
        }
        // Wake locks are reference-counted by default, so acquiring only when not held lets the
        // single release in releaseWakeLock free it.
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    public final void releaseWakeLock() {
        // Does nothing when the lock was never created or is not held.
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
