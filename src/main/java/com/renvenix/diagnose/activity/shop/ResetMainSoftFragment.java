/*
 * Lists maintenance and reset diagnostic software packages as a three-column grid of cards, and
 * drives their download, unpacking and launch. initData reads the serial number from preferences,
 * restores saved OkDownload tasks and fills the adapter from CarSoftManager. For each row, convert
 * picks a button state from the purchase, expiry, download and version fields, and reattaches a
 * ProgressListener to any existing download task. That listener forwards Progress updates into
 * updateZipProgress, which maps each status onto applyButtonState. Clicks lead to purchase
 * details, renewal, a new download or handleIconSelected, which starts diagnosis. The toolbar's
 * right button starts or pauses every download, and EventBus events reload the cached list.
 */
package com.renvenix.diagnose.activity.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ui.recycler.anim.ListItemAnimator;

import router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenix.diagnose.Activity.downloadsoft.DiagSelnoNoActvitiy;
import com.renvenix.diagnose.activity.sn.SnListActivity;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.widget.dialog.DownloadProgressButton;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import prefs.PreferenceHelper;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import app.carlist.CarIconManager;
import app.device.DiagnoseNavigatorImpl;
import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.FileUtils2;
import app.diagnose.config.NetworkUtils3;
import app.diagnose.config.StringUtils2;
import com.renvenix.diagnose.widget.dialog.BaseDialog;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.diagnose.widget.dialog.DiagTipDialog;
import app.network3.DataRepository;
import app.diag.CarSoftManager;
import com.evratix.thinksnsplus.utils.AutoDownloadManager;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.baseproject.utils.SpannableStringUtil;
import com.evratix.common.base.BaseApplication;
import com.evratix.common.utils.MLog;
import com.evratix.common.utils.SharePreferenceUtils;
import com.evratix.common.utils.UIUtils;
import com.evratix.thinksnsplus.SnRegsterDialog;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.utils.DemoTpmsUtils;
import com.evratix.thinksnsplus.utils.Diag2RenewUtil;
import com.evratix.thinksnsplus.utils.SafeRenewUtil;
import com.fenrerix.video.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ResetMainSoftFragment extends TSFragment {
    /**
     * Shared CarSoftManager singleton, assigned in initData; receiveEvent and the delete
     * confirmation use it to refresh the icon cache.
     */
    public CarSoftManager softManager;
    /**
     * Button-state codes passed as the state argument of applyButtonState; they match its cases
     * 0x1 to 0x6, while updateZipProgress also passes the literals 7 and 8.
     */
    private static int STATE_UPGRADE = 0x1;
    private static int STATE_DOWNLOAD = 0x2;
    private static int STATE_RENEW = 0x3;
    private static int STATE_OPEN = 0x4;
    private static int STATE_PAUSED = 0x5;
    private static int STATE_VISIBLE = 0x6;
    private int lastStatus;
    /**
     * Adapter built in initData; the bulk start and pause methods return early while it is null
     * and read or refresh only this instance.
     */
    public CarIconAdapter adapter;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @Inject
    public DataRepository dataRepository;
    /**
     * Device serial read from the "serialNo" preference; when empty, clicks open the SN register
     * dialog, setRightImg returns 0, and convert shows every row as openable unless the device is
     * a safe device.
     */
    public String serialNo;
    private int retryCount;
    /**
     * 0 means the next right-toolbar click starts all downloads; 1 means it pauses them.
     */
    private int pauseState = 0;

    /**
     * Last icon passed to handleIconSelected; on SN type 1 and safe devices, zipFinish relaunches
     * this icon rather than the one just unpacked, and does nothing while it is still null.
     */
    private CarIcon selectedIcon;
    /**
     * Set in initData when any icon in iconList has isPurchased "1"; it decides whether the right
     * toolbar button is shown.
     */
    private boolean hasPurchased = false;
    /**
     * Full list from getIconsByType; toSoftDtoList and checkFirstIconPurchase read it even when
     * the grid shows localIcons.
     */
    public List<CarIcon> iconList = null;
    /**
     * Empty list shown to SN type 1 devices that CarIconManager does not report as activated;
     * nothing here adds to it.
     */
    private List<CarIcon> localIcons = new ArrayList<>();

    private int pendingCount = 0;

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public String setCenterTitle() {
        return getString(R.string.repair_maintenance);
    }

    @Override
    public int getBodyLayoutId() {
        return com.us.evtavo.R.layout.activity_download_soft;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    /**
     * receiveEvent checks these arguments for the "flag" key to decide how it reloads the icons.
     */
    public static ResetMainSoftFragment newInstance(Bundle bundle) {
        ResetMainSoftFragment fragment = new ResetMainSoftFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View rootView) {
        // Dependency injection runs before the list is set up, so dataRepository is filled before
        // any later method can read it.
        AppApplication.ComponentHolder.getComponent().inject(this);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // Three columns per row; hasFixedSize is false, so the grid can resize as its contents
        // change.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.setHasFixedSize(false);
        // 增加缓存大小
        mRecyclerView.setItemViewCacheSize(10);
        // 启用绘制缓存
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Animates the row changes that follow setNewData and notifyDataSetChanged.
        mRecyclerView.setItemAnimator(new ListItemAnimator());
    }

    @Override
    public void initData() {
        serialNo = PreferenceHelper.from(mActivity).getString("serialNo");
        softManager = CarSoftManager.getInstance();
        setCenterTextColor(R.color.title_color);
        // Rebuilds OkDownload tasks from the download database, so the getTask lookups in convert
        // can find downloads started in earlier sessions; this must happen before the adapter
        // binds any rows.
        OkDownload.restore(DownloadManager.getInstance().getAll());
        DownloadManager.getInstance().getFinished();
        adapter = new CarIconAdapter();
        mRecyclerView.setAdapter(adapter);
        // Safe devices and the remaining device types get the full list, and SN type 1 devices get
        // it only once activated, otherwise an empty grid.
        iconList = CarSoftManager.getInstance().getIconsByType(serialNo);
        if (DeviceTypeUtils.isSafeDevice()) {
            adapter.setNewData(iconList);
        } else if (DeviceTypeUtils.isSnType1()) {
            if (CarIconManager.getInstance(mActivity).isActivated()) {
                adapter.setNewData(iconList);
            } else {
                adapter.setNewData(localIcons);
            }
        } else {
            adapter.setNewData(iconList);
        }

        // Stops at the first purchased icon; it scans iconList even when the grid shows
        // localIcons, so the toolbar button can appear above an empty grid.
        for (CarIcon carIcon : iconList) {
            if ("1".equals(carIcon.getIsPurchased())) {
                hasPurchased = true;
                break;
            }
        }
        if (hasPurchased) {
            mToolbarRight.setVisibility(View.VISIBLE);
        } else {
            mToolbarRight.setVisibility(View.GONE);
        }
    }


    /**
     * Runs on event 128: installs a fresh adapter filled through getIconsByKey instead of
     * getIconsByType; the adapter field keeps the earlier instance, which bulk start and pause
     * still use.
     */
    private void loadAdapterData() {
        CarIconAdapter iconAdapter = new CarIconAdapter();
        mRecyclerView.setAdapter(iconAdapter);
        List<CarIcon> iconList_ = CarSoftManager.getInstance().getIconsByKey(serialNo);
        iconAdapter.setNewData(iconList_);
    }

    @Override
    public void setRightClick() {
        if (pauseState == 0) {
            pauseState = 1;
            mToolbarRight.setCompoundDrawables(null, null, UIUtils.getCompoundDrawables(getContext(), R.mipmap.pic_pause), null);
            startAllDownloads();
        } else {
            pauseState = 0;
            mToolbarRight.setCompoundDrawables(null, null, UIUtils.getCompoundDrawables(getContext(), R.mipmap.pic_down), null);
            pauseAllDownloads();
        }
    }

    @Override
    public int setRightImg() {
        serialNo = PreferenceHelper.from(mActivity).getString("serialNo");
        if (StringUtils2.isEmpty(serialNo)) {
            return 0;
        } else {
            return R.mipmap.pic_down;
        }
    }

    @Override
    public int setLeftImg() {
        return com.zenmeno.core.R.mipmap.topbar_white;
    }

    public void startAllDownloads() {
        if (adapter == null) {
            return;
        }

        // Read again here, so the queue uses the preference value current at the moment of the
        // click.
        String serialNo = PreferenceHelper.from(getContext()).getString("serialNo");

        // Queueing runs on the io scheduler, and the grid is refreshed on the main thread only
        // when at least one download was queued; errors are dropped by the empty onError.
        Observable.fromCallable(
                        () -> queueIconsForDownload(serialNo)
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Boolean flag) {
                        if (flag) {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Walks the adapter's current rows and skips any icon with no versionDetailId or an expired
     * licence; purchase state is not checked. A downloaded icon is queued only when
     * isNewerVersion(versionNo, maxversion) holds, and one not yet downloaded is always queued.
     * zipFinish copies versionNo into maxversion, so a finished package compares equal and is
     * skipped. No listener is passed; the later notifyDataSetChanged reruns convert, which finds
     * each new task and registers a ProgressListener for its row.
     */
    private Boolean queueIconsForDownload(String serialNo) throws Exception {
        ArrayList<CarIcon> infos = (ArrayList<CarIcon>) adapter.getData();
        if (infos == null || infos.isEmpty()) {
            return false;
        }

        boolean hasRunTask = false;

        for (int i = 0; i < infos.size(); i++) {
            CarIcon icon = infos.get(i);

            if (StringUtils2.isEmpty(icon.getVersionDetailId()) || icon.isExpired()) {
                continue;
            }

            // 判断是否有更新包
            if (icon.getIsDownload()) {
                if (StringUtils2.isNewerVersion(icon.getVersionNo(), icon.getMaxversion())) {
                    AutoDownloadManager.getInstance(BaseApplication.getContext()).downSoft(icon, serialNo, null);
                    hasRunTask = true;
                }
            } else {
                AutoDownloadManager.getInstance(BaseApplication.getContext()).downSoft(icon, serialNo, null);
                hasRunTask = true;
            }
        }
        return hasRunTask;
    }

    /**
     * Pauses every OkDownload task, including any not shown in this grid, then refreshes the rows
     * so they rebind to the paused progress.
     */
    public void pauseAllDownloads() {
        if (adapter == null) {
            return;
        }
        Observable.fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        OkDownload.getInstance().pauseAll();
                        return true;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Boolean flag) {
                        if (flag) {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10003 && resultCode == Activity.RESULT_OK) {
            String softPackageID = data.getStringExtra("s_p_id");
            new DiagnoseNavigatorImpl().navigateTo(mActivity, softPackageID);
            mActivity.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches download listeners when the fragment is destroyed, so progress callbacks stop
        // reaching this fragment's view holders.
        OkDownload.getInstance().removeListener();
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent commonEvent) {
        if (commonEvent == null) {
            return;
        }
        if (commonEvent.isSuccessful()) {
            int eventType = commonEvent.getEventType();
            if (eventType == 132) {
                if (getArguments().containsKey("flag")) {
                    softManager.updateIconsCache(serialNo);
                    iconList = CarSoftManager.getInstance().getIconsByType(serialNo);
                    adapter.setNewData(iconList);
                } else {
                    softManager.updateIconsCache(serialNo);
                    adapter.setNewData(softManager.carIcons);
                }
            } else if (eventType == 128) {
                loadAdapterData();
            }
        }
    }

    /**
     * Passes zero unzip counters, so the status-7 branch leaves the progress text unchanged.
     */
    public void updateDownloadProgress(BaseViewHolder holder, Progress progress) {
        updateZipProgress(holder, progress, 0, 0);
    }

    /**
     * Returns early once the host activity has finished, because the holder's views may no longer
     * be on screen. NONE and PAUSE show a paused bar with a "continue" label; for example, a
     * fraction of 0.42 gives 42. LOADING and 6 show a live bar, and 8 switches the row to its open
     * label. ERROR and 9 show retry. FINISH and 7 show a disabled bar; in 7, zipInfo 3 of index 12
     * gives 3*100/12 = 25 by integer division.
     */
    public void updateZipProgress(BaseViewHolder holder, Progress progress, int zipInfo, int index) {
        if (DeviceUtils2.isActivityFinished(getActivity())) {
            return;
        }
        DownloadProgressButton tCarDownloadButton = holder.getView(com.us.evtavo.R.id.tCarDownload);
        switch (progress.status) {
            case Progress.NONE:
            case Progress.PAUSE:
                applyButtonState(holder, tCarDownloadButton, 8);
                tCarDownloadButton.setProgressText("", progress.fraction * 100);
                tCarDownloadButton.setState(DownloadProgressButton.STATE_PAUSE);
                tCarDownloadButton.setCurrentText(getString(R.string.download_continue));
                break;
            case Progress.ERROR:
                tCarDownloadButton.setVisibility(View.VISIBLE);
                tCarDownloadButton.setState(DownloadProgressButton.STATE_NORMAL);
                tCarDownloadButton.setCurrentText(getString(com.us.evtavo.R.string.retry));
                break;
            case Progress.LOADING:
            case 6:
                tCarDownloadButton.setState(DownloadProgressButton.STATE_DOWNLOADING);
                tCarDownloadButton.setProgressText("", progress.fraction * 100);
                tCarDownloadButton.setVisibility(View.VISIBLE);
                break;
            case 8:
                // STATE_OPEN hides this button and turns tv_open_money into the open label.
                applyButtonState(holder, tCarDownloadButton, STATE_OPEN);
                break;
            case Progress.WAITING:
                applyButtonState(holder, tCarDownloadButton, 7);
                // A zero fraction keeps the 0 progress and waiting label just set by
                // applyButtonState.
                if (progress.fraction != 0) {
                    tCarDownloadButton.setProgressText("", (int) (progress.fraction * 100));
                }
                break;
            case 9:
                applyButtonState(holder, tCarDownloadButton, STATE_VISIBLE);
                tCarDownloadButton.setVisibility(View.VISIBLE);
                tCarDownloadButton.setState(DownloadProgressButton.STATE_NORMAL);
                tCarDownloadButton.setCurrentText(getString(com.us.evtavo.R.string.retry));
                break;
            case Progress.FINISH:
                tCarDownloadButton.setState(DownloadProgressButton.STATE_NORMAL);
                tCarDownloadButton.setState(DownloadProgressButton.STATE_DOWNLOADING);
                tCarDownloadButton.setVisibility(View.VISIBLE);
                tCarDownloadButton.setProgressText("", 0.0F);
                tCarDownloadButton.setEnabled(false);
                break;
            case 7:
                tCarDownloadButton.setEnabled(false);
                tCarDownloadButton.setState(DownloadProgressButton.STATE_NORMAL);
                tCarDownloadButton.setState(DownloadProgressButton.STATE_DOWNLOADING);
                tCarDownloadButton.setVisibility(View.VISIBLE);
                // Both counters must be nonzero; this also avoids dividing by a zero index.
                if (zipInfo != 0 && index != 0) {
                    tCarDownloadButton.setProgressText("", zipInfo * 100 / index);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Every call first resets the text to white and re-enables the button, so a row disabled by
     * FINISH or status 7 becomes clickable again when it is bound with another state. Codes 0x1,
     * 0x2 and 0x3 give upgrade, download and renew labels; 0x4 hides the button for the open
     * label; 0x5 and 0x7 show an empty bar, 0x7 with a waiting label; 0x8 sets a paused bar whose
     * text the caller supplies; and 0x6 only makes it visible. It returns the button it was given.
     */
    public DownloadProgressButton applyButtonState(BaseViewHolder holder, DownloadProgressButton tCarDownloadButton, int state) {
        tCarDownloadButton.setTextColor(mActivity.getResources().getColor(com.zenmeno.core.R.color.white));
        tCarDownloadButton.setEnabled(true);
        switch (state) {
            case 0x2:
                tCarDownloadButton.setVisibility(View.VISIBLE);
                //开始下载
                tCarDownloadButton.setState(DownloadProgressButton.STATE_NORMAL);
                tCarDownloadButton.setCurrentText(getString(R.string.share_download));
                break;
            case 0x1:
                tCarDownloadButton.setVisibility(View.VISIBLE);
                tCarDownloadButton.setState(DownloadProgressButton.STATE_NORMAL);
                tCarDownloadButton.setCurrentText(getString(R.string.tab_menu_upgrade));
                break;
            case 0x4:
                tCarDownloadButton.setVisibility(View.GONE);
                // tv_open_money serves both as the price label and as this open label; convert
                // hides it at the start of every bind because holders are reused.
                holder.setVisible(com.us.evtavo.R.id.tv_open_money, true);
                holder.setTextColor(com.us.evtavo.R.id.tv_open_money, getColor(R.color.color_ad2b31));
                holder.setBackgroundResource(com.us.evtavo.R.id.tv_open_money, com.zenmeno.core.R.drawable.shape_button_corner_grey_4_bg);
                holder.setText(com.us.evtavo.R.id.tv_open_money, R.string.soft_open);
                break;
            case 0x5:
                tCarDownloadButton.setState(DownloadProgressButton.STATE_DOWNLOADING);
                tCarDownloadButton.setProgressText("", 0.0F);
                tCarDownloadButton.setVisibility(View.VISIBLE);
                break;
            case 0x7:
                tCarDownloadButton.setState(DownloadProgressButton.STATE_PAUSE);
                tCarDownloadButton.setProgressText("", 0.0F);
                tCarDownloadButton.setCurrentText(getString(R.string.waiting_loading));
                tCarDownloadButton.setVisibility(View.VISIBLE);
                break;
            case 0x8:
                tCarDownloadButton.setState(DownloadProgressButton.STATE_PAUSE);
                tCarDownloadButton.setVisibility(View.VISIBLE);
                break;
            case 0x3:
                tCarDownloadButton.setVisibility(View.VISIBLE);
                tCarDownloadButton.setState(DownloadProgressButton.STATE_RENEW);
                tCarDownloadButton.setCurrentText(getString(R.string.soft_renew));
                break;
            case 0x6:
                tCarDownloadButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        return tCarDownloadButton;
    }

    /**
     * Ties download callbacks to one icon and the holder that was bound when it was created. Each
     * callback acts only when its String tag equals serialNo + versionDetailId + the upper-cased
     * name; for serial "S1", id "42" and name "abc", that is "S142ABC". convert and
     * handleIconClick build tags the same way, so their listeners pass this check whenever carIcon
     * is set.
     */
    public class ProgressListener extends DownloadListener {
        private BaseViewHolder viewHolder;
        private CarIcon carIcon;

        public ProgressListener(Object tag, BaseViewHolder viewHolder, CarIcon carIcon) {
            super(tag);
            this.viewHolder = viewHolder;
            this.carIcon = carIcon;
        }

        /**
         * Points later progress updates at another holder, so a row that was rebound keeps showing
         * progress.
         */
        public void updateHolder(BaseViewHolder holder) {
            this.viewHolder = holder;
        }

        @Override
        public void onStart(Progress progress) {
            String tag0 = (String) this.tag;
            if (carIcon != null && tag0.equals(carIcon.getSerialNo() + carIcon.getVersionDetailId() + carIcon.getName().toUpperCase())) {
                updateDownloadProgress(viewHolder, progress);
            }
        }

        @Override
        public void onProgress(Progress progress) {
            String tag0 = (String) this.tag;
            if (carIcon != null && tag0.equals(carIcon.getSerialNo() + carIcon.getVersionDetailId() + carIcon.getName().toUpperCase())) {
                updateDownloadProgress(viewHolder, progress);
            }
        }

        @Override
        public void onError(Progress progress) {
            // Prints the stack trace when one exists, then shows the error status on the row.
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
            String tag0 = (String) this.tag;
            if (carIcon != null && tag0.equals(carIcon.getSerialNo() + carIcon.getVersionDetailId() + carIcon.getName().toUpperCase())) {
                updateDownloadProgress(viewHolder, progress);
            }
        }

        /**
         * Completing the download does not change the row; the unzip callbacks below take over.
         */
        @Override
        public void onFinish(File file, Progress progress) {

        }

        @Override
        public void startProgress(Progress progress, int zipInfo, int index) {
            String tag0 = (String) this.tag;
            if (carIcon != null && tag0.equals(carIcon.getSerialNo() + carIcon.getVersionDetailId() + carIcon.getName().toUpperCase())) {
                updateZipProgress(viewHolder, progress, zipInfo, index);
            }
        }

        @Override
        public void startUnZip(Progress progress) {
            String tag0 = (String) this.tag;
            if (carIcon != null && tag0.equals(carIcon.getSerialNo() + carIcon.getVersionDetailId() + carIcon.getName().toUpperCase())) {
                updateDownloadProgress(viewHolder, progress);
            }
        }

        @Override
        public void zipFinish(Progress progress) {
            String tag0 = (String) this.tag;
            if (carIcon != null && tag0.equals(carIcon.getSerialNo() + carIcon.getVersionDetailId() + carIcon.getName().toUpperCase())) {
                carIcon.setIsDownload(true);
                carIcon.setMaxversion(carIcon.getVersionNo());
                CarSoftManager.getInstance().updateIconsCache(serialNo);
                updateDownloadProgress(viewHolder, progress);
                if (DeviceTypeUtils.isSnType1() || DeviceTypeUtils.isSafeDevice()) {
                    applySelectedIcon(ResetMainSoftFragment.this, selectedIcon);

                } else {
                    new DiagnoseNavigatorImpl().navigateTo(ResetMainSoftFragment.getActivityForSafeRenew(ResetMainSoftFragment.this), carIcon.getSoftPackageId());
                }
            }
        }

        @Override
        public void zipFail(Progress progress) {
            String tag0 = (String) this.tag;
            if (carIcon != null && tag0.equals(carIcon.getSerialNo() + carIcon.getVersionDetailId() + carIcon.getName().toUpperCase())) {
                updateDownloadProgress(viewHolder, progress);
            }
        }

        @Override
        public void onRemove(Progress progress) {

        }
    }


    /**
     * Inner adapter: packageName is read from getActivity() when the adapter is built, so it must
     * be created while the fragment is attached, as in initData and loadAdapterData.
     */
    public class CarIconAdapter extends BaseQuickAdapter<CarIcon, BaseViewHolder> {
        public String packageName = getActivity().getPackageName();
        /**
         * Set from the item view on each bind; the delete dialog and the network check use it, so
         * it is filled before any row can be clicked.
         */
        private Context context;

        public CarIconAdapter() {
            super(com.us.evtavo.R.layout.mian_reset_item_check, new ArrayList());
        }

        @Override
        public void convert(BaseViewHolder holder, CarIcon carIcon) {
            context = holder.itemView.getContext();
            // Hidden first on every bind because recycled holders may still show the price or open
            // label from another icon.
            holder.setGone(com.us.evtavo.R.id.tv_open_money, true);
            String softId = carIcon.getSoftPackageId().toLowerCase(Locale.ROOT);
            // Looks up a mipmap named after the lower-cased package id plus "1", so "ABC" looks
            // for "abc1"; getIdentifier returns 0 when no such resource exists.
            int iconResId = ResetMainSoftFragment.this.getResources().getIdentifier(softId + "1", "mipmap", packageName);
            holder.setImageResource(butterknife.R.id.icon, iconResId);
            holder.setText(com.us.evtavo.R.id.car_name, carIcon.getName());
            // Shows the version and the formatted file size joined with " | ".
            holder.setText(com.us.evtavo.R.id.version_code, carIcon.getVersionNo() + " | " + DeviceUtils2.formatFileSize(carIcon.getFileSize()));
            DownloadProgressButton tCarDownloadButton = holder.getView(com.us.evtavo.R.id.tCarDownload);
            tCarDownloadButton.setBorderWidth(0);
            tCarDownloadButton.setShowBorder(false);
            tCarDownloadButton.setTag(carIcon.getVersionDetailId());
            tCarDownloadButton.setAssociatedObject(carIcon);

            // Purchase-based states apply only when a non-driver-serial device has a serial, or on
            // safe devices; otherwise every row shows open.
            if ((!DeviceTypeUtils.isDriverSerial() && !TextUtils.isEmpty(serialNo)) || DeviceTypeUtils.isSafeDevice()) {
                if ("1".equals(carIcon.getIsPurchased())) {
                    // Expired licences show renew, with the label replaced by the "free" text when
                    // isFree is 1.
                    if (carIcon.isExpired()) {
                        applyButtonState(holder, tCarDownloadButton, STATE_RENEW);
                        if (carIcon.getIsFree() == 1) {
                            //免费
                            tCarDownloadButton.setCurrentText(getString(R.string.free));
                        }

                    } else {
                        if (carIcon.getIsDownload()) {
                            // 判断是否有更新包
                            if (StringUtils2.isNewerVersion(carIcon.getVersionNo(), carIcon.getMaxversion())) {
                                // Tasks are looked up by the icon's serialNo plus versionDetailId,
                                // without the name that the listener tag adds; OkDownload keeps a
                                // task's listeners keyed by tag, so each rebind replaces the
                                // earlier listener for this icon and moves updates to the current
                                // holder.
                                DownloadTask task = OkDownload.getInstance().getTask(carIcon.getSerialNo() + carIcon.getVersionDetailId());
                                if (task != null) {
                                    String key = carIcon.getSerialNo() + carIcon.getVersionDetailId() + carIcon.getName().toUpperCase();
                                    task.register(new ProgressListener(key, holder, carIcon));
                                    updateDownloadProgress(holder, task.progress);
                                } else {
                                    applyButtonState(holder, tCarDownloadButton, STATE_UPGRADE);
                                }
                            } else {
                                applyButtonState(holder, tCarDownloadButton, STATE_OPEN);
                            }
                        } else {
                            // Not downloaded yet: a running or saved task is resumed on screen;
                            // otherwise the button offers a download.
                            DownloadTask task = OkDownload.getInstance().getTask(carIcon.getSerialNo() + carIcon.getVersionDetailId());
                            if (task != null) {
                                String key = carIcon.getSerialNo() + carIcon.getVersionDetailId() + carIcon.getName().toUpperCase();
                                task.register(new ProgressListener(key, holder, carIcon));
                                updateDownloadProgress(holder, task.progress);
                            } else {
                                applyButtonState(holder, tCarDownloadButton, STATE_DOWNLOAD);
                            }
                        }
                    }
                } else {
                    // Not purchased: the button is hidden, and tv_open_money shows the price in
                    // white on the log-in style background.
                    tCarDownloadButton.setVisibility(View.GONE);
                    holder.setGone(com.us.evtavo.R.id.tv_open_money, false);
                    holder.setTextColor(com.us.evtavo.R.id.tv_open_money, resolveColor(ResetMainSoftFragment.this, com.zenmeno.core.R.color.white));
                    holder.setBackgroundResource(com.us.evtavo.R.id.tv_open_money, com.zenmeno.core.R.drawable.shape_button_log_in_bg);
                    SpannableStringUtil.setUpMoneyText((TextView) holder.getView(com.us.evtavo.R.id.tv_open_money), carIcon.getPrice());
                }
            } else {

                applyButtonState(holder, tCarDownloadButton, STATE_OPEN);
            }
            // One listener serves the button, the price or open label and the whole card, so all
            // three follow the same click path.
            View.OnClickListener listener = (v) -> {
                handleIconClick(carIcon, holder);
            };
            holder.getView(com.us.evtavo.R.id.tCarDownload).setOnClickListener(listener);
            // Returning true consumes the long press after the delete dialog is requested.
            holder.itemView.setOnLongClickListener(v -> {
                showDeleteConfirm(carIcon, holder.getLayoutPosition());
                return true;
            });
            holder.getView(com.us.evtavo.R.id.tv_open_money).setOnClickListener(listener);
            holder.itemView.setOnClickListener(listener);
        }

        /**
         * After the user confirms, the work runs on an io thread: it removes the OkDownload task
         * under the fragment's serialNo plus versionDetailId, deletes the package files and its
         * CarIconManager record, and clears the icon's download flag and path. onComplete then
         * reloads the manager's cache asynchronously and rebinds, so the row falls back to
         * download.
         */
        public void showDeleteConfirm(CarIcon carIcon, int position) {
            BaseDialog builder = new MessageDialog(context);
            builder.setMessage(context.getString(R.string.dialog_content_delthissoftfile, carIcon.getName()));
            builder.setAlphaOnClickListener(R.string.ok, true, (v) -> {
                Observable.create(subscriber -> {
                    // Skips the deletion when the emitter was disposed before the work started.
                    if (subscriber.isDisposed()) {
                        return;
                    }
                    DownloadTask task = OkDownload.getInstance().getTask(serialNo + carIcon.getVersionDetailId());
                    if (task != null) {
                        task.remove();
                    }
                    CarIconManager iconDatabase = CarIconManager.getInstance(BaseApplication.getContext());
                    FileUtils2.deleteFile(carIcon.getVehiclePath());
                    iconDatabase.deleteSoft(carIcon.getSerialNo(), carIcon.getSoftPackageId());
                    carIcon.setIsDownload(false);
                    carIcon.setVehiclePath("");
                    subscriber.onNext(true);
                    subscriber.onComplete();
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Object>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull Object o) {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {
                                softManager.reloadIconsAsync(serialNo);
                                notifyDataSetChanged();
                            }
                        });
            });
            builder.setBetaOnClickListener(R.string.cancel, true, null);
            builder.show();
        }

        /**
         * 处理图标点击事件
         *
         * @param bean   点击的CarIcon
         * @param holder 点击的Viewholder
         */
        private void handleIconClick(CarIcon bean, BaseViewHolder holder) {
            // Checks run in order: no serial, driver serial, not purchased, expired, downloaded,
            // and finally a new download; driver-serial devices launch without any purchase or
            // expiry check.
            if (StringUtils2.isEmpty(serialNo)) {
                ResetMainSoftFragment.this.showSnRegisterDialog();
            } else if (DeviceTypeUtils.isDriverSerial()) {
                applySelectedIcon(ResetMainSoftFragment.this, bean);
            } else {
                if (bean != null) {
                    //判断是否购买
                    if (!bean.getIsPurchased().equals("1")) {
                        // Opens the soft detail route with flag 1, the soft id and the icon
                        // itself.
                        Router.getInstance().build("/soft/detail")
                                .withInt("flag", 1)
                                .withString("soft_id", bean.getSoftId())
                                .withSerializable("car", bean)
                                .navigation();
                    } else {
                        // 判断 是否过期
                        if (bean.isExpired()) {
                            // Safe devices and SN type 7 devices get their own renewal dialogs;
                            // any other device opens SoftDetailActivity in renew mode under
                            // request 1000.
                            if (DeviceTypeUtils.isSafeDevice()) {
                                SafeRenewUtil.showSafeRenewDialog(ResetMainSoftFragment.getActivityForDiagRenew(ResetMainSoftFragment.this), 1);
                            } else if (DeviceTypeUtils.isSnType7()) {
                                Diag2RenewUtil.showDiag2RenewDialog(ResetMainSoftFragment.getActivityForPurchase(ResetMainSoftFragment.this));
                            } else {
                                startActivityForResult(new Intent(getActivity(), SoftDetailActivity.class).putExtra("is_renew", true).putExtra("car", bean), 1000);
                            }
                        } else if (bean.getIsDownload()) {
                            // Ignores rapid repeat taps, so one diagnosis launch is not started
                            // twice.
                            if (FastClickUtil.isFastClick()) {
                                return;
                            }
                            // Safe devices return before the click statistic is recorded; SN type
                            // 1 and all other devices record "key_home_click_reset" with the
                            // package id.
                            if (DeviceTypeUtils.isSafeDevice()) {
                                applySelectedIcon(ResetMainSoftFragment.this, bean);
                                return;
                            } else if (DeviceTypeUtils.isSnType1()) {
                                applySelectedIcon(ResetMainSoftFragment.this, bean);
                            } else {
                                new DiagnoseNavigatorImpl().navigateTo(ResetMainSoftFragment.getActivityForDownload(ResetMainSoftFragment.this), bean.getSoftPackageId());
                            }
                            MessageBean messageBean = new MessageBean();
                            messageBean.setName(bean.getSoftPackageId());
                            StatisticsUtils.click("key_home_click_reset", messageBean);
                        } else {
                            // Check network connectivity before starting download
                            if (!NetworkUtils3.isNetworkConnected(context)) {
                                showSnackErrorMessage(ResetMainSoftFragment.this.getString(R.string.Network_error));
                                return;
                            }
                            if (softManager != null) {
                                // Create a progress listener for this item
                                ProgressListener progressListener = new ProgressListener(bean.getSerialNo() + bean.getVersionDetailId() + bean.getName().toUpperCase(), holder, bean);
                                // Start download through the SoftManager
                                AutoDownloadManager.getInstance(BaseApplication.getContext()).downSoft(
                                        bean,
                                        serialNo,
                                        progressListener);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Public accessors for the button-state codes.
     */
    public static int getStateUpgrade() {
        return STATE_UPGRADE;
    }

    public static int getStateDownload() {
        return STATE_DOWNLOAD;
    }

    public static int getStateRenew() {
        return STATE_RENEW;
    }

    public static int getStateOpen() {
        return STATE_OPEN;
    }

    /**
     * Static helper that resolves a color resource through the given fragment.
     */
    public static int resolveColor(ResetMainSoftFragment resetMainSoftFragment, int color) {
        return resetMainSoftFragment.getColor(color);
    }

    /**
     * Choice 1 opens SnListActivity with flag "1", choice 4 starts the demo through DemoTpmsUtils,
     * and any other choice does nothing.
     */
    public void showSnRegisterDialog() {
        SnRegsterDialog dialog = new SnRegsterDialog(mActivity, 1, position -> handleRegisterChoice(position));
        dialog.show();
    }

    private void handleRegisterChoice(int position) {
        if (position == 1) {
            startActivity(new Intent(mActivity, SnListActivity.class).putExtra("flag", "1"));
        } else if (position == 4) {
            DemoTpmsUtils.startDemo(mActivity);
        }
    }

    /**
     * Only the first icon is checked: an exact "0" in isPurchased opens the purchase dialog, while
     * a null or empty list, or any other value, does nothing.
     */
    private void checkFirstIconPurchase() {

        if (iconList == null || iconList.size() < 1) {
            return;
        }

        if ("0".equals(iconList.get(0).getIsPurchased())) {
            showPurchaseDialog();
        }
    }

    public void showPurchaseDialog() {
        // Dialog type 3; its callback goes to the pay screen.
        new DiagTipDialog(mActivity, 3, () -> startPayActivity()).show();
    }

    /**
     * Runs only while attached, and sends the whole iconList as DTOs under "listdata" with request
     * code 0x3E8, which is 1000, the same code the renew screen uses.
     */
    private void startPayActivity() {
        if (getActivity() != null) {
            Intent intent = new Intent(mActivity, PayActivity.class);
            intent.putExtra("listdata", (Serializable) toSoftDtoList());
            intent.putExtras(intent);
            startActivityForResult(intent, 0x3E8);
        }
    }

    /**
     * Converts every icon in iconList, purchased or not, and parses the price twice, into price
     * and orPrice; a null price throws NullPointerException and non-numeric text throws
     * NumberFormatException.
     */
    public List<X431PadDtoSoft> toSoftDtoList() {
        List<CarIcon> euiCarIcon = iconList;
        List<X431PadDtoSoft> dtoSofts = new ArrayList<>();
        for (int i = 0; i < euiCarIcon.size(); i++) {
            CarIcon carIcon = euiCarIcon.get(i);
            X431PadDtoSoft padDtoSoft = new X431PadDtoSoft();
            padDtoSoft.setSoftName(carIcon.getName());
            padDtoSoft.setPrice(Double.parseDouble(carIcon.getPrice()));
            padDtoSoft.setFileSize(carIcon.getFileSize());
            padDtoSoft.setSoftId(carIcon.getSoftId());
            padDtoSoft.setSoftPackageID(carIcon.getSoftPackageId());
            padDtoSoft.setVersionNo(carIcon.getVersionNo());
            padDtoSoft.icon = carIcon.getIcon();
            padDtoSoft.orPrice = Double.parseDouble(carIcon.getPrice());
            dtoSofts.add(padDtoSoft);
        }
        return dtoSofts;
    }

    /**
     * Static accessor for the current selection.
     */
    public static CarIcon getSelectedIcon(ResetMainSoftFragment resetMainSoftFragment) {
        return resetMainSoftFragment.selectedIcon;
    }

    /**
     * Static entry that lets ProgressListener and the adapter reach the private launch logic.
     */
    public static void applySelectedIcon(ResetMainSoftFragment resetMainSoftFragment, CarIcon carIcon) {
        resetMainSoftFragment.handleIconSelected(carIcon);
    }

    /**
     * A null icon is ignored. Otherwise the icon becomes the selection, and its package id and
     * isSend value are saved under "maintenance_package_id" and "currentResetSendStete". Only an
     * isSend of 1 sets IS_MAINTENANCE_DIAGNOSE, and the other branch leaves that flag as it was.
     * Both branches start diagnosis with arguments 3 and 0.
     */
    private void handleIconSelected(CarIcon carIcon) {
        if (carIcon == null) {
            return;
        }
        selectedIcon = carIcon;
        //保存IsSend
        SharePreferenceUtils.saveString(mActivity, "maintenance_package_id", carIcon.getSoftPackageId());
        SharePreferenceUtils.setInterger(mActivity, "currentResetSendStete", carIcon.getIsSend());
        int result = 0;
        if(carIcon.getIsSend().equals(1)){
            DiagnoseConstants.IS_MAINTENANCE_DIAGNOSE = true;
            MLog.d("dev","进入保养诊断软件->packId:"+carIcon.getSoftPackageId()+";is_send:"+carIcon.getIsSend());
            //当前车型为保养推送车型，则进入保养診斷
            result = DiagnoseNavigatorImpl.getInstance().startDiagWithArgs(mActivity, 3, 0);
        }else {
            MLog.d("dev","进入保养诊断软件->packId:"+carIcon.getSoftPackageId()+";is_send:"+carIcon.getIsSend());
            result = DiagnoseNavigatorImpl.getInstance().startDiagWithArgs(mActivity, 3, 0);
        }
        // A result of 0xA4 opens DiagSelnoNoActvitiy with "AUTOSEARCH"; it is started from the
        // host activity, so its result goes there and not to this fragment's onActivityResult.
        if (result == 0xA4) {
            Intent intent = new Intent(mActivity, DiagSelnoNoActvitiy.class);
            intent.putExtra("softPackageID", "AUTOSEARCH");
            mActivity.startActivityForResult(intent, 0x64);
        }
    }

    /**
     * Each of these static helpers returns the host activity captured by the base fragment.
     */
    public static Activity getActivityForSafeRenew(ResetMainSoftFragment resetMainSoftFragment) {
        return resetMainSoftFragment.mActivity;
    }

    public static Activity getActivityForPurchase(ResetMainSoftFragment resetMainSoftFragment) {
        return resetMainSoftFragment.mActivity;
    }

    public static Activity getActivityForDiagRenew(ResetMainSoftFragment resetMainSoftFragment) {
        return resetMainSoftFragment.mActivity;
    }


    public static Activity getActivityForDownload(ResetMainSoftFragment resetMainSoftFragment) {
        return resetMainSoftFragment.mActivity;
    }
}
