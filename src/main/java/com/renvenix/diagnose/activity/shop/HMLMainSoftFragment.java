/*
 * Shows a list of purchasable diagnostic software packages and drives their download, upgrade,
 * renewal and launch from each row. The list comes from the CarSoftManager singleton, sorted on
 * the purchase flag and bound by HmlAdapter. Each row's DownloadProgressButton carries its CarIcon
 * and is updated by DownloadTaskListener callbacks, which go through updateButtonProgress into
 * setButtonState. The toolbar's right icon toggles between resuming every pending download through
 * downloadIcons and pausing every OkDownload task. In both cases the list is refreshed on the main
 * thread afterwards. The device serial number read from preferences decides whether a tap acts or
 * opens the registration dialog.
 */
package com.renvenix.diagnose.activity.shop;

import com.evratix.common.base.BaseApplication;
import com.evratix.thinksnsplus.utils.AutoDownloadManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.DiagnoseNavigatorImpl;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenix.diagnose.activity.sn.SnListActivity;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.widget.dialog.DownloadProgressButton;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.baseproject.utils.SpannableStringUtil;
import com.evratix.common.utils.StringUtils;
import com.evratix.thinksnsplus.SnRegsterDialog;
import com.evratix.thinksnsplus.utils.DemoTpmsUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import prefs.PreferenceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.StringUtils2;

import app.diag.CarSoftManager;

import schedulers.IoSchedulers;

import router.Router;

import executors.BackgroundExecutor;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

import app.diagnose.config.NetworkUtils3;

public class HMLMainSoftFragment extends TSFragment {
    public RecyclerView recyclerView;
    public HmlAdapter adapter;
    /**
     * Button-state codes handled by setButtonState. Cases 1 to 6 match these fields, and the
     * adapter also passes the unnamed codes 7 and 8. They are static, so every instance of the
     * fragment shares them.
     */
    public static int upgradeState = 1;//升级
    public static int shareDownloadState = 2;//完全版下载
    public static int renewState = 3;//续费
    public static int hiddenState = 4;//隐藏
    public static int waitingState = 5;//等待
    public static int retryState = 6;//重试
    /**
     * Serial number read from preferences in initView. When StringUtils2.isEmpty reports it empty,
     * every click handler opens the registration dialog instead of acting.
     */
    public String serialNo;
    public CarSoftManager carManager;
    @Override
    public boolean setStatusBarView() {
        return false;
    }

    /**
     * Sets up a vertical list, keeping up to 10 off-screen row views cached and animating item
     * changes with the default animator.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
    public static HMLMainSoftFragment newInstance(Bundle bundle) {
        HMLMainSoftFragment fragment = new HMLMainSoftFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_main_hml_soft;
    }

    /**
     * Needs recyclerView to have been assigned by initView before it runs. If the manager returns
     * null or an empty list, the adapter is still attached but has no rows.
     */
    @Override
    public void initData() {
        List<CarIcon> list = CarSoftManager.getInstance().getSystemIcons();
        adapter = new HmlAdapter();
        recyclerView.setAdapter(adapter);
        if (list != null && list.size() > 0) {
            // The comparator returns a positive value only when o2's purchase flag is numerically
            // greater than o1's, and 0 otherwise. Integer.valueOf throws NumberFormatException if
            // a flag is not a number.
            Collections.sort(list, new Comparator<CarIcon>() {
                @Override
                public int compare(CarIcon o1, CarIcon o2) {
                    if (Integer.valueOf(o2.getIsPurchased()) > Integer.valueOf(o1.getIsPurchased())) {
                        return Integer.valueOf(o2.getIsPurchased()).compareTo(Integer.valueOf(o1.getIsPurchased()));
                    }
                    return 0;
                }
            });
            adapter.setNewData(list);
        }
    }

    @Override
    public void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // Read once here; resumeDownloads reads the preference again rather than using this field.
        serialNo = PreferenceHelper.from(mActivity).getString("serialNo");
        carManager=CarSoftManager.getInstance();
        initRecyclerView();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Called on an IO thread by resumeDownloads. Only rows with a non-empty versionDetailId and an
     * unexpired service are considered. A row that is not downloaded is always queued. A
     * downloaded row is queued only when isVersionNewer says the server version beats the local
     * maxversion. For example, server "2.10" against local "2.05" queues it if that method ranks
     * 2.10 higher. Returns true if at least one download was handed to AutoDownloadManager, so the
     * caller knows to refresh the list.
     */
    public final Boolean downloadIcons(String serialNo) throws Exception {
        List<CarIcon> list = (ArrayList<CarIcon>) adapter.getData();
        // With no rows loaded there is nothing to download, and the caller skips the refresh.
        if (list == null || list.isEmpty()) {
            return false;
        }
        boolean downloadCondition = false;
        for (int i = 0; i < list.size(); i++) {
            CarIcon carIcon = list.get(i);
            if (!StringUtils2.isEmpty(carIcon.getVersionDetailId()) && !carIcon.isExpired()) {
                if (!carIcon.getIsDownload()) {
                    AutoDownloadManager.getInstance(BaseApplication.getContext()).downSoft(carIcon, serialNo, null);
                    downloadCondition = true;
                } else {
                    String version = carIcon.getVersionNo();
                    String localVersion = carIcon.getMaxversion();
                    if (StringUtils2.isVersionNewer(version, localVersion)) {
                        AutoDownloadManager.getInstance(BaseApplication.getContext()).downSoft(carIcon, serialNo, null);
                        downloadCondition = true;
                    }
                }
            }
        }
        return downloadCondition;
    }
    /**
     * Binds one CarIcon per row. Row views are recycled, so each bind resets the button's tag,
     * associated item and state for the item now shown.
     */
    public class HmlAdapter extends BaseQuickAdapter<CarIcon, BaseViewHolder>{

        public HmlAdapter(){
            super(R.layout.shop_main_hml_item);
        }
        @Override
        public void convert(BaseViewHolder holder, CarIcon item) {
            Context context = holder.itemView.getContext();
            holder.setText(R.id.name, item.getName());
            // The badge shows only the first character of the name, so getName must return a
            // string of length at least one.
            holder.setText(R.id.icon_name, item.getName().substring(0, 1));
            // Badge colour and background image cycle every five rows by layout position. For
            // example, position 7 gives 7 % 5 = 2, which selects the third colour and
            // ic_hml_three.
            switch (holder.getLayoutPosition()%5) {
                case 0:
                    holder.setTextColor(R.id.icon_name, Color.parseColor("#3296DF"));
                    holder.setImageResource(R.id.iv_icon, com.us.thinkdiag.plus.R.mipmap.ic_hml_one);
                    break;
                case 1:
                    holder.setTextColor(R.id.icon_name, Color.parseColor("#E7800E"));
                    holder.setImageResource(R.id.iv_icon, com.us.thinkdiag.plus.R.mipmap.ic_hml_two);
                    break;
                case 2:
                    holder.setTextColor(R.id.icon_name, Color.parseColor("#22219C"));
                    holder.setImageResource(R.id.iv_icon, com.us.thinkdiag.plus.R.mipmap.ic_hml_three);
                    break;
                case 3:
                    holder.setTextColor(R.id.icon_name, Color.parseColor("#F2BD1D"));
                    holder.setImageResource(R.id.iv_icon, com.us.thinkdiag.plus.R.mipmap.ic_hml_four);
                    break;
                case 4:
                    holder.setTextColor(R.id.icon_name, Color.parseColor("#B33033"));
                    holder.setImageResource(R.id.iv_icon, com.us.thinkdiag.plus.R.mipmap.ic_hml_five);
                    break;
            }
            // Subtitle is the version number, a " | " separator, then the file size formatted by
            // DeviceUtils2.
            String information = item.getVersionNo() + " | " + DeviceUtils2.formatFileSize(item.getFileSize()); // 拼接内容
            holder.setText(R.id.version_code, information);
            DownloadProgressButton button = holder.getView(R.id.tCarDownload);
            // The associated item is what the listener callbacks read back to check that the
            // button still shows the row the download belongs to.
            button.setTag(item.getVersionDetailId());
            button.setAssociatedObject(item);
            // Purchased rows hide the price and use the white background. Their button depends on
            // expiry, download state and any running OkDownload task.
            if ("1".equals(item.getIsPurchased())) {//Purchased
                holder.getView(R.id.price).setVisibility(View.GONE);
                holder.setBackgroundResource(R.id.cl_item, com.us.thinkdiag.plus.R.drawable.shape_raduse_bg_white_6dp);
                // For an expired purchase, only free software gets a label here. A non-free
                // expired row sets nothing on the button in this branch.
                if (item.isExpired()) {//Expired
                    if (item.getIsFree()==1){//Free
                        button.setCurrentText(getString(com.evratix.common.R.string.free));
                    }
                } else {//Service valid
                    if (item.getIsDownload()) {//Downloaded
                        // Downloaded but the server version is newer, so the row may be upgraded.
                        if (StringUtils.compareVersion(item.getVersionNo(), item.getMaxversion())) {//Upgradeable
                            // OkDownload tasks are keyed by serial number plus versionDetailId. If
                            // a task already exists, the button is re-attached to it and shows its
                            // current progress instead of the plain upgrade label.
                            DownloadTask task = OkDownload.getInstance().getTask(item.getSerialNo() + item.getVersionDetailId());
                            if (task != null) {
                                // The listener tag adds the name to the task key. The callbacks
                                // compare it against the button's current item, so updates for a
                                // row that was scrolled away and rebound are ignored.
                                task.register(new DownloadTaskListener(item.getSerialNo()+item.getVersionDetailId()+item.getName(), button));
                                updateButton(button, task.progress);
                            } else {
                                setButtonState(button, upgradeState);
                            }
                        } else {//Up to date (latest version)
                            setButtonState(button, hiddenState);
                        }
                    } else {//Not downloaded
                        // Not downloaded yet, so any existing task is re-attached in the same way
                        // as for upgrades. Without a task the button offers the full download.
                        DownloadTask task = OkDownload.getInstance().getTask(item.getSerialNo() + item.getVersionDetailId());
                        if (task != null) {
                            task.register(new DownloadTaskListener(item.getSerialNo() + item.getVersionDetailId()+item.getName(), button));
                            updateButton(button, task.progress);
                        }
                        else {
                            setButtonState(button, shareDownloadState);//Download
                        }
                    }
                }
            } else {//Not purchased
                // Unpurchased rows get the grey background, no download button and a visible price
                // formatted by SpannableStringUtil.
                holder.setBackgroundResource(R.id.cl_item, com.us.thinkdiag.plus.R.drawable.shape_raduse_bg_grey_6dp);
                button.setVisibility(View.GONE);
                holder.getView(R.id.price).setVisibility(View.VISIBLE);
                SpannableStringUtil.setUpMoneyText(holder.getView(R.id.price), item.getPrice());
            }

            // Download button handler. Without a serial number it opens the registration dialog.
            // An unpurchased item routes to the soft detail page with flag 1. An expired item
            // opens SoftDetailActivity in renew mode, with request code 1000.
            holder.getView(R.id.tCarDownload).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils2.isEmpty(serialNo)) {
                        showRegisterDialog();
                    } else {
                        CarIcon carIcon = item;
                        if (carIcon != null) {
                            if (!carIcon.getIsPurchased().equals("1")) {//Not purchased
                                Router.getInstance().build("/soft/detail")
                                        .withInt("flag", 1)
                                        .withString("soft_id", item.getSoftId())
                                        .withSerializable("car", item)
                                        .navigation();
                            } else {
                                if (carIcon.isExpired()) {//Service period expired
                                    startActivityForResult(new Intent(getActivity(), SoftDetailActivity.class).putExtra("is_renew",true)
                                            .putExtra("car", item), 1000);
                                } else {//Service period valid
                                    // With no network connection it shows an error snackbar and
                                    // starts nothing. Otherwise the download is started with a
                                    // listener bound to this button, so progress shows right away.
                                    if (!NetworkUtils3.isNetworkConnected(context)){
                                        showSnackErrorMessage(getString(com.us.thinkdiag.plus.R.string.Network_error));
                                        return;
                                    }
                                    if(carManager!=null){
                                        AutoDownloadManager.getInstance(BaseApplication.getContext()).downSoft(carIcon,serialNo,new DownloadTaskListener(carIcon.getSerialNo()+carIcon.getVersionDetailId()+carIcon.getName(), button));
                                    }
                                }
                            }
                        }
                    }
                }
            });
            // Shared by the price label and the whole row. It makes the same checks as the button
            // handler, but for a valid, downloaded item it opens the software instead of
            // downloading it.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils2.isEmpty(serialNo)) {
                        showRegisterDialog();
                    } else {
                        CarIcon carIcon = item;
                        if (carIcon != null) {
                            if (!carIcon.getIsPurchased().equals("1")) {//Not purchased
                                Router.getInstance().build("/soft/detail")
                                        .withInt("flag", 1)
                                        .withString("soft_id", item.getSoftId())
                                        .withSerializable("car", item)
                                        .navigation();
                            } else {
                                if (carIcon.isExpired()) {//Service period expired
                                    startActivityForResult(new Intent(getActivity(), SoftDetailActivity.class).putExtra("is_renew",true)
                                            .putExtra("car", item), 1000);
                                } else {//Service period valid
                                    if (carIcon.getIsDownload()) {

                                        // FastClickUtil throttles repeated taps, so one burst of
                                        // clicks opens the software only once.
                                        if (!FastClickUtil.isFastClick()) {
                                            DiagnoseNavigatorImpl diagnoseNavigator = new DiagnoseNavigatorImpl();
                                            // The cast needs the row view's context to be an
                                            // Activity.
                                            diagnoseNavigator.navigateTo((Activity) context, item.getSoftPackageId());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            };
            holder.getView(R.id.price).setOnClickListener(onClickListener);
            holder.itemView.setOnClickListener(onClickListener);
        }

        /**
         * Callback target of the registration dialog. Value 1 opens the serial list with flag "1",
         * and value 4 starts the TPMS demo. Any other value does nothing.
         */
        public final void handleMenuAction(int itemId) {
            if (itemId == 1){
                startActivity(new Intent(getListActivity(HMLMainSoftFragment.this), SnListActivity.class).putExtra("flag","1"));
            }else if (itemId == 4) {
                DemoTpmsUtils.startDemo(getDemoActivity(HMLMainSoftFragment.this));
            }
        }

        /**
         * Used when no file sizes are known. Passing zeros means the size-based percentage in
         * status 7 is skipped.
         */
        public void updateButton(DownloadProgressButton button, Progress progress) {
            updateButtonProgress(button, progress,0,0);
        }
        /**
         * Maps a download Progress status to the button's look. Fractions from 0 to 1 are scaled
         * to a percentage, for example 0.42 becomes 42.
         */
        public void updateButtonProgress(DownloadProgressButton button, Progress progress,int serverFlieSize,int localFileSize){
            if (DeviceUtils2.isActivityAlive(getCheckActivity(HMLMainSoftFragment.this))){
                return;
            }
            // NONE and PAUSE share a branch. It shows the paused bar at the current percentage
            // with a continue label, so the user can resume from it.
            switch (progress.status) {
                case Progress.NONE:
                case Progress.PAUSE:
                    setButtonState(button, 8);
                    button.setProgressText("", progress.fraction * 100);
                    button.setState(DownloadProgressButton.STATE_PAUSE);
                    button.setCurrentText(getString(R.string.download_continue));
                    break;
                case Progress.WAITING:
                    setButtonState(button, 7);
                    // The waiting bar is left at 0 unless some progress exists. In that case the
                    // percentage is cut to an int, for example 0.427 becomes 42.
                    if (progress.fraction!=0){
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
                    button.setCurrentText(getString(com.us.thinkdiag.plus.R.string.retry));
                    break;
                case Progress.FINISH:
                    setButtonState(button, hiddenState);
                    break;
                // Status 7 takes its percentage from the two sizes passed in. It uses integer
                // division, for example 30 * 100 / 120 = 25. The zero check keeps it from dividing
                // by zero when no sizes are given.
                case 7:
                    button.setState(DownloadProgressButton.STATE_NORMAL);
                    button.setState(DownloadProgressButton.STATE_DOWNLOADING);
                    button.setVisibility(View.VISIBLE);
                    if (serverFlieSize != 0 && localFileSize != 0) {
                        button.setProgressText("", serverFlieSize * 100 / localFileSize);
                    }
                    break;
                case 8:
                    setButtonState(button, hiddenState);
                    break;
                case 9:
                    setButtonState(button, retryState);
                    button.setVisibility(View.VISIBLE);
                    button.setState(DownloadProgressButton.STATE_NORMAL);
                    button.setCurrentText(getString(com.us.thinkdiag.plus.R.string.retry));
                    break;
            }
        }

        /**
         * Text is reset to white on every call, because a recycled button may still carry an
         * earlier colour. Unknown codes change nothing else.
         */
        public void setButtonState(DownloadProgressButton button, int state) {
            button.setTextColor(getResources().getColor(com.evtavo.minozo.R.color.white));
            switch (state) {
                case 1://升级
                    button.setVisibility(View.VISIBLE);
                    button.setState(DownloadProgressButton.STATE_NORMAL);
                    button.setCurrentText(getString(com.us.thinkdiag.plus.R.string.tab_menu_upgrade));
                    break;
                // Full-download state, used for purchased rows that have no local copy and no
                // running task.
                case 2://共享
                    button.setVisibility(View.VISIBLE);
                    button.setState(DownloadProgressButton.STATE_NORMAL);
                    button.setCurrentText(getString(com.evratix.common.R.string.share_download));
                    break;
                case 3://续费
                    button.setVisibility(View.VISIBLE);
                    button.setState(DownloadProgressButton.STATE_RENEW);
                    button.setCurrentText(getString(com.evratix.common.R.string.soft_renew));
                    break;
                case 4://隐藏
                    button.setVisibility(View.GONE);
                    break;
                case 5://等待
                    button.setState(DownloadProgressButton.STATE_DOWNLOADING);
                    button.setProgressText("", 0);
                    button.setVisibility(View.VISIBLE);
                    button.setCurrentText(getString(com.us.thinkdiag.plus.R.string.waiting_loading));
                    break;
                case 6:
                    button.setVisibility(View.VISIBLE);
                    break;
                // States 7 and 8 have no named constant. Both show the pause-style button: 7 with
                // the bar at 0 and the waiting label, 8 keeping its current text and progress.
                case 7:
                    button.setState(DownloadProgressButton.STATE_PAUSE);
                    button.setProgressText("", 0);
                    button.setCurrentText(getString(com.us.thinkdiag.plus.R.string.waiting_loading));
                    button.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    button.setState(DownloadProgressButton.STATE_PAUSE);
                    button.setVisibility(View.VISIBLE);
                    break;

            }

        }
        /**
         * The dialog reports the user's choice as an int, which handleMenuAction turns into a
         * navigation.
         */
        public void showRegisterDialog() {


            new SnRegsterDialog(getDialogActivity(HMLMainSoftFragment.this), 1, value -> handleMenuAction(value)).show();

        }


        /**
         * Ties one download's callbacks to one row button. The tag is serial number plus
         * versionDetailId plus name. Each callback rebuilds that string from the button's current
         * item and updates the button only when the two match.
         */
        public class DownloadTaskListener extends DownloadListener {
            public DownloadProgressButton button;

            public DownloadTaskListener(Object tag, DownloadProgressButton button) {
                super(tag);
                this.button = button;
            }

            @Override
            public String getCarName() {
                // Reports the name of the item now bound to the button, or an empty string if the
                // button has none.
                CarIcon carIcon = (CarIcon) button.getAssociatedObject();
                if (carIcon == null) return "";
                return carIcon.getName();
            }

            @Override
            public void onStart(Progress progress) {
                String str= (String) tag;
                CarIcon carIcon= (CarIcon) button.getAssociatedObject();
                if (carIcon!=null&&str.equals(carIcon.getSerialNo()+carIcon.getVersionDetailId()+carIcon.getName()))
                updateButton(button, progress);
            }

            @Override
            public void startProgress(Progress progress,int serverFileSize,int localFileSize) {
                String str= (String) tag;
                CarIcon carIcon= (CarIcon) button.getAssociatedObject();
                if (carIcon!=null&&str.equals(carIcon.getSerialNo()+carIcon.getVersionDetailId()+carIcon.getName()))
                updateButtonProgress(button, progress,serverFileSize,localFileSize);
            }

            @Override
            public void startUnZip(Progress progress) {
                String str= (String) tag;
                CarIcon carIcon= (CarIcon) button.getAssociatedObject();
                if (carIcon!=null&&str.equals(carIcon.getSerialNo()+carIcon.getVersionDetailId()+carIcon.getName()))
                updateButton(button, progress);
            }

            @Override
            public void zipFail(Progress progress) {
                String str= (String) tag;
                CarIcon carIcon= (CarIcon) button.getAssociatedObject();
                if (carIcon!=null&&str.equals(carIcon.getSerialNo()+carIcon.getVersionDetailId()+carIcon.getName()))
                updateButton(button, progress);
            }

            @Override
            public void zipFinish(Progress progress) {
                String str= (String) tag;
                CarIcon carIcon= (CarIcon) button.getAssociatedObject();
                // After a successful unzip, the item is marked downloaded and its local version is
                // set to the server version. A later bind then hides the button, or offers an
                // upgrade only if a newer version appears.
                if (carIcon!=null&&str.equals(carIcon.getSerialNo()+carIcon.getVersionDetailId()+carIcon.getName())){
                    carIcon.setIsDownload(true);
                    carIcon.setMaxversion(carIcon.getVersionNo());
                    updateButton(button, progress);
                }
            }

            @Override
            public void onProgress(Progress progress) {
                String str= (String) tag;
                CarIcon carIcon= (CarIcon) button.getAssociatedObject();
                if (carIcon!=null&&str.equals(carIcon.getSerialNo()+carIcon.getVersionDetailId()+carIcon.getName()))
                updateButton(button, progress);
            }

            @Override
            public void onError(Progress progress) {
                // The exception is printed, and the button goes through the usual status mapping,
                // which turns ERROR into a retry label.
                Throwable throwable = progress.exception;
                if (throwable != null)
                    throwable.printStackTrace();
                String str= (String) tag;
                CarIcon carIcon= (CarIcon) button.getAssociatedObject();

                if (carIcon!=null&&str.equals(carIcon.getSerialNo()+carIcon.getVersionDetailId()+carIcon.getName()))
                updateButton(button, progress);
            }

            @Override
            public void onRemove(Progress progress) {

            }

            @Override
            public void onFinish(File file, Progress progress) {

            }
        }
    }
    @Override
    public String setCenterTitle() {
        return getString(com.evratix.common.R.string.shop_hml_software);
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
    public int setRightImg() {
        return com.evratix.common.R.mipmap.pic_down;
    }
    /**
     * Toolbar toggle: 0 means the next tap resumes downloads and 1 means it pauses them. It starts
     * at 0, so the first tap resumes.
     */
    public int downloading=0;//0暂停，1下载
    @Override
    public void setRightClick() {
        if (downloading==0){
            downloading=1;
            mToolbarRight.setCompoundDrawables(null,null,ContextCompat.getDrawable(getContext(),com.evratix.common.R.mipmap.pic_pause),null);
            resumeDownloads();
        }else {
            downloading=0;
            mToolbarRight.setCompoundDrawables(null,null,ContextCompat.getDrawable(getContext(),com.evratix.common.R.mipmap.pic_down),null);
            pauseAllDownloads();
        }
    }

    /**
     * These four helpers and the one after them each return the fragment's mActivity, which the
     * inner adapter uses for dialogs, navigation and the activity check.
     */
    public static Activity getDialogActivity(HMLMainSoftFragment fragment) {
        return fragment.mActivity;
    }
    public static Activity getCheckActivity(HMLMainSoftFragment fragment) {
        return fragment.mActivity;
    }
    public static Activity getListActivity(HMLMainSoftFragment fragment) {
        return fragment.mActivity;
    }
    public static Activity getDemoActivity(HMLMainSoftFragment fragment) {
        return fragment.mActivity;
    }

    public static String getSerialNo(HMLMainSoftFragment hmlMainSoftFragment) {
        return hmlMainSoftFragment.serialNo;
    }
    public static int getShareDownloadState() {
        return shareDownloadState;
    }
    public static int getRetryState() {
        return retryState;
    }
    public static int getHiddenState() {
        return hiddenState;
    }
    public static int getUpgradeState() {
        return upgradeState;
    }

    /**
     * Does nothing until initData has created the adapter. OkDownload.pauseAll runs on the IO
     * scheduler. The list is then rebound on the main thread, so each row re-reads its task's
     * paused progress.
     */
    public void pauseAllDownloads() {
        if (adapter==null)return;
        Observable.fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        OkDownload.getInstance().pauseAll();
                        return true;
                    }
                }).subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean && adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Reads the serial number from preferences again, so a registration made since initView is
     * used. downloadIcons runs on the IO scheduler, and the list is rebound on the main thread
     * only when at least one download was queued.
     */
    public void resumeDownloads() {
        if (adapter==null)return;
        String str=PreferenceHelper.from(getContext()).getString("serialNo");
        Observable.fromCallable(()->downloadIcons(str))//Download begins
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean && adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
