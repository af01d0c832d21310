/*
 * Downloads one vehicle software package for a device serial and shows its progress. onCreate
 * resolves the serial and the package's CarIcon. When the icon is found, startDownload keys an
 * OkDownload task as serialNo + versionDetailId, attaches a SoftwareDownloadListener and starts or
 * resumes the task. Otherwise a list request is sent, and receiveEvent builds the CarIcon from the
 * first list entry before starting. Every listener callback goes through updateProgressUi, which
 * switches on the task status to update the labels and bar, may chain the next undownloaded icon,
 * and finishes the activity with the package id.
 */
package software.zendezo;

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

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.renvenix.diagnose.widget.dialog.TCarProgressBar;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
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

import androidx.annotation.Nullable;

import prefs.PreferenceHelper;

import java.io.File;
import java.util.List;

import app.diagnose.config.StringUtils2;
import app.diagnose.config.StoragePaths;
import app.diagnose.config.SystemUtils;

import app.carlist.CarIconManager;

import android.annotation.SuppressLint;

import app.selnono.CarSoftListPresenter;
import app.selnono.SoftFileNamer;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class SoftwareDownloadFragment extends TSFragment {

    public TextView titleView;
    public TextView contentView;

    /**
     * Package metadata that supplies the download key, link and file name; set in onCreate from
     * CarIconManager or built in receiveEvent from the first list entry.
     */
    public CarIcon carIcon;
    /**
     * Read from the "softPackageID" argument; at completion it is compared with the finished
     * package to decide whether the activity closes.
     */
    public String softPackageId;
    public TextView softwareNameView;
    public TextView softwareNumberView;
    public TextView speedView;
    public TCarProgressBar progressBar;

    /**
     * Filled from a type-17 event in receiveEvent; onDestroy walks it to detach listeners from
     * each matching task.
     */
    public List<X431PadDtoSoft> softList;
    public String serialNo;
    public BaseViewHolder viewHolder;

    /**
     * Task under the current key, read again after resumeDownload so onDestroyView can unregister
     * downloadListener from it.
     */
    public DownloadTask downloadTask;
    public SoftwareDownloadListener downloadListener;

    /**
     * Acquired in onCreate on the direct-start path, or again in receiveEvent if it exists but is
     * not held; released in onDestroyView.
     */
    public PowerManager.WakeLock wakeLock = null;
    public PowerManager powerManager = null;
    /**
     * Retry dialog built lazily by showRetryDialog and reused for every later error.
     */
    public MessageDialog dialog;
    /**
     * Stopped in both onDestroyView and onDestroy; onDestroyView also clears the field.
     */
    public SpeedMonitor speedMonitor;

    /**
     * The caller's Bundle becomes the arguments; onCreate reads the "softPackageID" key from it.
     */
    public static SoftwareDownloadFragment
    newInstance(Bundle args) {
        SoftwareDownloadFragment fragment = new SoftwareDownloadFragment
                ();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public String setCenterTitle() {
        return getString(com.evratix.common.R.string.diag_software_update);
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_software_zendezo;
    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments softPackageId stays null, and the icon lookup below runs with a null
        // package id.
        if (getArguments() != null) {
            softPackageId = getArguments().getString("softPackageID");
        }
        showCenterLoading(getString(com.evratix.common.R.string.loading));
        // In demo mode an empty stored serial falls back to the demo device serial.
        serialNo = PreferenceHelper.getInstance(getActivity()).getString("serialNo");
        if (TextUtils.isEmpty(serialNo) && ApplicationConfig.isDemo) {
            serialNo = ApplicationConfig.mDemo.getDevice_sn();
        }
        // The icon is looked up by serial and package id; a null result outside the demo branch
        // makes startDownload return without starting anything.
        carIcon = CarIconManager.getInstance(mActivity).getCarIcon(serialNo, softPackageId);
        // 演示环境，取列表
        if (ApplicationConfig.mDemo != null && ApplicationConfig.mDemo.getDevice_sn().equals(serialNo) && carIcon == null) {
            // Only a demo serial with no local icon fetches the list; the result is handled in
            // receiveEvent, which then calls startDownload.
            CarSoftListPresenter.getInstance(getActivity()).loadList(serialNo, softPackageId);
        } else {
            // startDownload runs before the lock is acquired and returns early if carIcon is null,
            // but the lock is acquired either way.
            startDownload();
            // 唤醒锁
            powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
            // SCREEN_BRIGHT_WAKE_LOCK keeps the screen lit during the download until
            // releaseWakeLock runs.
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Lock");
            wakeLock.acquire();

        }
    }

    @Override
    public void initData() {
        super.initData();
        setCenterTextColor(com.evratix.common.R.color.title_color);
        // Header texts change only for an icon already flagged as downloaded; titleView is null
        // when the layout has no tv_title view, and then neither text is set.
        if (carIcon != null && carIcon.getIsDownload()) {
            if (null != titleView) {
                titleView.setText(com.evratix.common.R.string.download_tips_one);
                contentView.setText(com.evratix.common.R.string.download_tips_for_upgrade_V2);
            }
        }
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        viewHolder = new BaseViewHolder(rootView);
        progressBar = rootView.findViewById(R.id.tcar_upgrade_progress);
        softwareNameView = rootView.findViewById(R.id.tcar_download_software_name);
        softwareNumberView = rootView.findViewById(R.id.tcar_download_software_number);
        speedView = rootView.findViewById(R.id.tcar_download_speed);
        titleView = rootView.findViewById(R.id.tv_title);
        contentView = rootView.findViewById(R.id.tv_content);
    }

    /**
     * 启动下载任务
     */
    private void startDownload() {
        // Nothing starts until carIcon is known; receiveEvent calls this again once a list result
        // has produced one.
        if (carIcon == null) {
            return;
        }
        // 开始下载
        downloadListener = new SoftwareDownloadListener(serialNo + carIcon
                .getVersionDetailId(), carIcon.getSoftPackageId());
        // The key joins serial and detail id, e.g. "A1" and "55" give "A1" + "55"; the same string
        // is the listener's tag, and onDestroy and zipFinish look tasks up by it.
        downloadTask = OkDownload.getInstance().getTask(serialNo + carIcon
                .getVersionDetailId());
        if (downloadTask != null) {
            downloadTask.register(downloadListener);
            // An existing task under this key gets the listener here and its current progress
            // drawn; updateProgressUi returns early if initView has not bound the views yet.
            updateProgressUi(downloadTask.progress, 0, 0, carIcon.getSoftPackageId());
        }
        ApplicationConfig.pauseOtherRequest(serialNo + carIcon
                .getVersionDetailId());
        // resumeDownload registers downloadListener only when it creates a new task; an existing
        // task already received it just above.
        resumeDownload(serialNo, downloadListener);
        // Read again because resumeDownload may have created the task.
        downloadTask = OkDownload.getInstance().getTask(serialNo + carIcon
                .getVersionDetailId());
    }

    /**
     * 开始下载
     */
    public void startIconDownload(final CarIcon cartitle, final String cartitle2,
                                  DownloadListener downloadListener2) {
        // Same status handling as resumeDownload, but for an icon and serial passed in;
        // updateProgressUi uses it to chain the next undownloaded package.
        final Request<File, ? extends Request> request;
        if (OkDownload.getInstance().hasTask(cartitle2 + cartitle
                .getVersionDetailId())) {
            DownloadTask task = OkDownload.getInstance().getTask(cartitle2 +
                    cartitle.getVersionDetailId());
            if (task == null) {
                return;
            }
            // The request is rebuilt from the icon's current download link before any start or
            // restart.
            task.progress.request = OkDownload.getRequest(cartitle
                    .getDownloadLink());
            // PAUSE resumes. NONE and ERROR restart from scratch when the stored exception is an
            // OkGoException and resume otherwise. Status 9 is saved, then restarted. LOADING and
            // statuses 6 to 8 return untouched. NONE, ERROR and unlisted statuses then continue
            // into the request block below under the same key.
            switch (task.progress.status) {
                case Progress.PAUSE:
                    task.start();

                    return;
                case Progress.NONE:
                    if (task.progress.exception != null && task.progress
                            .exception instanceof OkGoException) {
                        task.restart();
                    } else {
                        task.start();
                    }
                    break;
                case Progress.ERROR:
                    if (task.progress.exception != null && task.progress
                            .exception instanceof OkGoException) {
                        task.restart();
                    } else {
                        task.start();
                    }
                    break;
                case 9:
                    task.save().restart();
                    return;
                default:
                    break;
                case Progress.LOADING:
                    // 已经准备好或者正在下载中，则再次点击无效
                case 6:
                case 7:
                case 8:
                    return;
            }
        }
        // A null request creates no task. Otherwise the task writes into the download folder under
        // SoftFileNamer's name, is flagged for unzip, carries the serial and icon as extras, and
        // is saved before start so it can later be found by key.
        if ((request = OkDownload.getRequest(cartitle
                .getDownloadLink()))!=null) {
            // 开始下载新的数据
            OkDownload.request(cartitle2 + cartitle.getVersionDetailId(),
                    request).folder(StoragePaths.getDownloadFolder())
                    .fileName(SoftFileNamer.getFileName(cartitle)).sn(cartitle2)
                    .needUnzip(true)
                    .version(cartitle.getVersionNo())
                    .softPackId(cartitle.getSoftPackageId())
                    .extra1(cartitle2).extra2(cartitle).register
                            (downloadListener2).save().start();
        }
    }

    /**
     * 开始下载
     */
    public void resumeDownload(final String cartitle, DownloadListener
            downloadListener2) {
        // Uses the carIcon field rather than a parameter, so carIcon must be non-null;
        // startDownload checks this before calling.
        Request<File, ? extends Request> request;
        if (OkDownload.getInstance().hasTask(cartitle + carIcon
                .getVersionDetailId())) {
            DownloadTask task = OkDownload.getInstance().getTask(cartitle +
                    carIcon.getVersionDetailId());
            task.progress.request = OkDownload.getRequest(carIcon
                    .getDownloadLink());
            // Same status dispatch as in startIconDownload.
            switch (task.progress.status) {
                case Progress.PAUSE:
                    task.start();
                    return;
                case Progress.NONE:
                    if (task.progress.exception != null && task.progress
                            .exception instanceof OkGoException) {
                        task.restart();
                    } else {
                        task.start();
                    }
                    break;
                case Progress.ERROR:
                    if (task.progress.exception != null && task.progress
                            .exception instanceof OkGoException) {
                        task.restart();
                    } else {
                        task.start();
                    }
                    break;
                case 9:
                    task.save().restart();
                    return;
                default:
                    break;
                case Progress.LOADING:
                    // 已经准备好或者正在下载中，则再次点击无效
                case 6:
                case 7:
                case 8:
                    return;
            }
        }
        // The caller's listener is registered only on this fresh task.
        if ((request = OkDownload.getRequest(carIcon
                .getDownloadLink())) != null) {
            // 开始下载新的数据
            OkDownload.request(cartitle + carIcon.getVersionDetailId(), request);
            OkDownload.request(cartitle + carIcon.getVersionDetailId(), request)
                    .folder(StoragePaths.getDownloadFolder())
                    .fileName(SoftFileNamer.getFileName(carIcon)).sn(cartitle)
                    .needUnzip(true)
                    .version(carIcon.getVersionNo())
                    .softPackId(carIcon.getSoftPackageId())
                    .extra1(cartitle).extra2(carIcon).register
                    (downloadListener2).save().start();
        }
    }

    public final void onPlaceholder() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CarSoftListPresenter.getInstance(getActivity()).clearInstance();
        if (softList != null) {
            // Detaches listeners by tag from the task of each listed package, with keys built the
            // same way as in startDownload; onDestroyView removes the listener object itself.
            for (int i = 0; i < softList.size(); i++) {
                final X431PadDtoSoft carIcon = softList.get(i);
                final String cartitle = serialNo + carIcon.getVersionDetailId();
                DownloadTask task = OkDownload.getInstance().getTask(cartitle);
                if (task != null) {
                    task.unRegister(cartitle);
                }
            }
        }
        if (null != speedMonitor)
            speedMonitor.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != speedMonitor) {
            speedMonitor.stop();
            speedMonitor = null;
        }
        // Unregistering stops the task from calling updateProgressUi on destroyed views; the task
        // itself is not paused here.
        if (downloadTask != null && downloadListener != null)
            downloadTask.unRegister(downloadListener);
        // Null and isHeld checks in releaseWakeLock make this a no-op when no lock was acquired.
        releaseWakeLock();
    }

    /**
     * Only successful events are handled. Type 17 carries the package list. Type 18 shows a
     * get-failed message when the network is available and a network-failed one otherwise. Type 19
     * always shows the network-failed message.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent event) {
        if (null != event) {
            if (event.isSuccessful()) {
                if (event.getEventType() == 17) {
                    softList = (List<X431PadDtoSoft>) event.getData();
                    // A null or empty list shows the unsupported-software dialog, whose close
                    // button cancels the activity.
                    if (softList != null && (softList == null || softList.size() != 0)) {
                        // With no local icon, the first list entry is copied field by field into a
                        // new CarIcon marked not downloaded, with empty version, language and
                        // vehicle path lists.
                        if (carIcon == null) {
                            X431PadDtoSoft carIconTmp = softList.get(0);
                            carIcon = new CarIcon();
                            // This placeholder is overwritten by the list entry's value at the
                            // later setFreeUseEndTime call.
                            carIcon.setFreeUseEndTime("-100");
                            carIcon.setSerialNo(serialNo);
                            carIcon.setIsFree(carIconTmp.getIsFree());
                            carIcon.setIsSend(carIconTmp.getIsSend());
                            carIcon.setSoftPackageId(carIconTmp.getSoftPackageID());
                            carIcon.setHotModel(carIconTmp.getHotModel());
                            carIcon.setName(carIconTmp.getSoftName());
                            carIcon.setName_zh(carIconTmp.getSoftName());
                            carIcon.setDownloadLink(carIconTmp.getDownloadLink());
                            carIcon.setZyVersion(carIconTmp.getZyVersion());
                            carIcon.setIsNewPath(carIconTmp.getIsNewPath());
                            carIcon.setAreaId(carIconTmp.getSoftApplicableArea());
                            // A blank soft name falls back to the package id as the display name.
                            if (StringUtils2.isEmpty(carIconTmp.getSoftName())) {
                                carIcon.setName(carIconTmp.getSoftPackageID());
                            }
                            carIcon.setIsPurchased(String.valueOf(carIconTmp.getPurchased()));
                            carIcon.setSoftId(carIconTmp.getSoftId());
                            carIcon.setVersionlist("");
                            carIcon.setIsDownload(false);
                            carIcon.setLanguageList("");
                            carIcon.setVersionNo(carIconTmp.getVersionNo());
                            carIcon.setZyVersion(carIconTmp.getZyVersion());
                            carIcon.setIsNewPath(carIconTmp.getIsNewPath());
                            carIcon.setSku(carIconTmp.getSku());
                            carIcon.setFileSize(carIconTmp.getFileSize());
                            carIcon.setFreeUseEndTime(carIconTmp.getFreeUseEndTime());
                            carIcon.setServerTime(carIconTmp.getServerCurrentTime());
                            carIcon.setVersionDetailId(carIconTmp.getVersionDetailId());
                            carIcon.setSelfSet(carIconTmp.getIs_self_set() == 1);
                            carIcon.setSoftType(carIconTmp.getSoft_type());
                            carIcon.setVehiclePath("");
                            carIcon.setIsSelect(carIconTmp.getIsSelect());
                            // The whole list is saved under serialNo in CarIconManager, the store
                            // onCreate reads the icon from.
                            CarIconManager.getInstance(getContext()).saveIconList(softList, serialNo);
                        }

                        // Starts with either the icon found in onCreate or the one just built.
                        startDownload();
                        // 演示环境下 onCreate 未创建唤醒锁
                        if (wakeLock != null && !wakeLock.isHeld()) {
                            wakeLock.acquire();
                        }
                    } else {
                        showErrorDialog(getString(com.evratix.common.R.string.diagnose_software_not_support));
                        hideCenterLoading();
                    }
                } else if (event.getEventType() == 18) {
                    hideCenterLoading();
                    if (SystemUtils.isNetworkAvailable(getActivity())) {
                        showErrorDialog(getString(com.evratix.common.R.string.diagnose_software_get_failed));
                    } else {
                        showErrorDialog(getString(com.evratix.common.R.string.diagnose_software_network_failed));
                    }
                } else if (event.getEventType() == 19) {
                    hideCenterLoading();
                    showErrorDialog(getString(com.evratix.common.R.string.diagnose_software_network_failed));
                }
            }
        }
    }

    /**
     * progress2 and dltotal are read only for status 7; every caller except startProgress passes
     * zeros.
     */
    public void updateProgressUi(Progress progress, int progress2, int dltotal, String
            packageId) {
        // Returns when detached, or before initView has bound the views, so early callbacks are
        // dropped.
        if (getActivity() == null) {
            return;
        }
        if (progressBar == null) {
            return;
        }
        String upgradeSoft = packageId;
        // The display name maps EOBD2 to OBDII. The finish check below compares the raw package id,
        // not this mapped name.
        if (packageId.equals("EOBD2")) {
            upgradeSoft = "OBDII";
        }
        switch (progress.status) {
            case Progress.NONE:
                softwareNameView.setText(upgradeSoft + getString(com.evratix.common.R.string.diag_software_upgrade_name));
                // fraction runs from 0 to 1, so 0.42 sets the bar to 42.
                progressBar.setProgress(progress.fraction * 100);
                break;
            case Progress.ERROR:
                speedView.setText("");
                softwareNameView.setText(upgradeSoft + " " + getString(com.evratix.common.R.string.down_state_3));
                // The retry dialog's continue button calls startDownload again after a one-second
                // delay.
                showRetryDialog(getString(com.evratix.common.R.string.diagnose_software_zendezo_failed));
                break;
            case Progress.FINISH:
                speedView.setText("");
                break;
            case 6:
                softwareNameView.setText(upgradeSoft + getString(com.evratix.common.R.string.diag_software_upzip_name));
                progressBar.setProgress((int) (progress.fraction * 100));
                break;
            case 7:
                softwareNameView.setText(upgradeSoft + getString(com.evratix.common.R.string.diag_software_upgrade_name));
                // Both counts must be non-zero. For example, 300 of 1200 gives (int)(0.25 * 100) =
                // 25; the double cast keeps the integer division from truncating to 0.
                if (progress2 != 0 && dltotal != 0) {
                    progressBar.setProgress((int) ((double) progress2 / dltotal * 100));
                }
                break;
            case Progress.WAITING:
                softwareNameView.setText(upgradeSoft + getString(com.evratix.common.R.string.diag_software_upgrade_name));
                break;
            case Progress.LOADING: {
                softwareNameView.setText(upgradeSoft + getString(com.evratix.common.R.string.diag_software_upgrade_name));
                progressBar.setProgress(progress.fraction * 100);
                // speed is formatted as a readable file size, and "/s" is appended.
                String downSize = Formatter.formatFileSize(getActivity(), progress.speed);
                if (downSize != null) {
                    speedView.setText(String.format("%s/s", downSize));
                }
                break;
            }
            case 8: {
                // If the finished package differs from the requested one and isMiniPlusSerial() is
                // true, the bar resets and the next undownloaded icon starts with a fresh
                // listener, or the list is reloaded when none remains; the screen stays open.
                // Otherwise the activity returns RESULT_OK with the requested id under "s_p_id"
                // and closes.
                progressBar.setProgress(100);
                softwareNameView.setText(upgradeSoft + " " + getString(com.evratix.common.R.string.down_state_4));
                if (!packageId.equals(softPackageId) && DeviceTypeUtils.isMiniPlusSerial()) {
                    progressBar.setProgress(0);
                    CarIcon icon = findNotDownloadedIcon();
                    if (icon != null) {
                        // The chained task's key and tag follow the same serialNo +
                        // versionDetailId pattern.
                        downloadListener = new SoftwareDownloadListener(serialNo + icon.getVersionDetailId(), icon.getSoftPackageId());
                        startIconDownload(icon, serialNo, downloadListener);
                    } else {
                        CarSoftListPresenter.getInstance(getActivity()).loadList(serialNo, softPackageId);
                    }
                    return;
                }
                Intent data = new Intent();
                data.putExtra("s_p_id", softPackageId);
                MLog.e("liubo", "下载界面  下载完成后回传值   s_p_id == " + softPackageId);
                mActivity.setResult(Activity.RESULT_OK, data);
                mActivity.finish();

                break;
            }
            case 9: {
                softwareNameView.setText(upgradeSoft + " " + getString(com.evratix.common.R.string.down_state_5));
                break;
            }
            default:
                break;
        }
    }

    /**
     * 获取未下载的
     */
    public final CarIcon findNotDownloadedIcon() {
        // Returns the first icon of type 3 for this serial whose download flag is false, in query
        // order; returns null for an empty result or when all are downloaded.
        List<CarIcon> iconList = CarIconManager.getInstance
                (mActivity).queryIconsByType
                (serialNo, 3);
        if (CollectionUtils.isEmpty(iconList)) {
            return null;
        }
        for (CarIcon icon : iconList) {
            if (!icon.getIsDownload()) {
                return icon;
            }
        }
        return null;
    }

    /**
     * Same search as findNotDownloadedIcon, but returns the package id, with an empty string
     * instead of null when nothing matches.
     */
    public final String findNotDownloadedSoftPackageId() {
        List<CarIcon> iconList = CarIconManager.getInstance
                (mActivity).queryIconsByType
                (serialNo, 3);
        if (CollectionUtils.isEmpty(iconList)) {
            return "";
        }
        for (CarIcon icon : iconList) {
            if (!icon.getIsDownload()) {
                return icon.getSoftPackageId();
            }
        }
        return "";
    }

    /**
     * 分发事件
     */
    public final void dispatchEvent(int eventType, Object data) {
        // Always marked successful, so subscribers that check isSuccessful, such as receiveEvent,
        // accept it; zipFinish posts type 132 through here.
        CommonEvent fragmentEvent = new CommonEvent();
        fragmentEvent.setEventType(eventType);
        fragmentEvent.setSuccessful(true);
        fragmentEvent.setData(data);
        EventBus.getDefault().post(fragmentEvent);
    }

    /**
     * Non-cancelable dialog whose only button finishes the activity with RESULT_CANCELED; unlike
     * showRetryDialog, a new dialog is built on each call.
     */
    public final void showErrorDialog(String title) {
        final MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setCancelable(false);
        dialog.setAlphaOnClickListener(com.evratix.common.R.string.close, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.setResult(Activity.RESULT_CANCELED);
                mActivity.finish();
            }
        });
        dialog.setMessage(title);
        dialog.show();
    }

    /**
     * Inner class, so every callback reaches the fragment's updateProgressUi; tag is the task key,
     * and packageId is both the label shown and the id checked at completion.
     */
    public class SoftwareDownloadListener extends DownloadListener {

        public String packageId;

        public SoftwareDownloadListener(Object tag, String packageId) {
            super(tag);
            this.packageId = packageId;
        }

        @Override
        public void onStart(Progress progress) {
            updateProgressUi(progress, 0, 0, packageId);
            MLog.e("JChan", "download soft onStart");
        }

        @Override
        public void onProgress(Progress progress) {
            String cartitle = (String) tag;
            updateProgressUi(progress, 0, 0, packageId);
            MLog.e("JChan", "download soft onProgress " + progress);
        }

        @Override
        public void onError(Progress progress) {
            if(progress.exception!=null){
                progress.exception.printStackTrace();
            }
            updateProgressUi(progress, 0, 0, packageId);
            MLog.e("JChan", "download soft onError " + progress);
        }

        @Override
        public void onFinish(File file, Progress progress) {
            updateProgressUi(progress, 0, 0, packageId);
            MLog.e("JChan", "download soft onFinish " + progress);
        }

        @Override
        public void onRemove(Progress progress) {

        }

        /**
         * 显示进度
         */
        @Override
        public void startProgress(Progress myprogress, int unZipSizes, int zipSizes) {
            String cartitle = (String) tag;
            // The only callback that passes real sizes, which updateProgressUi reads for status 7.
            updateProgressUi(myprogress, unZipSizes, zipSizes, packageId);
        }

        /**
         * 开始解压
         */
        @Override
        public void startUnZip(Progress myprogress) {
            String cartitle = (String) tag;
            updateProgressUi(myprogress, 0, 0, packageId);
        }

        /**
         * 解压失败
         */
        @Override
        public void zipFail(Progress myprogress) {
            String cartitle = (String) tag;
            updateProgressUi(myprogress, 0, 0, packageId);
        }

        /**
         * 解压成功
         */
        @Override
        public void zipFinish(Progress myprogress) {
            String cartitle = (String) tag;
            updateProgressUi(myprogress, 0, 0, packageId);
            // After unzip finishes, type 132 is broadcast, then remove(false) drops the task
            // record and keeps the downloaded file.
            dispatchEvent(132, null);
            DownloadTask task = OkDownload.getInstance().getTask(
                    (String) tag);
            if (task != null) {
                task.remove(false);
            }
        }
    }

    private void releaseWakeLock() {
        // The null check covers the demo path, where onCreate never creates the lock.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    // 显示对话框
    public final void showRetryDialog(String title) {
        // The dialog and its listeners are built once; later errors only show it again, so its
        // message stays the first title given.
        if (null == dialog) {
            dialog = new MessageDialog(getActivity());
            dialog.setCancelable(false);

            dialog.setAlphaOnClickListener(com.evratix.common.R.string.btn_system_scan_continue, true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Handler is created on the click's main thread and retries after 1000 ms.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startDownload();
                        }
                    }, 1000);

                }
            });
            dialog.setBetaOnClickListener(com.evratix.common.R.string.cancel, true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel closes the activity directly, without setting a result.
                    getActivity().finish();
                }
            });
            dialog.setMessage(title);
        }
        // Showing is skipped on a detached or finishing activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        dialog.show();
    }

    /**
     * Shows speed strings posted with what 100, the code SpeedMonitor sends; other codes are
     * passed on without effect.
     */
    public Handler speedHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 100) { // 显示网速
                if (speedView != null) {
                    speedView.setVisibility(View.VISIBLE);
                    speedView.setText(msg.obj.toString());
                }
            }
            super.handleMessage(msg);
        }
    };

}
