/*
 * Binds a list of vehicle software entries to rows, each showing the name with optional
 * red-highlighted characters, a lettered badge, version and size, and a download button. The
 * button's look comes from the entry's download flag and from any download task found under the
 * key serial number plus version detail id. When the network is up, a button tap asks
 * AutoDownloadManager to download with a DownloadProgressListener that redraws that same button.
 * Tapping a downloaded row opens diagnosis, and long-pressing one offers a deletion that runs on
 * an I/O thread and then reloads the icon list. All button drawing goes through
 * updateButtonByProgress and applyButtonState.
 */
package com.renvenix.diagnose.activity.shop;

import com.evratix.thinksnsplus.utils.AutoDownloadManager;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.widget.dialog.BaseDialog;
import com.renvenix.diagnose.widget.dialog.DownloadProgressButton;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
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

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.disposables.Disposable;

import prefs.PreferenceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.FileUtils2;
import app.diagnose.config.NetworkUtils3;

import app.carlist.CarIconManager;
import app.device.DiagnoseNavigatorImpl;
import app.diag.CarSoftManager;

import org.simple.eventbus.EventBus;

import executors.BackgroundExecutor;

import schedulers.IoSchedulers;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;

/**
 * Row adapter; convert runs each time a row is bound, so click listeners and download listeners
 * are attached again whenever a view is reused.
 */
public class ResetCarIconDownloadAdapter extends BaseQuickAdapter<CarIcon,BaseViewHolder> {

    public Context context;
    /**
     * Read once in the constructor from the "serialNo" preference; sent with statistics and with
     * the download request, and used as the task key prefix when deleting.
     */
    public String deviceSerialNo;
    public CarSoftManager dataManager;
    public OnCarIconClickListener callback;
    /**
     * Badge backgrounds, picked in convert by the group of the name's first letter: index 0 for A
     * D G J…, index 1 for B E H…, index 2 for everything else.
     */
    public int[] iconBackgrounds = {
                R.drawable.bg_red,
            R.drawable.bg_orange,
            R.drawable.bg_blue};
    /**
     * These values are the state codes handled by applyButtonState cases 1 to 6; that method also
     * accepts 7 and 8, which have no named constant here.
     */
    public static int  STATE_UPGRADE = 1;
    public static int  STATE_DOWNLOAD = 2;
    public static int  STATE_RENEW = 3;
    public static int  STATE_WAITING = 4;
    public static int  STATE_LOADING = 5;
    public static int  STATE_RETRY = 6;


    /**
     * Starts with an empty backing list, so rows appear only after data is supplied to the
     * adapter.
     */
    public ResetCarIconDownloadAdapter(Context context) {
        super(com.us.evtavo.R.layout.soft_down_mian_list_item, new ArrayList<>());
        this.context = context;
        this.deviceSerialNo = PreferenceHelper.getInstance(context).getString("serialNo");
        dataManager = CarSoftManager.getInstance();

    }
    public void clear() {
    }
    @Override
    public void convert(BaseViewHolder holder, CarIcon icon) {

        // The input index is a comma-separated list of offsets, and each offset colours one
        // character of the name red.
        if (!TextUtils.isEmpty(icon.getInputIndex())){
            SpannableString highlightDescription = new SpannableString(icon.getName());
            // highlightlocation and spanLen are instance fields reused as scratch, so resetting
            // the position here keeps one row's offsets from carrying into the next.
            highlightlocation=0;
            String[] numbers = icon.getInputIndex().split(",");
            for (int i = 0; i < numbers.length; i++) {
                String num = numbers[i];
                if (!TextUtils.isEmpty(num)) {
                    spanLen=Integer.valueOf(num);
                    // The first offset is absolute, and each later one counts from the character
                    // after the previous highlight, hence the extra 1: for "2,3" the highlights
                    // land at 2 and 2+3+1=6. An empty entry is skipped without adding that 1.
                    // Offsets must be numeric and inside the name, since Integer.valueOf and
                    // setSpan reject anything else.
                    if (i > 0) highlightlocation = highlightlocation + spanLen + 1;
                    else highlightlocation = highlightlocation + spanLen;
                    highlightDescription.setSpan(new ForegroundColorSpan(Color.RED), highlightlocation, highlightlocation + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            holder.setText(com.us.evtavo.R.id.name,highlightDescription);
        }else {
            holder.setText(com.us.evtavo.R.id.name, icon.getName());
        }
        if (icon.getHotModel()>0){
            holder.setVisible(com.us.evtavo.R.id.iv_hot,true);
        }else {
            holder.setVisible(com.us.evtavo.R.id.iv_hot,false);
        }
        // Takes the first character for the badge, so the name must be non-empty.
        String substring = icon.getName().substring(0,1);

        holder.setText(com.us.evtavo.R.id.icon_name,substring);
        // Membership is tested with String.contains on the spaced letter lists, so uppercase
        // letters rotate through the three colours every third letter. 'A' gets index 0, 'B' index
        // 1 and 'C' index 2, while lowercase letters and digits fall to index 2.
        if ("A D G J M P S V Y".contains(substring)){
            holder.setBackgroundResource(com.us.evtavo.R.id.icon_name, iconBackgrounds[0]);

        } else if ("B E H K N Q T W Z".contains(substring)){
            holder.setBackgroundResource(com.us.evtavo.R.id.icon_name, iconBackgrounds[1]);

        }else {
            holder.setBackgroundResource(com.us.evtavo.R.id.icon_name, iconBackgrounds[2]);

        }

        // The free-time view is hidden on every row.
        holder.setGone(com.us.evtavo.R.id.free_time,true);

        holder.setText(com.us.evtavo.R.id.version_code, icon.getVersionNo()+" | "+DeviceUtils2.formatFileSize(icon.getFileSize()));
        DownloadProgressButton button = holder.getView(com.us.evtavo.R.id.tCarDownload);

        // The tag and the associated CarIcon let later callbacks tell which entry this reused
        // button currently shows.
        button.setTag(icon.getVersionDetailId()); // 给按钮设置 tag
        button.setAssociatedObject(icon);
        // For downloaded entries, a true compareVersion(versionNo, maxversion) shows a running
        // task's progress, or the upgrade state when there is no task. Otherwise STATE_WAITING is
        // applied, which hides the button. Entries not yet downloaded show task progress or the
        // download state.
        if (icon.getIsDownload()){
            if (StringUtils.compareVersion(icon.getVersionNo(), icon.getMaxversion())) {
                // The task key is serial number plus version detail id. Listener tags also append
                // the upper-cased name, which is what DownloadProgressListener compares against
                // the button's current icon.
                DownloadTask downloadTask = OkDownload.getInstance().getTask(icon.getSerialNo()+icon.getVersionDetailId());
                if (downloadTask!=null) {
                    // 确保注入监听器
                    downloadTask.register(new DownloadProgressListener(icon.getSerialNo()+icon.getVersionDetailId()+icon.getName().toUpperCase(), button));
                    updateButtonProgress(button,downloadTask.progress);
                }else {
                    applyButtonState(button,STATE_UPGRADE);
                }
            }else {
                applyButtonState(button,STATE_WAITING);
            }
        }else {
            DownloadTask downloadTask = OkDownload.getInstance().getTask(icon.getSerialNo()+icon.getVersionDetailId());
            if (downloadTask!=null){
                // 确保注入普通按钮监听器
                String uniqueTag = icon.getSerialNo()+icon.getVersionDetailId()+icon.getName().toUpperCase();
                downloadTask.register(new DownloadProgressListener(uniqueTag, button));
                updateButtonProgress(button,downloadTask.progress);
            }else{
                applyButtonState(button,STATE_DOWNLOAD);
            }
        }
        // With no network, posts event 146 with null data and stops before any statistics or
        // download request.
        holder.getView(com.us.evtavo.R.id.tCarDownload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtils3.isNetworkConnected(BaseApplication.getContext())) {
                    postAdapterEvent(146,null);
                    return;
                }
                // Reported before the download begins, and again on every tap, including repeated
                // ones.
                reportSoftwareStart(icon);

                if (icon != null) {
                    // The download request is made only when the CarSoftManager instance is
                    // present; the new listener is tied to this button.
                    if (dataManager != null) {
                        AutoDownloadManager.getInstance(BaseApplication.getContext()).downSoft(
                                icon,
                                deviceSerialNo,
                                new DownloadProgressListener(icon.getSerialNo()+icon.getVersionDetailId()+icon.getName().toUpperCase(), button));
                    }

                    // Any row with the same version detail id whose task does not carry this row's
                    // listener tag is rebound, so convert registers a listener on that task.
                    for (int i = 0; i < getData().size(); i++) {
                        if (getData().get(i).getVersionDetailId().equals(icon.getVersionDetailId())) {
                            DownloadTask downloadTask = OkDownload.getInstance().getTask(icon.getSerialNo()+icon.getVersionDetailId());
                            if (downloadTask!=null
                                    &&!downloadTask.hasTag(icon.getSerialNo()+icon.getVersionDetailId()+icon.getName().toUpperCase())){
                                notifyItemChanged(i);
                            }
                        }
                    }
                }

            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The start is reported even for entries that are not downloaded, because the
                // download check comes after it.
                reportSoftwareStart(icon);
                // 只有已下载的车型才允许点击进入诊断
                if (!icon.getIsDownload()) {
                    return;
                }
                // Ignores taps that FastClickUtil reports as too close together, after the
                // download check has passed.
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                DiagnoseNavigatorImpl diagnoseNavigator = new DiagnoseNavigatorImpl();
                // context is cast to Activity here, so the adapter must be built with an Activity
                // for row taps to work; "14" is passed to the navigator as given.
                diagnoseNavigator.navigate((Activity) context, icon.getSoftPackageId(), "14");
            }
        });

        // 绑定长按事件（整个 Item 长按触发）
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            // The index passed on is the layout position minus the header rows, which is the
            // position within the data list.
            @Override
            public boolean onLongClick(View view) {
                // 只有已下载的车型才允许弹窗删除
                if (icon.getIsDownload()) {
                    // 触发弹窗，并传入当前的 icon 和它的索引位置
                    confirmDeleteFile(icon, holder.getLayoutPosition() - getHeaderLayoutCount());
                }
                // Returning true consumes the long press, so the item click listener does not
                // also run on release.
                return true;
            }
        });
    }

    /**
     * Passes 0 for both counts, so status 7 never writes a numeric percentage through this path.
     */
    public void updateButtonProgress(DownloadProgressButton button,  Progress progress) {
     updateButtonByProgress(button,progress, 0,0);
    }
    /**
     * Returns without change when storage is not ready. Otherwise it maps the task status to a
     * button look. Statuses 6 to 9 are numeric codes, and because switch labels must be distinct,
     * they differ from every named Progress status used here.
     */
    public void updateButtonByProgress(DownloadProgressButton downloadProgressButton, Progress progress,int currentPosition, int totalCount) {
        if (!DeviceUtils2.isStorageReady(context)) {
            return;
        }
        // 按下载任务状态刷新按钮
        switch (progress.status) {
                case Progress.NONE:
                case Progress.PAUSE:
                    // applyButtonState(8) sets the pause look; a fraction of 0.42 then shows as 42
                    // percent with the continue text.
                    applyButtonState(downloadProgressButton,8);
                    float pausePercent = progress.fraction * 100;
                    downloadProgressButton.setProgressText("", pausePercent);
                    downloadProgressButton.setState(DownloadProgressButton.STATE_PAUSE);
                    downloadProgressButton.setCurrentText(context.getString(com.us.evtavo.R.string.download_continue));
                    break;

                case Progress.WAITING:
                    applyButtonState(downloadProgressButton,7);
                    float currentPercent = progress.fraction * 100;
                    // applyButtonState(7) has just reset progress to 0, so a nonzero fraction is
                    // written back, truncated to an int: 0.375 becomes 37.
                    if (currentPercent != 0)
                        downloadProgressButton.setProgressText("", (int)currentPercent);
                    break;

                case Progress.LOADING:
                case 6:
                    downloadProgressButton.setState(DownloadProgressButton.STATE_DOWNLOADING);
                    float loadingPercent = progress.fraction * 100;
                    downloadProgressButton.setProgressText("", loadingPercent);
                    downloadProgressButton.setVisibility(View.VISIBLE);
                    break;

                case Progress.ERROR:
                    downloadProgressButton.setVisibility(View.VISIBLE);
                    downloadProgressButton.setState(DownloadProgressButton.STATE_NORMAL);
                    downloadProgressButton.setCurrentText(context.getString(com.us.thinkdiag.plus.R.string.retry));
                    break;

                // The button is disabled here and stays disabled until a later applyButtonState
                // call, which always re-enables it.
                case Progress.FINISH:
                    downloadProgressButton.setState(DownloadProgressButton.STATE_NORMAL);
                    downloadProgressButton.setState(DownloadProgressButton.STATE_DOWNLOADING);
                    downloadProgressButton.setVisibility(View.VISIBLE);
                    downloadProgressButton.setProgressText("", 0);
                    downloadProgressButton.setEnabled(false);
                    break;

                case 7:
                    downloadProgressButton.setEnabled(false);
                    downloadProgressButton.setState(DownloadProgressButton.STATE_NORMAL);
                    downloadProgressButton.setState(DownloadProgressButton.STATE_DOWNLOADING);
                    downloadProgressButton.setVisibility(View.VISIBLE);
                    // Integer percent of items: position 3 of 8 gives 300/8 = 37. The step is
                    // skipped when either count is 0, which also avoids dividing by zero.
                    if (currentPosition!=0&&totalCount!=0)
                        downloadProgressButton.setProgressText("",  currentPosition*100/totalCount);
                    break;

                // STATE_WAITING hides the button.
                case 8:
                    applyButtonState(downloadProgressButton,STATE_WAITING);
                    break;

                case 9:
                    applyButtonState(downloadProgressButton,STATE_RETRY);
                    downloadProgressButton.setVisibility(View.VISIBLE);
                    downloadProgressButton.setState(DownloadProgressButton.STATE_NORMAL);
                    downloadProgressButton.setCurrentText(context.getString(com.us.thinkdiag.plus.R.string.retry));
                    break;

                default:
                    break;
            }

    }

    /**
     * Each call first resets the text colour to white and enables the button, then applies the
     * case; an unknown state changes only those two.
     */
    public void applyButtonState(DownloadProgressButton btn, int state) {
        btn.setTextColor(context.getResources().getColor(com.evtavo.minozo.R.color.white));
        btn.setEnabled(true);
        switch (state) {
            case 1:
                btn.setVisibility(View.VISIBLE);
                btn.setState(DownloadProgressButton.STATE_NORMAL);
                btn.setCurrentText(context.getString(com.us.thinkdiag.plus.R.string.tab_menu_upgrade));
                break;
            case 2:
                btn.setVisibility(View.VISIBLE);
                btn.setState(DownloadProgressButton.STATE_NORMAL);
                btn.setCurrentText(context.getString(R.string.share_download));
                break;
            case 3:
                btn.setVisibility(View.VISIBLE);
                btn.setState(DownloadProgressButton.STATE_RENEW);
                btn.setCurrentText(context.getString(R.string.soft_renew));
                break;
            // Case 4 (STATE_WAITING) makes the button invisible but keeps its layout space.
            case 4:

                btn.setVisibility(View.INVISIBLE);
                btn.setCurrentText(context.getString(com.us.thinkdiag.plus.R.string.waiting_loading));
                break;
            case 5:
                btn.setState(DownloadProgressButton.STATE_DOWNLOADING);
                btn.setProgressText("", 0);
                btn.setVisibility(View.VISIBLE);
                btn.setCurrentText(context.getString(com.us.thinkdiag.plus.R.string.waiting_loading));
                break;
            case 6:
                btn.setVisibility(View.VISIBLE);
                btn.setCurrentText(context.getString(com.us.thinkdiag.plus.R.string.waiting_loading));
                break;
            case 7:
                btn.setState(DownloadProgressButton.STATE_PAUSE);
                btn.setProgressText("", 0);
                btn.setCurrentText(context.getString(com.us.thinkdiag.plus.R.string.waiting_loading));
                btn.setVisibility(View.VISIBLE);
                break;
            // Case 8 only switches to the pause look and keeps the current text, which callers set
            // afterwards.
            case 8:
                btn.setState(DownloadProgressButton.STATE_PAUSE);
                btn.setVisibility(View.VISIBLE);

                break;
        }
    }
    /**
     * Scratch fields used only while building a highlighted name in convert.
     */
    public int highlightlocation=0 ;
    public int spanLen=0 ;

    /**
     * Callback type for a tap on a CarIcon; setCallback stores the receiver in the callback field.
     */
    public interface OnCarIconClickListener {
        void onCarIconClick(CarIcon carIcon);
    }

    public void setCallback(OnCarIconClickListener callback) {
        this.callback = callback;
    }

    /**
     * Shows a confirmation dialog in which only the confirm button deletes; the cancel button just
     * closes it.
     */
    public void confirmDeleteFile(CarIcon icon, int originalPosition) {
        BaseDialog diagDialog = new MessageDialog(context);
        diagDialog.setMessage(context.getString(R.string.dialog_content_delthissoftfile, icon.getName()));
        diagDialog.setAlphaOnClickListener(com.us.thinkdiag.plus.R.string.ok, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 执行实际删除
                Observable.create(new ObservableOnSubscribe<Object>() {
                            @Override
                            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Throwable {
                                if (emitter.isDisposed()) {
                                    return;
                                }
                                // Keyed by the adapter's deviceSerialNo plus version detail id,
                                // whereas convert looks tasks up by the icon's own serial number.
                                DownloadTask downloadTask = OkDownload.getInstance().getTask(deviceSerialNo+icon.getVersionDetailId());
                                if (downloadTask!=null) {
                                    downloadTask.remove();
                                }
                                CarIconManager carIconManager = CarIconManager.getInstance(BaseApplication.getContext());
                                FileUtils2.deleteFile(icon.getVehiclePath());
                                // 1. 删除对应数据库记录
                               String softPackageId = icon.getSoftPackageId();
                                // A non-empty parent package id takes precedence over the package
                                // id for the database delete.
                                if (!TextUtils.isEmpty(icon.getPsoftPackageId()))
                                    softPackageId = icon.getPsoftPackageId();
                                carIconManager.deleteSoft(icon.getSerialNo(),softPackageId);
                                // 2. 更新内存中 CarIcon 的状态，标记为未下载并移除沙盒物理路径
                                icon.setIsDownload(false);
                                icon.setVehiclePath("");
                                // onComplete runs only when subscribe finishes without throwing;
                                // an exception goes to the empty onError, so the list is not
                                // reloaded.
                                emitter.onNext(true);
                                emitter.onComplete();
                            }
                        })
                        .subscribeOn(IoSchedulers.io())
                        .observeOn(BackgroundExecutor.mainThread())
                        .subscribe(new Observer<Object>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(Object obj) {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                                // Runs on the main thread; reloads the icons for this device and
                                // redraws all rows so the cleared download flag shows.
                                dataManager.reloadIconsAsync(deviceSerialNo);
                                notifyDataSetChanged();
                            }
                        });
            }
        });
        diagDialog.setBetaOnClickListener(com.us.thinkdiag.plus.R.string.cancel, true, null);
        diagDialog.show();
    }

    /**
     * Download callbacks tied to one button. Most handlers first check that the button's current
     * CarIcon still produces this listener's tag (serial, version detail id, upper-cased name), so
     * a reused button that now shows another entry is not redrawn.
     */
    public class DownloadProgressListener extends DownloadListener {

        public DownloadProgressButton button;
        /**
         * The tag must be a String, because the handlers cast it.
         */
        public DownloadProgressListener(Object tag, DownloadProgressButton button) {
            super(tag);
            this.button=button;
        }

        /**
         * Returns the name of the icon currently attached to the button, or an empty string when
         * none is attached.
         */
        @Override
        public String getCarName() {
            CarIcon icon = (CarIcon) button.getAssociatedObject();
            if (icon == null) {
                return ""; // 如果没有，返回一个空值
            } else {
                return icon.getName(); // 返回车型名称
            }
        }

        @Override
        public void onProgress(Progress progress) {

            String tag =  (String) this.tag;
            CarIcon currentIcon = (CarIcon) button.getAssociatedObject();

            if (currentIcon != null && tag.equals(currentIcon.getSerialNo() + currentIcon.getVersionDetailId() + currentIcon.getName().toUpperCase()))
                updateButtonProgress(button, progress);

        }

        @Override
        public void onError(Progress progress) {
            // Prints the cause if there is one, then draws the error status through the same tag
            // check as other updates.
            Throwable throwable = progress.exception;
            if (throwable != null)
                throwable.printStackTrace();
            String tag =  (String) this.tag;
            CarIcon currentIcon = (CarIcon) button.getAssociatedObject();

            if (currentIcon != null && tag.equals(currentIcon.getSerialNo() + currentIcon.getVersionDetailId() + currentIcon.getName().toUpperCase()))
                updateButtonProgress(button, progress);

        }

        @Override
        public void onFinish(File file, Progress progress) {

        }

        @Override
        public void onRemove(Progress progress) {

        }

        @Override
        public void onStart(Progress progress) {
            String tag =  (String) this.tag;
            CarIcon currentIcon = (CarIcon) button.getAssociatedObject();

            if (currentIcon != null && tag.equals(currentIcon.getSerialNo() + currentIcon.getVersionDetailId() + currentIcon.getName().toUpperCase())) {
                updateButtonProgress(button, progress);
            }
        }

        /**
         * The only handler that passes item counts on, which lets status 7 show a percentage.
         */
        @Override
        public void startProgress(Progress progress, int currentPosition, int totalCount) {
            String tag =  (String) this.tag;
            CarIcon currentIcon = (CarIcon) button.getAssociatedObject();

            if (currentIcon != null && tag.equals(currentIcon.getSerialNo() + currentIcon.getVersionDetailId() + currentIcon.getName().toUpperCase())) {
                updateButtonByProgress(button, progress,currentPosition,totalCount);

            }

        }

        @Override
        public void startUnZip(Progress progress) {
            String tag =  (String) this.tag;
            CarIcon currentIcon = (CarIcon) button.getAssociatedObject();

            if (currentIcon != null && tag.equals(currentIcon.getSerialNo() + currentIcon.getVersionDetailId() + currentIcon.getName().toUpperCase())) {
                updateButtonProgress(button, progress);

            }
        }

        @Override
        public void zipFinish(Progress progress) {
            String tag =  (String) this.tag;
            CarIcon currentIcon = (CarIcon) button.getAssociatedObject();

            if (currentIcon != null && tag.equals(currentIcon.getSerialNo() + currentIcon.getVersionDetailId() + currentIcon.getName().toUpperCase())) {
                // Marks the entry downloaded and sets maxversion to the installed version before
                // redrawing, so the next convert takes the downloaded branch.
                currentIcon.setIsDownload(true);
                currentIcon.setMaxversion(currentIcon.getVersionNo());
                updateButtonProgress(button, progress);

            }

        }

        @Override
        public void zipFail(Progress progress) {
            String tag =  (String) this.tag;
            CarIcon currentIcon = (CarIcon) button.getAssociatedObject();

            if (currentIcon != null && tag.equals(currentIcon.getSerialNo() + currentIcon.getVersionDetailId() + currentIcon.getName().toUpperCase())) {
                updateButtonProgress(button, progress);

            }

        }
    }

    /**
     * Wraps the code and data in a CommonEvent that is always marked successful, and posts it on
     * the default EventBus.
     */
    private void postAdapterEvent(int eventCode, Object data) {
        CommonEvent commonEvent = new CommonEvent();
        commonEvent.setEventType(eventCode);
        commonEvent.setSuccessful(true);
        commonEvent.setData(data);
        EventBus.getDefault().post(commonEvent);

    }

    /**
     * Stores the current epoch second in the global ApplicationConfig.KEY_START_ID. The same value
     * is sent as both start id and current time, together with the package id, the fixed manual
     * access mode and the device serial, under the "key_diagnose_software_start" click event.
     */
    private void reportSoftwareStart(CarIcon icon)
    {
        // Integer division drops the milliseconds: 12,345,678 ms becomes "12345".
        long timestamp = System.currentTimeMillis() / 1000;
        ApplicationConfig.KEY_START_ID=String.valueOf(timestamp);
        MessageBean messageBean = new MessageBean();
        Map<String, String> param = new HashMap<>();
        param.put("key_diagnose_make", icon.getSoftPackageId());
        param.put("key_start_id", String.valueOf(timestamp));
        param.put("key_diagnose_access_mode","手动");
        param.put("key_user_devices",deviceSerialNo);
        param.put("key_current_times", String.valueOf(timestamp));
        messageBean.saveChildMessage(param);
        StatisticsUtils.click("key_diagnose_software_start",messageBean);
    }
    /**
     * Static accessors that expose the adapter's fields and private helpers to code outside this
     * class.
     */
    public static CarSoftManager getDataManager(ResetCarIconDownloadAdapter resetCarIconDownloadAdapter) {
        return resetCarIconDownloadAdapter.dataManager;
    }
    public static Context getContext(ResetCarIconDownloadAdapter adapter){
        return adapter.context;
    }
    public static String getDeviceSerialNo(ResetCarIconDownloadAdapter adapter){
        return adapter.deviceSerialNo;
    }

    /**
     * Lets outside code reach the private postAdapterEvent with the same always-successful event.
     */
    public static void postAdapterEvent(ResetCarIconDownloadAdapter adapter, int eventCode, Object data){
        adapter.postAdapterEvent(eventCode,data);
    }

    public static void recordSoftStart(ResetCarIconDownloadAdapter adapter, CarIcon icon){
        adapter.reportSoftwareStart(icon);
    }
}
