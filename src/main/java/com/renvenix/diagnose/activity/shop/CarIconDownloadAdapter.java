/*
 * Binds CarIcon rows into a list, where each row shows the name with optional red-highlighted
 * characters, a coloured first-letter badge, an expiry line, the version and file size, and a
 * DownloadProgressButton. The button's look comes either from the row's own flags or from a live
 * OkDownload task, looked up by serial number plus version detail id. Progress listeners carry a
 * tag of serial number plus version detail id plus upper-cased name, and they repaint only if the
 * CarIcon now attached to their button still yields that tag, so recycled views are not painted
 * with another row's progress. Button clicks start downloads or route expired entries to renewal,
 * row clicks open diagnosis, and long clicks delete the software off the main thread and then
 * reload the icons. setButtonState holds the fixed looks, and updateProgressWithCount maps task
 * status onto them.
 */
package com.renvenix.diagnose.activity.shop;

import com.evratix.thinksnsplus.utils.AutoDownloadManager;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.renvenix.diagnose.widget.dialog.BaseDialog;
import com.renvenix.diagnose.widget.dialog.DownloadProgressButton;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.common.R;
import com.evratix.common.base.BaseApplication;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.StringUtils;
import com.evratix.thinksnsplus.utils.SafeRenewUtil;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import app.device.DiagnoseNavigatorImpl;

import prefs.PreferenceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.FileUtils2;
import app.diagnose.config.NetworkUtils3;

import app.carlist.CarIconManager;

import org.simple.eventbus.EventBus;

import app.diag.CarSoftManager;

public class CarIconDownloadAdapter extends BaseQuickAdapter<CarIcon, BaseViewHolder> {

    /**
     * Style codes for setButtonState, whose cases 1 to 6 match these values;
     * updateProgressWithCount also passes the bare numbers 7 and 8, which have no named field
     * here.
     */
    public static int stateUpgrade = 1;
    public static int stateDownload = 2;
    public static int stateRenew = 3;
    public static int stateWaiting = 4;
    public static int stateStart = 5;
    public static int stateLoading = 6;

    /**
     * Singleton that the delete flow asks to reload icons for serialNo, and whose presence the
     * download button checks before starting a download.
     */
    public CarSoftManager downloadManager;

    public Context context;
    public ExpiredClickListener expiredListener;


    /**
     * Badge backgrounds chosen in convert by the first letter of the name: index 0 for A D G J M P
     * S V Y, index 1 for B E H K N Q T W Z, and index 2 for anything else.
     */
    public int[] mIcons = {R.drawable.bg_red, R.drawable.bg_orange, R.drawable.bg_blue};

    /**
     * Running character offsets shared across the loop iterations in convert; arrayListPosition is
     * reset at the start of every highlighted row.
     */
    public int arrayListPosition = 0;
    public int arrayListPositionX = 0;


    /**
     * Device serial read once from preferences; it prefixes the task key in the delete flow and is
     * sent in statistics and icon reloads.
     */
    public String serialNo;

    public CarIconDownloadAdapter(Context context) {
        // Starts with an empty list; rows arrive later through the base adapter's data methods.
        super(com.us.evtavo.R.layout.soft_down_mian_list_item, new ArrayList<>());
        this.context = context;
        serialNo = PreferenceHelper.getInstance(context).getString("serialNo");
        downloadManager = CarSoftManager.getInstance();
    }


    /**
     * Asks for confirmation, then on OK removes the task, files and stored record on an io thread
     * and refreshes the list on the main thread.
     */
    public void showDeleteDialog(CarIcon carSoft, int position) {
        BaseDialog deleteNormalDialog = new MessageDialog(context);
        String diaLogTitle = context.getString(R.string.dialog_content_delthissoftfile, carSoft.getName());
        deleteNormalDialog.setMessage(diaLogTitle);
        deleteNormalDialog.setAlphaOnClickListener(com.us.thinkdiag.plus.R.string.ok, true, (v) -> {
            Observable.create(new ObservableOnSubscribe<Object>() {
                        @Override
                        public void subscribe(@io.reactivex.rxjava3.annotations.NonNull ObservableEmitter<Object> emitter) throws Throwable {
                            // A disposed emitter skips everything, so onComplete never runs and no
                            // reload happens.
                            if (emitter.isDisposed()) {
                                return;
                            }
                            // The pending task is removed before files are deleted, so a running
                            // download is not left writing into the deleted path.
                            DownloadTask task = OkDownload.getInstance().getTask(serialNo + carSoft.getVersionDetailId());
                            if (task != null) {
                                task.remove();
                            }
                            CarIconManager carIconManager = CarIconManager.getInstance(BaseApplication.getContext());
                            FileUtils2.deleteFile(carSoft.getVehiclePath());
                            String diagnoseSoftPackageId = carSoft.getSoftPackageId();
                            // The parent package id wins when it is non-empty: a row with soft
                            // package "X" and parent "Y" deletes the stored record for "Y".
                            String packageId = diagnoseSoftPackageId;
                            if (!TextUtils.isEmpty(carSoft.getPsoftPackageId())) {
                                packageId = carSoft.getPsoftPackageId();
                            }
                            carIconManager.deleteSoft(carSoft.getSerialNo(), packageId);
                            // The in-memory row is reset so the next bind shows the Download style
                            // instead of Launch.
                            carSoft.setIsDownload(false);
                            carSoft.setVehiclePath("");
                            emitter.onNext(true);
                            emitter.onComplete();
                        }
                    }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(Object o) {

                        }

                        // Failures are swallowed, so the list is neither reloaded nor redrawn.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            // Reload and redraw happen only after the background work has
                            // completed, and both run on the main thread.
                            downloadManager.reloadIconsAsync(serialNo);
                            notifyDataSetChanged();
                        }
                    });

        });
        // Cancel has no listener, so no deletion happens.
        deleteNormalDialog.setBetaOnClickListener(com.us.thinkdiag.plus.R.string.cancel, true, null);
        deleteNormalDialog.show();
    }

    public void setExpiredListener(ExpiredClickListener expiredListener) {
        this.expiredListener = expiredListener;
    }

    public void clear() {

    }

    @Override
    public void convert(BaseViewHolder holder, CarIcon carSoft) {
        // inputIndex is a comma list in which the first entry is an absolute offset and each later
        // entry adds itself plus one to the running offset. For example "0,1,2" colours characters
        // 0, 2 and 5 red. Empty entries are skipped and do not move the offset.
        if (!TextUtils.isEmpty(carSoft.getInputIndex())) {
            SpannableString spannableString = new SpannableString(carSoft.getName());
            arrayListPosition = 0;
            String[] arrayList = carSoft.getInputIndex().split(",");
            for (int i = 0; i < arrayList.length; i++) {
                String index = arrayList[i];
                if (!TextUtils.isEmpty(index)) {
                    arrayListPositionX = Integer.valueOf(index);
                    if (i > 0) {
                        arrayListPosition += (arrayListPositionX + 1);
                    } else {
                        arrayListPosition = arrayListPositionX;
                    }
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
                    spannableString.setSpan(colorSpan, arrayListPosition, arrayListPosition + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }
            holder.setText(com.us.evtavo.R.id.name, spannableString);
        } else {
            holder.setText(com.us.evtavo.R.id.name, carSoft.getName());
        }
        // The hot marker is visible only for a positive hot-model value.
        if (carSoft.getHotModel() > 0) {
            holder.setVisible(com.us.evtavo.R.id.iv_hot, true);
        } else {
            holder.setVisible(com.us.evtavo.R.id.iv_hot, false);
        }
        String name = carSoft.getName();
        // The badge shows the first character of the name, and its background follows the letter
        // groups in mIcons, so "BMW" gets mIcons[1] and a lowercase initial falls to mIcons[2].
        String str = name.substring(0, 1);
        holder.setText(com.us.evtavo.R.id.icon_name, str);

        if ("A D G J M P S V Y".contains(str)) {
            holder.setBackgroundResource(com.us.evtavo.R.id.icon_name, mIcons[0]);
        } else if ("B E H K N Q T W Z".contains(str)) {
            holder.setBackgroundResource(com.us.evtavo.R.id.icon_name, mIcons[1]);
        } else {
            holder.setBackgroundResource(com.us.evtavo.R.id.icon_name, mIcons[2]);
        }
        // The expiry line is hidden for EOBD2, DEMO and AUTOSEARCH packages, compared
        // case-insensitively, and for free-type rows. Plus devices also hide it when the plus end
        // time is "0" and otherwise show the motor end date. Other devices always show
        // getFreeUseEndTimeData.
        if (carSoft.getSoftPackageId().equalsIgnoreCase("EOBD2") ||
                carSoft.getSoftPackageId().equalsIgnoreCase("DEMO") ||
                carSoft.getSoftPackageId().equalsIgnoreCase("AUTOSEARCH") || carSoft.isFreeType()) {
            holder.setGone(com.us.evtavo.R.id.free_time, true);
        } else {
            if (DeviceTypeUtils.isPlusDevice()) {
                if (carSoft.getPlusEndTime().equals("0")) {
                    holder.setGone(com.us.evtavo.R.id.free_time, true);
                } else {
                    holder.setText(com.us.evtavo.R.id.free_time, context.getString(R.string.expired_date) + ":" +
                            carSoft.getFreeUseEndTimeDataMotor());
                    holder.setGone(com.us.evtavo.R.id.free_time, false);
                }
            } else {
                holder.setText(com.us.evtavo.R.id.free_time, context.getString(R.string.expired_date) + ":" +
                        carSoft.getFreeUseEndTimeData());
                holder.setGone(com.us.evtavo.R.id.free_time, false);
            }
        }

        holder.setText(com.us.evtavo.R.id.version_code, carSoft.getVersionNo() + " | " + DeviceUtils2.formatFileSize(carSoft.getFileSize()));

        DownloadProgressButton dpb = (DownloadProgressButton) holder.getView(com.us.evtavo.R.id.tCarDownload);
        // Tag and associated object are rewritten on every bind, which is what lets older
        // listeners on a recycled button detect that the row changed.
        dpb.setTag(carSoft.getVersionDetailId());
        dpb.setAssociatedObject(carSoft);
        // Expired rows always take the renew style; when isFree is 1 only the button text changes
        // to the free label.
        if (carSoft.isExpired()) {
            setButtonState(dpb, stateRenew);
            if (carSoft.getIsFree() == 1) {
                dpb.setCurrentText(context.getString(R.string.free));

            }
        } else {
            if (carSoft.getIsDownload()) {//是否是下载过的
                // When compareVersion returns true, an existing task is followed and the Upgrade
                // style is shown if there is none; when it returns false, the button takes the
                // hidden waiting style.
                if (StringUtils.compareVersion(carSoft.getVersionNo(), carSoft.getMaxversion())) {//判断版本
                    DownloadTask task = OkDownload.getInstance().getTask(carSoft.getSerialNo() + carSoft.getVersionDetailId());
                    if (task != null) {
                        task.register(new TaskProgressListener(carSoft.getSerialNo() + carSoft.getVersionDetailId() + carSoft.getName().toUpperCase(), dpb));
                        updateProgress(dpb, task.progress);
                        int status = task.progress.status;
                        // The task is removed only after the button has been painted from its
                        // progress, so the next bind finds no task for statuses 8 and 9.
                        if (status == 8 || status == 9) {
                            task.remove();
                        }
                    } else {
                        setButtonState(dpb, stateUpgrade);
                    }
                } else {
                    setButtonState(dpb, stateWaiting);
                }
            } else {//没有下载过的 初始化设置
                // For rows not yet downloaded, a task in status 8 or 9 is removed first, but the
                // local reference stays non-null, so that task is still registered and painted
                // once on this bind.
                DownloadTask task = OkDownload.getInstance().getTask(carSoft.getSerialNo() + carSoft.getVersionDetailId());
                if (task != null) {
                    int status = task.progress.status;
                    if (status == 8 || status == 9) {
                        task.remove();
                    }
                }
                if (task != null) {
                    String tag = carSoft.getSerialNo() + carSoft.getVersionDetailId() + carSoft.getName().toUpperCase();
                    task.register(new TaskProgressListener(tag, dpb));
                    updateProgress(dpb, task.progress);
                } else {//没有下载过的 初始化设置
                    setButtonState(dpb, stateDownload);
                }
            }
        }
        holder.getView(com.us.evtavo.R.id.tCarDownload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network the only effect is an event with code 146; no statistics are
                // sent and no download starts.
                if (!NetworkUtils3.isNetworkAvailable(BaseApplication.getContext())) {
                    // report the missing network through the event bus
                    postCommonEvent(146, null);
                    return;
                }
                reportStatistics(carSoft);
                if (carSoft != null) {
                    if (carSoft.isExpired()) {
                        // The context is cast to Activity here and in the row click, so this
                        // adapter needs an Activity context.
                        if (DeviceTypeUtils.needsSafeRenew()) {
                            SafeRenewUtil.showSafeRenewDialog((Activity) context, 1);
                        } else {
                            if (expiredListener != null) {
                                expiredListener.onExpiredClick(carSoft);
                            }
                        }
                    } else {
                        if (downloadManager != null) {
                            // The listener passed here uses the same tag format as in convert, so
                            // its callbacks pass the tag check for this row.
                            AutoDownloadManager.getInstance(BaseApplication.getContext()).downSoft(carSoft, serialNo, new TaskProgressListener(carSoft.getSerialNo() + carSoft.getVersionDetailId() + carSoft.getName().toUpperCase(), dpb));
                        }
                        // Every row with the same version detail id is redrawn when the task does
                        // not yet carry this row's tag, so convert registers a listener and the
                        // button shows progress.
                        for (int i = 0; i < getData().size(); i++) {
                            if (getData().get(i).getVersionDetailId().equals(carSoft.getVersionDetailId())) {
                                DownloadTask task = OkDownload.getInstance().getTask(carSoft.getSerialNo() + carSoft.getVersionDetailId());
                                if (task != null) {
                                    if (!task.hasTag(carSoft.getSerialNo() + carSoft.getVersionDetailId() + carSoft.getName().toUpperCase())) {
                                        notifyItemChanged(i);
                                    }
                                }
                            }
                        }
                    }

                }
            }
        });
        // A row click sends statistics with no network check. Expired rows go to the listener
        // without the safe-renew check that the button uses, and only downloaded rows navigate,
        // debounced by FastClickUtil.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportStatistics(carSoft);

                if (carSoft.isExpired()) {
                    if (expiredListener != null) {
                        expiredListener.onExpiredClick(carSoft);
                    }
                } else {
                    if (carSoft.getIsDownload()) {
                        if (!FastClickUtil.isFastClick()) {
                            // An empty maintenance package id uses plain navigation; otherwise the
                            // fixed extra data "14" is passed along with the package id.
                            if (TextUtils.isEmpty(DiagnoseConstants.MAINTENANCE_SOFT_PACKAGE_ID)) {
                                new DiagnoseNavigatorImpl().navigateTo((Activity) context,
                                        carSoft.getSoftPackageId());
                            } else {
                                String jsonData = "14";
                                new DiagnoseNavigatorImpl().navigate((Activity) context, carSoft.getSoftPackageId(),
                                        jsonData);
                            }
                        }
                    }
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The adapter position minus header rows gives the data index.
                showDeleteDialog(carSoft, holder.getLayoutPosition() - getHeaderLayoutCount());
                return true;
            }
        });

    }

    /**
     * Wraps a code and payload in a CommonEvent that is always marked successful and posts it on
     * the default simple EventBus.
     */
    public final void postCommonEvent(int code, Object data) {
        CommonEvent<Object> commonEvent = new CommonEvent<>();
        commonEvent.setEventType(code);
        commonEvent.setSuccessful(true);
        commonEvent.setData(data);
        EventBus.getDefault().post(commonEvent);
    }


    /**
     * Each callback that repaints first recomputes the tag from the button's current CarIcon. A
     * listener created for one row stays bound to its button even after that button is rebound to
     * another row, so this check keeps stale callbacks away.
     */
    public class TaskProgressListener extends DownloadListener {

        public DownloadProgressButton button;

        public TaskProgressListener(Object tag, DownloadProgressButton button) {
            super(tag);
            this.button = button;
        }

        @Override
        public String getCarName() {
            // Returns an empty string when no CarIcon is attached yet.
            CarIcon carSoftAssociated = (CarIcon) button.getAssociatedObject();
            if (carSoftAssociated == null) {
                return "";
            }
            return carSoftAssociated.getName();
        }

        @Override
        public void zipFail(Progress progress) {
            String tag = (String) this.tag;
            CarIcon carSoftAssociated = (CarIcon) button.getAssociatedObject();
            if (carSoftAssociated != null && tag.equals(carSoftAssociated.getSerialNo() + carSoftAssociated.getVersionDetailId() + carSoftAssociated.getName().toUpperCase())) {
                updateProgress(button, progress);
            }
        }

        @Override
        public void zipFinish(Progress progress) {
            String tag = (String) this.tag;
            CarIcon carSoftAssociated = (CarIcon) button.getAssociatedObject();
            if (carSoftAssociated != null && tag.equals(carSoftAssociated.getSerialNo() + carSoftAssociated.getVersionDetailId() + carSoftAssociated.getName().toUpperCase())) {
                // After unzipping, the row is marked downloaded and its max version is set to the
                // current version, so later binds take the downloaded branch.
                carSoftAssociated.setIsDownload(true);
                carSoftAssociated.setMaxversion(carSoftAssociated.getVersionNo());
                updateProgress(button, progress);
            }
        }

        @Override
        public void startProgress(Progress progress, int done, int total) {
            String tag = (String) this.tag;
            CarIcon carSoftAssociated = (CarIcon) button.getAssociatedObject();
            if (carSoftAssociated != null && tag.equals(carSoftAssociated.getSerialNo() + carSoftAssociated.getVersionDetailId() + carSoftAssociated.getName().toUpperCase())) {
                // This is the only callback that forwards done and total counts, which only status
                // 7 uses.
                updateProgressWithCount(button, progress, done, total);
            }
        }

        @Override
        public void startUnZip(Progress progress) {
            String tag = (String) this.tag;
            CarIcon carSoftAssociated = (CarIcon) button.getAssociatedObject();
            if (carSoftAssociated != null && tag.equals(carSoftAssociated.getSerialNo() + carSoftAssociated.getVersionDetailId() + carSoftAssociated.getName().toUpperCase())) {
                updateProgress(button, progress);
            }
        }

        @Override
        public void onStart(Progress progress) {
            String tag = (String) this.tag;
            CarIcon carSoftAssociated = (CarIcon) button.getAssociatedObject();
            if (carSoftAssociated != null && tag.equals(carSoftAssociated.getSerialNo() + carSoftAssociated.getVersionDetailId() + carSoftAssociated.getName().toUpperCase())) {
                updateProgress(button, progress);
            }
        }

        @Override
        public void onRemove(Progress progress) {
        }

        @Override
        public void onProgress(Progress progress) {
            String tag = (String) this.tag;
            CarIcon carSoftAssociated = (CarIcon) button.getAssociatedObject();
            if (carSoftAssociated != null && tag.equals(carSoftAssociated.getSerialNo() + carSoftAssociated.getVersionDetailId() + carSoftAssociated.getName().toUpperCase())) {
                updateProgress(button, progress);
            }
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            // The stack trace is printed even when the tag no longer matches this button's row.
            if (throwable != null) throwable.printStackTrace();
            String tag = (String) this.tag;
            CarIcon carSoftAssociated = (CarIcon) button.getAssociatedObject();
            if (carSoftAssociated != null && tag.equals(carSoftAssociated.getSerialNo() + carSoftAssociated.getVersionDetailId() + carSoftAssociated.getName().toUpperCase())) {
                updateProgress(button, progress);
            }
        }

        @Override
        public void onFinish(File file, Progress progress) {
        }

    }


    /**
     * Passes zero counts, so status 7 keeps whatever percentage the button already shows.
     */
    public void updateProgress(DownloadProgressButton button, Progress progress) {
        updateProgressWithCount(button, progress, 0, 0);
    }

    public void updateProgressWithCount(DownloadProgressButton button, Progress progress, int done, int total) {
        // Events arriving after the hosting activity is destroyed are dropped before any view is
        // touched.
        if (DeviceUtils2.isActivityDestroyed(context)) {
            return;
        }
        // Switches on progress.status, where the Progress constants sit beside the bare codes 6 to
        // 9 that other code in the app reports on the same field.
        switch (progress.status) {
            case Progress.NONE:
            case Progress.PAUSE:
                // Style 8 gives the pause look, then the fraction becomes a percentage, for
                // example 0.42 shows 42, with continue as the text.
                setButtonState(button, 8);
                button.setProgressText("", progress.fraction * 100);
                button.setState(DownloadProgressButton.STATE_PAUSE);
                button.setCurrentText(context.getString(com.us.evtavo.R.string.download_continue));
                break;
            case Progress.WAITING:
                setButtonState(button, 7);
                // Style 7 resets progress to 0, and a non-zero fraction is then truncated, so
                // 0.375 shows 37.
                if (progress.fraction != 0) {
                    button.setProgressText("", (int) (progress.fraction * 100));
                }
                break;
            case Progress.LOADING:
            case 6:
                button.setState(DownloadProgressButton.STATE_DOWNLOADING);
                button.setProgressText("", progress.fraction * 100);
                button.setVisibility(View.VISIBLE);
                break;
            case Progress.ERROR:
                button.setVisibility(View.VISIBLE);
                button.setState(DownloadProgressButton.STATE_NORMAL);
                button.setCurrentText(context.getString(com.us.thinkdiag.plus.R.string.retry));
                break;
            case Progress.FINISH:
                button.setState(DownloadProgressButton.STATE_NORMAL);
                button.setState(DownloadProgressButton.STATE_DOWNLOADING);
                button.setVisibility(View.VISIBLE);
                button.setProgressText("", 0);
                button.setEnabled(false);
                break;
            case 7:
                button.setEnabled(false);
                button.setState(DownloadProgressButton.STATE_NORMAL);
                button.setState(DownloadProgressButton.STATE_DOWNLOADING);
                button.setVisibility(View.VISIBLE);
                // Integer percentage from counts, for example 3 of 8 gives 37; both counts must be
                // non-zero, which also rules out division by zero.
                if (done != 0 && total != 0) {
                    button.setProgressText("", done * 100 / total);
                }
                break;
            case 8:
                // Status 8 hides the button by way of stateWaiting.
                setButtonState(button, stateWaiting);
                break;
            case 9:
                // Status 9 shows the waiting text first, then switches to the normal state with
                // the retry label.
                setButtonState(button, stateLoading);
                button.setVisibility(View.VISIBLE);
                button.setState(DownloadProgressButton.STATE_NORMAL);
                button.setCurrentText(context.getString(com.us.thinkdiag.plus.R.string.retry));
                break;
            default:
                break;
        }
    }

    public final void reportStatistics(CarIcon carSoft) {
        // A single seconds timestamp is stored globally as KEY_START_ID and also sent as both
        // start id and current time.
        long timeUnixs = System.currentTimeMillis() / 1000;
        ApplicationConfig.KEY_START_ID = String.valueOf(timeUnixs);
        MessageBean messageBeanAside = new MessageBean();
        Map<String, String> params = new HashMap<>();
        params.put("key_diagnose_make", carSoft.getSoftPackageId());
        params.put("key_start_id", String.valueOf(timeUnixs));
        params.put("key_diagnose_access_mode", "手动");
        params.put("key_diagnose_expire", String.valueOf(carSoft.isExpired()));
        params.put("key_user_devices", serialNo);
        params.put("key_current_times", String.valueOf(timeUnixs));
        messageBeanAside.saveChildMessage(params);
        StatisticsUtils.click("key_diagnose_software_start", messageBeanAside);
    }

    /**
     * Implemented by the host to handle expired rows when renewal does not go through the
     * safe-renew dialog.
     */
    public interface ExpiredClickListener {
        void onExpiredClick(CarIcon carSoft);
    }


    /**
     * Every style first resets the text colour to white and re-enables the button; callers that
     * need a disabled button must disable it after this call. Style 4 hides the button, 6 changes
     * only text and visibility, 8 keeps the existing text, and any unknown value gets just the
     * reset.
     */
    public void setButtonState(DownloadProgressButton button, int style) {
        //同一控制按鈕顏色。文字颜色
        button.setTextColor(context.getResources().getColor(com.evtavo.minozo.R.color.white));
        button.setEnabled(true);
        switch (style) {

            case 1:
                //升级功能
                button.setVisibility(View.VISIBLE);
                button.setState(DownloadProgressButton.STATE_NORMAL);
                button.setCurrentText(context.getString(com.us.thinkdiag.plus.R.string.tab_menu_upgrade));
                break;
            case 2:
                button.setVisibility(View.VISIBLE);
                button.setState(DownloadProgressButton.STATE_NORMAL);
                button.setCurrentText(context.getString(R.string.share_download));
                break;
            case 3:
                button.setVisibility(View.VISIBLE);

                button.setState(DownloadProgressButton.STATE_RENEW);
                button.setCurrentText(context.getString(R.string.soft_renew));
                break;
            case 4:
                button.setVisibility(View.INVISIBLE);
                button.setCurrentText(context.getString(com.us.thinkdiag.plus.R.string.waiting_loading));
                break;
            case 5:
                button.setState(DownloadProgressButton.STATE_DOWNLOADING);
                button.setProgressText("", 0);
                button.setVisibility(View.VISIBLE);
                button.setCurrentText(context.getString(com.us.thinkdiag.plus.R.string.waiting_loading));
                break;
            case 6:
                button.setVisibility(View.VISIBLE);
                button.setCurrentText(context.getString(com.us.thinkdiag.plus.R.string.waiting_loading));
                break;

            case 7:
                button.setState(DownloadProgressButton.STATE_PAUSE);
                button.setProgressText("", 0);
                button.setCurrentText(context.getString(com.us.thinkdiag.plus.R.string.waiting_loading));
                button.setVisibility(View.VISIBLE);
                break;
            case 8:
                button.setState(DownloadProgressButton.STATE_PAUSE);
                button.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }

    }

}
