/*
 * Lists the car software packages for the device serial number kept in preferences, and drives
 * each row's download button from download-task progress. initData reads the serial number,
 * restores stored download tasks and gives the adapter its icons from the CarSoftManager
 * singleton. While binding a row, the adapter picks a button state from expiry, the download flag,
 * a version check and any task keyed by serialNo plus versionDetailId. SelnoNoListener instances
 * pass task callbacks to updateProgressState. onDestroyView unregisters them from every task
 * before the view goes away.
 */
package com.renvenix.diagnose.activity.shop;

import com.evratix.common.base.BaseApplication;
import com.evratix.thinksnsplus.utils.AutoDownloadManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.DiagnoseNavigatorImpl;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.widget.dialog.DownloadProgressButton;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.utils.FastClickUtil;

import prefs.PreferenceHelper;

import java.io.File;
import java.util.ArrayList;

import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.StringUtils2;

import app.diag.CarSoftManager;

public class AllRestSoftFragment extends TSFragment {


    public RecyclerView recyclerView;
    /**
     * Read from preferences in initData; it prefixes every download task key, so serial "S1" with
     * versionDetailId "42" looks up task "S142".
     */
    public String serialNo;
    public CarSoftManager presenter;

    /**
     * The values 1 to 5 match case labels in setButtonState, which also takes 7 for a waiting row.
     */
    public static int STATE_UPGRADE = 1;
    public static int STATE_UPGRADE_APK = 2;
    public static int STATE_RENEW = 3;
    public static int STATE_HIDDEN = 4;
    public static int STATE_DOWNLOAD = 5;
    public static int STATE_PAUSED = 6;

    public static AllRestSoftFragment newInstance(Bundle args) {
        AllRestSoftFragment fragment = new AllRestSoftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String setCenterTitle() {
        return getString(com.evratix.common.R.string.download_soft_view);
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public int setLeftImg() {
        return com.us.thinkdiag.plus.R.mipmap.topbar_white;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_download_soft;
    }



    @Override
    public void initData() {
        serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        presenter = CarSoftManager.getInstance();
        setCenterTextColor(com.renvenix.baselib.R.color.title_color);
        // Rebuilds tasks from the records the download manager has stored, before any row is
        // bound, so getTask in convert can find downloads that were started earlier.
        OkDownload.restore(DownloadManager.getInstance().getAll());
        // The adapter starts with an empty list and only shows rows once setNewData runs below.
        CarIconAdapter adapter = new CarIconAdapter();
        recyclerView.setAdapter(adapter);
        // Needs arguments, as newInstance sets them. With "flag", the list comes straight from
        // getIconsByType(serialNo). Otherwise the adapter gets carIcons while
        // reloadIconsAsync runs.
        if (getArguments().containsKey("flag")) {
            adapter.setNewData(presenter.getIconsByType(serialNo));
        } else {
            presenter.reloadIconsAsync(serialNo);
            adapter.setNewData(presenter.carIcons);
        }

    }

    @Override
    public void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(false);
        // Up to ten off-screen rows are kept already bound, and coming back to them does not call
        // convert again, so their registered listeners keep serving them.
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onDestroyView() {
        // Walks every known task, not only those for this list, and removes just the
        // SelnoNoListener instances, which hold row holders; other listeners stay registered.
        for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
            // Copies the listeners first so that unRegister does not change the collection being
            // looped over.
            for (DownloadListener listener : new ArrayList<>(task.listeners.values())) {
                if (listener instanceof SelnoNoListener) {
                    task.unRegister(listener);
                }
            }
        }
        // Listeners are detached before the base class tears the view down, while the holders they
        // reference still belong to this fragment.
        super.onDestroyView();
    }


    /**
     * Binds one CarIcon per row and attaches click handlers; the row's versionDetailId tag is what
     * SelnoNoListener checks before it touches the row.
     */
    public class CarIconAdapter extends BaseQuickAdapter<CarIcon, BaseViewHolder> {

        /**
         * Background images for the one-letter badge, chosen in turn by row position.
         */
        public int[] iconColors = new int[]{com.evratix.common.R.mipmap.car_icon_yellow, com.evratix.common.R.mipmap.car_icon_red, com.evratix.common.R.mipmap.car_icon_gren};

        public CarIconAdapter() {
            super(R.layout.soft_down_mian_list_item, new ArrayList<CarIcon>());
        }

        @Override
        public void convert(final BaseViewHolder holder, final CarIcon item) {
            // The badge shows the first character of the name, so the name must be non-empty.
            holder.setText(R.id.icon_name, item.getName().substring(0, 1));
            // Header rows are subtracted before taking the remainder, so with no header the fifth
            // row (position 4) gets 4 % 3 = 1, the second image.
            holder.setBackgroundResource(R.id.icon_name, iconColors[(holder.getLayoutPosition() - getHeaderLayoutCount()) % 3]);
            holder.setText(R.id.name, item.getName());
            holder.setText(R.id.free_time, item.getFreeUseEndTimeData());

            holder.setText(R.id.version_code, item.getVersionNo() + " | " + DeviceUtils2.formatFileSize(item.getFileSize()));
            // Set before any listener is registered below, so callbacks arriving for this row
            // compare against the version bound now.
            holder.itemView.setTag(R.id.download, item.getVersionDetailId());
            // Button precedence: expired shows renew; otherwise a downloaded item either follows
            // its task, shows upgrade, or hides the button when the version check fails; an item
            // not downloaded follows its task or shows the upgrade-apk state.
            if (item.isExpired()) {
                setButtonState(holder, getRenewState());
            } else if (item.getIsDownload()) {
                if (StringUtils2.isVersionSupported(item.getVersionNo(), item.getMaxversion())) {
                    // Key is serialNo and versionDetailId joined with no separator, the same form
                    // used for the lookup in the not-downloaded branch.
                    DownloadTask task = OkDownload.getInstance().getTask(serialNo + item.getVersionDetailId());
                    if (task != null) {
                        // register keys listeners by their tag, so rebinding a recycled row never
                        // adds a second listener for the same version. The new listener replaces
                        // the earlier one and follows this holder.
                        task.register(new SelnoNoListener(item.getVersionDetailId(), holder, item));
                        updateDownloadProgress(holder, task.progress);
                    } else {
                        setButtonState(holder, getUpgradeState());
                    }
                } else {
                    setButtonState(holder, getHiddenState());
                }
            } else {
                DownloadTask task = OkDownload.getInstance().getTask(serialNo + item.getVersionDetailId());
                if (task != null) {
                    task.register(new SelnoNoListener(item.getVersionDetailId(), holder, item));
                    updateDownloadProgress(holder, task.progress);
                } else {
                    setButtonState(holder, getUpgradeApkState());
                }
            }
            // The button either opens renewal for expired items or starts the download through
            // AutoDownloadManager with a fresh listener bound to this holder.
            holder.getView(R.id.tCarDownload).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.isExpired()) {
                        // Renewal opens SoftDetailActivity with is_renew set and request code
                        // 1000.
                        startActivityForResult(new Intent(getActivity(), SoftDetailActivity.class).putExtra("is_renew", true), 1000);
                    } else {
                        AutoDownloadManager.getInstance(BaseApplication.getContext()).downSoft(item, serialNo, new SelnoNoListener(item.getVersionDetailId(), holder, item));
                    }

                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row tap on an expired item also opens renewal; a tap on an item not yet
                    // downloaded does nothing.
                    if (item.isExpired()) {
                        startActivityForResult(new Intent(getActivity(), SoftDetailActivity.class).putExtra("is_renew", true), 1000);
                    } else {
                        if (item.getIsDownload()) {
                            // Drops taps that FastClickUtil reports as too quick, so one burst of
                            // taps navigates only once.
                            if (FastClickUtil.isFastClick()) return;
                            new DiagnoseNavigatorImpl().navigateTo(getFragmentActivity(AllRestSoftFragment.this), item.getSoftPackageId());
                        }
                    }
                }
            });

        }
    }


    /**
     * These getters return the current values of the non-final state fields, so a reassigned field
     * changes what convert shows.
     */
    public static int getRenewState() {
        return STATE_RENEW;
    }

    public static int getUpgradeState() {
        return STATE_UPGRADE;
    }

    public static int getUpgradeApkState() {
        return STATE_UPGRADE_APK;
    }

    public static int getHiddenState() {
        return STATE_HIDDEN;
    }

    /**
     * Static access to the fragment's mActivity, used by the row click handler to navigate.
     */
    public static Activity getFragmentActivity(AllRestSoftFragment instance) {
        return instance.mActivity;
    }

    /**
     * Passes zero counts, so for status 7 the percentage text is left as it was; only
     * startProgress supplies real counts.
     */
    public void updateDownloadProgress(BaseViewHolder holder, Progress progress) {
        updateProgressState(holder, progress, 0, 0);
    }

    public void updateProgressState(BaseViewHolder holder, Progress progress, int progress2, int max) {
        DownloadProgressButton tCarDownload = holder.getView(R.id.tCarDownload);
        // Maps the task status to the button: named Progress statuses first, then the extra
        // numeric statuses 6 to 9 that the listener callbacks may deliver.
        switch (progress.status) {
            case Progress.NONE:
                setButtonState(holder, STATE_DOWNLOAD);
                break;
            case Progress.WAITING:
                setButtonState(holder, 7);
                break;
            case Progress.LOADING:
            case 6:
                tCarDownload.setState(DownloadProgressButton.STATE_DOWNLOADING);
                // The fraction is scaled and truncated, so 0.456 shows as 45.
                tCarDownload.setProgressText("", (int) (progress.fraction * 100));
                tCarDownload.setVisibility(View.VISIBLE);
                break;
            case Progress.ERROR:
                tCarDownload.setVisibility(View.VISIBLE);
                tCarDownload.setState(DownloadProgressButton.STATE_NORMAL);
                tCarDownload.setCurrentText(getString(com.us.thinkdiag.plus.R.string.retry));
                break;
            case Progress.FINISH:
                setButtonState(holder, STATE_HIDDEN);
                break;
            case 7:
                tCarDownload.setState(DownloadProgressButton.STATE_NORMAL);
                tCarDownload.setState(DownloadProgressButton.STATE_DOWNLOADING);
                tCarDownload.setVisibility(View.VISIBLE);
                // The percentage is updated only when both counts are non-zero; 30 of 120 gives 30
                // * 100 / 120 = 25 with integer division.
                if (progress2 != 0 && max != 0) {
                    tCarDownload.setProgressText("", progress2 * 100 / max);
                }
                break;
            case 8:
                setButtonState(holder, STATE_HIDDEN);
                break;
            // Hiding first and then making the button visible again leaves it shown in the normal
            // state with the retry text.
            case 9:
                setButtonState(holder, STATE_HIDDEN);
                tCarDownload.setVisibility(View.VISIBLE);
                tCarDownload.setState(DownloadProgressButton.STATE_NORMAL);
                tCarDownload.setCurrentText(getString(com.us.thinkdiag.plus.R.string.retry));
                break;
            // Any other status leaves the button exactly as it was.
            default:

                break;

        }
    }

    /**
     * Sets the button's visibility, style and text for a state value; values without a case, such
     * as 6, change nothing.
     */
    public void setButtonState(BaseViewHolder holder, int state) {
        DownloadProgressButton tCarDownload = holder.getView(R.id.tCarDownload);
        switch (state) {
            case 1:
                tCarDownload.setVisibility(View.VISIBLE);
                tCarDownload.setState(DownloadProgressButton.STATE_NORMAL);
                tCarDownload.setCurrentText(getString(com.us.thinkdiag.plus.R.string.tab_menu_upgrade));
                break;
            case 2:
                tCarDownload.setVisibility(View.VISIBLE);
                tCarDownload.setState(DownloadProgressButton.STATE_NORMAL);
                tCarDownload.setCurrentText(getString(com.evratix.common.R.string.upgrade_apk));
                break;
            case 3:
                //续费按钮
                tCarDownload.setVisibility(View.VISIBLE);
                tCarDownload.setState(DownloadProgressButton.STATE_RENEW);
                tCarDownload.setCurrentText(getString(com.evratix.common.R.string.soft_renew));
                break;
            case 4:
                //隐藏按钮
                tCarDownload.setVisibility(View.GONE);
                break;
            case 5:
                tCarDownload.setState(DownloadProgressButton.STATE_DOWNLOADING);
                tCarDownload.setProgressText("", 0.0F);
                tCarDownload.setVisibility(View.VISIBLE);
                break;
            // Waiting shows the pause style with zero progress and the waiting text.
            case 7:
                tCarDownload.setState(DownloadProgressButton.STATE_PAUSE);
                tCarDownload.setProgressText("", 0.0F);
                tCarDownload.setCurrentText(getString(com.us.thinkdiag.plus.R.string.waiting_loading));
                tCarDownload.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Listener tagged with a versionDetailId. It updates only the holder it was built with, and
     * only when its tag equals the versionDetailId currently bound to that holder's row.
     */
    public class SelnoNoListener extends DownloadListener {

        public CarIcon icon;
        public BaseViewHolder holder;

        public SelnoNoListener(Object tag, BaseViewHolder holder, CarIcon icon) {
            super(tag);
            this.holder = holder;
            this.icon = icon;
        }

        @Override
        public void onStart(Progress progress) {
            // The tag must be a String; if the row has no download tag, equals returns false and
            // the row is left alone.
            String versionDetailId = (String) tag;
            String tag2 = (String) holder.itemView.getTag(R.id.download);
            if (versionDetailId.equals(tag2)) {
                updateDownloadProgress(holder, progress);
            }
        }

        @Override
        public void onProgress(Progress progress) {
            String versionDetailId = (String) tag;
            String tag2 = (String) holder.itemView.getTag(R.id.download);
            if (versionDetailId.equals(tag2)) {
                updateDownloadProgress(holder, progress);
            }
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
            String versionDetailId = (String) tag;
            String tag2 = (String) holder.itemView.getTag(R.id.download);
            if (versionDetailId.equals(tag2)) {
                updateDownloadProgress(holder, progress);
            }
        }

        /**
         * Nothing changes on the row when the file finishes; later updates come from the unzip
         * callbacks.
         */
        @Override
        public void onFinish(File file, Progress progress) {
        }

        @Override
        public void onRemove(Progress progress) {
        }

        @Override
        public void startUnZip(Progress progress) {
            String versionDetailId = (String) tag;
            String tag2 = (String) holder.itemView.getTag(R.id.download);
            if (versionDetailId.equals(tag2)) {
                updateDownloadProgress(holder, progress);
            }
        }

        @Override
        public void startProgress(Progress progress, int progress2, int max) {
            String versionDetailId = (String) tag;
            String tag2 = (String) holder.itemView.getTag(R.id.download);
            if (versionDetailId.equals(tag2)) {
                updateProgressState(holder, progress, progress2, max);
            }
        }

        @Override
        public void zipFail(Progress progress) {
            String versionDetailId = (String) tag;
            String tag2 = (String) holder.itemView.getTag(R.id.download);
            if (versionDetailId.equals(tag2)) {
                updateDownloadProgress(holder, progress);
            }
        }

        @Override
        public void zipFinish(Progress progress) {
            String versionDetailId = (String) tag;
            String tag2 = (String) holder.itemView.getTag(R.id.download);
            // Compares against the listener's own icon rather than the row tag, so the model is
            // updated even after the row has been rebound to another item.
            if (versionDetailId.equals(icon.getVersionDetailId())) {
                if (icon != null) {
                    // The icon is marked downloaded and its maxversion set to its current version,
                    // so the next bind of this item takes the downloaded branch in convert.
                    icon.setIsDownload(true);
                    icon.setMaxversion(icon.getVersionNo());
                }
                // The view is refreshed only if the row still shows this version.
                if (versionDetailId.equals(tag2)) {
                    updateDownloadProgress(holder, progress);
                }
            }
        }
    }


}
