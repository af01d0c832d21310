/*
 * Lists the diagnostic software packages for the device serial number kept in preferences, lets
 * the user open a package's detail page or start a download, and shows download and unzip progress
 * in each row. CarIconAdapter binds each CarIcon to a row and wires its buttons. A download click
 * passes the icon to AutoDownloadManager together with a CarDownloadListener that holds that row's
 * button and price views. The listener's callbacks feed updateDownloadProgress, which turns the
 * download status into a button look through applyButtonState. carIcons and serialNo are shared
 * fragment state, reloaded in onResume and when matching CommonEvent types arrive on the event
 * bus.
 */
package com.renvenix.diagnose.activity.shop;

import com.evratix.thinksnsplus.utils.AutoDownloadManager;
import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.carlist.CarIconManager;
import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.StringUtils2;
import app.diag.CarSoftManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenix.diagnose.module.dao.ProDbManager;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.renvenix.diagnose.widget.dialog.DiagTipDialog;
import com.renvenix.diagnose.widget.dialog.DownloadProgressButton;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.baseproject.utils.SpannableStringUtil;
import com.evratix.common.base.BaseApplication;
import com.evratix.thinksnsplus.utils.SafeRenewUtil;

import prefs.PreferenceHelper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import router.Router;

public class ResetSoftFragment extends TSFragment {


    /**
     * Current filtered list shown by the adapter. buildPayList reads it, so onResume or
     * loadCarIcons must have filled it before that call.
     */
    public List<CarIcon> carIcons;
    public RecyclerView recyclerView;
    public CarIconAdapter adapter;
    public CarSoftManager softManager;
    public ImageButton backButton;
    public TextView badgeView;
    public TextView titleView;
    public ImageView cartView;
    public Toolbar toolbar;
    /**
     * Button states passed to applyButtonState. That method's switch also handles the values 7 and
     * 8, which have no named constant here.
     */
    public static int STATE_UPGRADE = 0x001;//升级
    public static int STATE_DOWNLOAD = 0x002;//下载
    public static int STATE_RENEW = 0x003;//续费
    public static int STATE_OPEN = 0x004;//打开
    public static int STATE_WAITING = 0x005;//等待中
    public static int STATE_RETRY = 0x006;//重试


    /**
     * Device serial number read from preferences under "serialNo". It keys the icon cache lookup
     * and is passed along with each download.
     */
    public String serialNo;


    /**
     * Vertical list that keeps up to 10 off-screen rows bound before recycling them.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * The given bundle becomes the fragment's arguments.
     */
    public static ResetSoftFragment newInstance(Bundle args) {
        ResetSoftFragment fragment = new ResetSoftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a fresh adapter and shows the cached icons for serialNo, filtered through
     * CarIconManager as in onResume.
     */
    private void loadCarIcons() {
        // A new adapter replaces the old one, so no row bound for an earlier serial number is
        // reused when the new list is set.
        adapter = new CarIconAdapter();
        recyclerView.setAdapter(adapter);
        carIcons = CarIconManager.filterIcons(CarSoftManager.getInstance().getIconsByKey(serialNo));
        adapter.setNewData(carIcons);
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_reset_soft;
    }

    @Override
    public void initData() {
        // Needs recyclerView already found by initView, because the adapter is attached to it
        // below. The list stays empty until onResume or loadCarIcons supplies data.
        softManager = CarSoftManager.getInstance();
        serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        setCenterTextColor(com.evratix.common.R.color.color_292929);
        // Re-registers the download tasks saved in OkGo's download database with OkDownload, so
        // downloads from earlier sessions are known again.
        OkDownload.restore(DownloadManager.getInstance().getAll());
        adapter = new CarIconAdapter();
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        titleView = rootView.findViewById(R.id.tv_toolbar_center_outside);
        badgeView = rootView.findViewById(R.id.bage_view);
        backButton = rootView.findViewById(R.id.iv_back);
        cartView = rootView.findViewById(R.id.iv_shop_car);
        toolbar = rootView.findViewById(R.id.toolbar_layout);
        titleView.setText(getString(com.evratix.common.R.string.repair_maintenance));
        backButton.setOnClickListener(v -> onBackClick(v));
        PreferenceHelper.getInstance(mActivity).getString("serialNo");
        ProDbManager.getInstance(BaseApplication.getContext()).getDaoSession().clear();
        initRecyclerView();
    }

    private void onBackClick(View v) {
        getActivity().finish();
    }

    /**
     * Opens the payment screen with every listed icon converted by buildPayList, expecting a
     * result under request code 1000. It is skipped when the fragment has no activity.
     */
    public final void startPayActivity() {
        if (getActivity() != null) {
            Intent intent = new Intent(mActivity, NewPayActivity.class);
            intent.putExtra("listdata", (Serializable) buildPayList());
            intent.putExtras(intent);
            startActivityForResult(intent, 1000);
        }
    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public boolean setStatusBarView() {
        return true;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    /**
     * Each resume first posts an empty string tagged "VIP_PAY_SUCCESS" on the default bus. It then
     * re-reads and filters the icons for serialNo, so changes made on the detail or pay screens
     * show on return. It relies on adapter having been created in initData.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().post("", "VIP_PAY_SUCCESS");
        List<CarIcon> allIcons = CarSoftManager.getInstance().getIconsByKey(serialNo);
        carIcons = CarIconManager.filterIcons(allIcons);
        adapter.setNewData(carIcons);
    }


    /**
     * Binds one CarIcon per row: picks the price label from expiry, purchase state and price, sets
     * the icon, name and version text, and wires three click targets (row, price, download
     * button).
     */
    public class CarIconAdapter extends BaseQuickAdapter<CarIcon, BaseViewHolder> {

        /**
         * Read when the adapter is constructed, so the fragment must be attached to an activity at
         * that point.
         */
        public String packageName = getActivity().getPackageName();

        public CarIconAdapter() {
            super(R.layout.shop_mian_reset_item, new ArrayList<>());
        }

        @Override
        public void convert(BaseViewHolder helper, CarIcon item) {
            DownloadProgressButton bDownload = helper.getView(R.id.tCarDownload);
            TextView price = helper.getView(R.id.price);
            bDownload.setTag(item.getVersionDetailId());
            bDownload.setAssociatedObject(item);
            // The download button is hidden in every branch below. Within this code, only the
            // download callbacks make it visible again.
            helper.setGone(R.id.tCarDownload, true);
            // Branch order matters. An expired icon shows "free" or "renew" even if it is
            // purchased. Only a non-expired icon with isPurchased "1" shows "open". Any other icon
            // shows its price, or no label at all when the price is empty.
            if (item.isExpired()) {
                helper.setBackgroundResource(R.id.price, com.evratix.common.R.drawable.shape_9c_6dp_bg);
                helper.setTextColor(R.id.price, getRedColor(ResetSoftFragment.this, com.evratix.common.R.color.color_ad2b31));
                helper.setGone(R.id.price, false);
                helper.setGone(R.id.tCarDownload, true);
                if (item.getIsFree() == 1) {//免费
                    helper.setText(R.id.price, com.evratix.common.R.string.free);
                } else {//续费
                    helper.setText(R.id.price, com.evratix.common.R.string.soft_renew);
                }
            } else if (!StringUtils2.isEmpty(item.getIsPurchased()) &&
                    item.getIsPurchased().equals("1")) {
                helper.setGone(R.id.price, false);
                helper.setGone(R.id.tCarDownload, true);
                helper.setBackgroundResource(R.id.price, com.evratix.common.R.drawable.shape_9c_6dp_bg);
                helper.setText(R.id.price, com.evratix.common.R.string.soft_open);
                helper.setTextColor(R.id.price, Color.parseColor("#9C0008"));
            } else {
                helper.setBackgroundResource(R.id.price, com.us.thinkdiag.plus.R.drawable.shape_button_corner_red_4_bg);
                helper.setTextColor(R.id.price, getWhiteColor(ResetSoftFragment.this, com.evtavo.minozo.R.color.white));
                if (StringUtils2.isEmpty(item.getPrice())) {//价格为空则按钮不显示
                    helper.setGone(R.id.price, true);
                    helper.setGone(R.id.tCarDownload, true);
                } else {
                    TextView priceText = helper.getView(R.id.price);
                    SpannableStringUtil.setUpMoneyText(priceText, item.getPrice());
                    helper.setGone(R.id.price, false);
                    helper.setGone(R.id.tCarDownload, true);
                }
            }
            // Resource names are lower case, and Locale.ROOT keeps the conversion free of
            // locale-specific case rules. getIdentifier returns 0 when no mipmap of that name
            // exists in this app's package.
            String softPackageId = item.getSoftPackageId().toLowerCase(Locale.ROOT);
            int id = getResources().getIdentifier(softPackageId, "mipmap", packageName);
            id = id + 1;
            helper.setGone(R.id.icon_bg, false);
            helper.setGone(R.id.name, false);
            helper.setImageResource(R.id.icon_bg, id);
            helper.setGone(R.id.icon_name, true);
            helper.setText(R.id.name, item.getCloudSoftName());
            helper.setText(R.id.free_time, item.getFreeUseEndTimeData());
            String ver = item.getVersionNo() + " | " + DeviceUtils2.formatFileSize(item.getFileSize());
            helper.setText(R.id.version_code, ver);
            // Runs after the branches above, so when all software is open it replaces their label,
            // colour and background with the open look. A visibility set earlier stays, for
            // example a price label hidden because the price was empty.
            if (DeviceTypeUtils.isAllSoftOpen()) {
                helper.setBackgroundResource(R.id.price, com.evratix.common.R.drawable.shape_9c_6dp_bg);
                helper.setTextColor(R.id.price, Color.parseColor("#9C0008"));
                helper.setText(R.id.price, com.evratix.common.R.string.soft_open);
            }
            // A row tap opens the soft detail route with flag 1 and the icon, on the host
            // activity, for request code 1000.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsUtils.click("key_store_click_reset");
                    Router.getInstance()
                            .build("/soft/detail")
                            .withInt("flag", 1)
                            .withString("soft_id", item.getSoftId())
                            .withSerializable("car", item)
                            .navigation(getHostActivity(ResetSoftFragment.this), 1000);
                }
            };
            helper.getView(R.id.tCarDownload).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the statistics key differs between upgrade and fresh download. Both
                    // paths start the same download.
                    if (StringUtils2.hasUpdate(item.getVersionNo(), item.getMaxversion())) {//升级
                        StatisticsUtils.click("key_store_click_reset_update");
                    } else {
                        StatisticsUtils.click("key_store_click_reset_down");
                    }
                    if (softManager != null) {
                        // The listener tag is the icon's serial number + version detail id +
                        // upper-cased name. Each callback compares this tag with the icon
                        // currently attached to the button, so updates stop reaching a recycled
                        // row once it shows another icon. The download itself is requested with
                        // the fragment's serialNo.
                        AutoDownloadManager.getInstance(BaseApplication.getContext()).downSoft(item, serialNo, new CarDownloadListener(item.getSerialNo() + item.getVersionDetailId() + item.getName().toUpperCase(), bDownload, price));
                    }

                }
            });
            helper.itemView.setOnClickListener(onClickListener);
            helper.getView(R.id.price).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When a safe renewal is required, the dialog is shown instead and the detail
                    // page is not opened.
                    if (DeviceTypeUtils.needSafeRenew()) {
                        SafeRenewUtil.showSafeRenewDialog(getSafeRenewActivity(ResetSoftFragment.this), 1);
                        return;
                    }
                    Router.getInstance()
                            .build("/soft/detail")
                            .withInt("flag", 1)
                            .withString("soft_id", item.getSoftId())
                            .withSerializable("car", item)
                            .navigation(getPriceActivity(ResetSoftFragment.this), 1000);
                }
            });
        }
    }


    /**
     * Same as updateDownloadProgress with zero byte counts, so the status 7 case leaves the
     * progress text untouched.
     */
    public void updateDownloadState(DownloadProgressButton button, TextView price, Progress item) {
        updateDownloadProgress(button, price, item, 0, 0);
    }

    /**
     * Does nothing once the activity is finished, since callbacks may still arrive after the
     * screen is gone. Paused states show the saved fraction with a continue label, loading states
     * show progress, error and status 9 show retry, and finish hides the button.
     */
    public void updateDownloadProgress(DownloadProgressButton button, TextView price, Progress item, int current, int total) {
        if (!DeviceUtils2.isActivityFinished(mActivity)) {
            switch (item.status) {
                case Progress.NONE:
                case Progress.PAUSE:
                    applyButtonState(button, price, 8);
                    // fraction runs from 0 to 1, so a fraction of 0.42 shows 42.
                    button.setProgressText("", item.fraction * 100);
                    button.setState(DownloadProgressButton.STATE_PAUSE);
                    button.setCurrentText(mActivity.getString(R.string.download_continue));
                    break;
                case Progress.WAITING:
                    applyButtonState(button, price, 7);
                    // WAITING first resets progress to 0 through state 7. A non-zero saved
                    // fraction is then shown as a truncated percentage, for example 0.375 becomes
                    // 37.
                    if (item.fraction != 0) {
                        button.setProgressText("", (int) (item.fraction * 100));
                    }
                    break;
                case Progress.LOADING:
                case 6:
                    button.setState(DownloadProgressButton.STATE_DOWNLOADING);
                    button.setProgressText("", item.fraction * 100);
                    button.setVisibility(View.VISIBLE);
                    break;
                case Progress.ERROR:
                    button.setVisibility(View.VISIBLE);
                    button.setState(DownloadProgressButton.STATE_NORMAL);
                    button.setCurrentText(mActivity.getString(com.us.thinkdiag.plus.R.string.retry));
                    break;
                case Progress.FINISH:
                    applyButtonState(button, price, STATE_OPEN);
                    break;
                case 7:
                    button.setState(DownloadProgressButton.STATE_NORMAL);
                    button.setState(DownloadProgressButton.STATE_DOWNLOADING);
                    button.setVisibility(View.VISIBLE);
                    // Byte counts give the percentage directly, for example 30 of 120 gives
                    // 30*100/120 = 25. Zero counts, as passed by updateDownloadState, skip the
                    // update and also avoid dividing by zero.
                    if (current != 0 && total != 0) {
                        int progress = current * 100 / total;
                        //设置进度
                        button.setProgressText("", progress);
                    }
                    break;
                case 8:
                    // STATE_OPEN hides the button first. The price label is then shown as the open
                    // label on a grey background.
                    applyButtonState(button, price, STATE_OPEN);
                    price.setVisibility(View.VISIBLE);
                    price.setBackgroundResource(com.us.thinkdiag.plus.R.drawable.shape_button_corner_grey_4_bg);
                    price.setText(com.evratix.common.R.string.soft_open);
                    price.setTextColor(ContextCompat.getColor(mActivity, com.evratix.common.R.color.color_ad2b31));
                    break;
                case 9:
                    // The retry text set after applyButtonState replaces the waiting text that
                    // applyButtonState sets.
                    applyButtonState(button, price, STATE_RETRY);
                    button.setVisibility(View.VISIBLE);
                    button.setState(DownloadProgressButton.STATE_NORMAL);
                    button.setCurrentText(mActivity.getString(com.us.thinkdiag.plus.R.string.retry));
                    break;
                default:
                    break;


            }
        }
    }

    /**
     * Sets white text colour on every call, then visibility, state and label for the given state.
     * STATE_OPEN hides the button, and any state without a case changes only the colour. Values 7
     * and 8 are the paused looks used by updateDownloadProgress: 7 also resets progress to 0 and
     * shows the waiting text, while 8 keeps the current progress and text.
     */
    public void applyButtonState(DownloadProgressButton bDownload, TextView Price, int state) {

        bDownload.setTextColor(mActivity.getResources().getColor(com.evtavo.minozo.R.color.white));

        switch (state) {
            case 0x001://升级
                bDownload.setVisibility(View.VISIBLE);
                bDownload.setState(DownloadProgressButton.STATE_NORMAL);
                bDownload.setCurrentText(mActivity.getString(com.us.thinkdiag.plus.R.string.tab_menu_upgrade));//升级
                break;
            case 0x002://下载
                bDownload.setVisibility(View.VISIBLE);
                bDownload.setState(DownloadProgressButton.STATE_NORMAL);
                bDownload.setCurrentText(mActivity.getString(com.evratix.common.R.string.share_download));
                break;
            case 0x003://续费
                bDownload.setVisibility(View.VISIBLE);
                bDownload.setState(DownloadProgressButton.STATE_RENEW);
                bDownload.setCurrentText(mActivity.getString(com.evratix.common.R.string.soft_renew));
                break;
            case 0x004://打开
                bDownload.setVisibility(View.GONE);
                bDownload.setCurrentText(mActivity.getString(com.us.thinkdiag.plus.R.string.waiting_loading));
                break;
            case 0x005://等待中
                bDownload.setState(DownloadProgressButton.STATE_DOWNLOADING);
                bDownload.setProgressText("", 0);
                bDownload.setVisibility(View.VISIBLE);
                bDownload.setCurrentText(mActivity.getString(com.us.thinkdiag.plus.R.string.waiting_loading));
                break;
            case 0x006://重试
                bDownload.setVisibility(View.VISIBLE);
                bDownload.setCurrentText(mActivity.getString(com.us.thinkdiag.plus.R.string.waiting_loading));
                break;
            case 0x007:
                bDownload.setState(DownloadProgressButton.STATE_PAUSE);
                bDownload.setProgressText("", 0);
                bDownload.setCurrentText(mActivity.getString(com.us.thinkdiag.plus.R.string.waiting_loading));
                bDownload.setVisibility(View.VISIBLE);
                break;
            case 0x008:
                bDownload.setState(DownloadProgressButton.STATE_PAUSE);
                bDownload.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Turns every listed icon into a pay DTO in list order, setting both price and original price
     * from the icon's price string. carIcons must be loaded first. An icon whose price is empty or
     * not numeric makes Double.parseDouble throw, so no list is returned.
     */
    public List<X431PadDtoSoft> buildPayList() {
        List<CarIcon> carIcons = this.carIcons;
        List<X431PadDtoSoft> diagSofts = new ArrayList<>();
        for (int i = 0; i < carIcons.size(); i++) {
            CarIcon icon = carIcons.get(i);
            X431PadDtoSoft diagSoft = new X431PadDtoSoft();
            //设置车型名
            diagSoft.setSoftName(icon.getName());
            //价格
            diagSoft.setPrice(Double.parseDouble(icon.getPrice()));
            //文件大小
            diagSoft.setFileSize(icon.getFileSize());
            // 软件ID
            diagSoft.setSoftId(icon.getSoftId());
            // 软件包ID
            diagSoft.setSoftPackageID(icon.getSoftPackageId());
            // 软件版本
            diagSoft.setVersionNo(icon.getVersionNo());
            diagSoft.icon = icon.getIcon();//图标
            diagSoft.orPrice = Double.parseDouble(icon.getPrice());//原价
            diagSofts.add(diagSoft);
        }
        return diagSofts;
    }

    /**
     * Both colour helpers resolve a colour resource through requireContext, which throws if the
     * fragment is not attached.
     */
    public static int getRedColor(ResetSoftFragment activity, int color) {
        return ContextCompat.getColor(activity.requireContext(), color);
    }

    public static int getWhiteColor(ResetSoftFragment activity, int color) {
        return ContextCompat.getColor(activity.requireContext(), color);
    }

    /**
     * These three helpers all return the fragment's stored host activity, used as the context for
     * navigation and dialogs.
     */
    public static Activity getHostActivity(ResetSoftFragment activity) {
        return activity.mActivity;
    }

    public static Activity getSafeRenewActivity(ResetSoftFragment activity) {
        return activity.mActivity;
    }

    public static Activity getPriceActivity(ResetSoftFragment activity) {
        return activity.mActivity;
    }


    /**
     * Runs on the main thread. Any successful event refreshes serialNo. Type 128 reloads the list
     * only when the event succeeded, while type 129 reloads it whether or not it did.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent event) {
        if (event != null) {
            if (event.isSuccessful()) {
                serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
                if (event.getEventType() == 128) {
                    loadCarIcons();
                }
            }
            if (event.getEventType() == 129) {
                loadCarIcons();
            }
        }
    }

    /**
     * Download callbacks for one row. Each progress and unzip callback acts only while the
     * button's current icon still produces this listener's tag.
     */
    public class CarDownloadListener extends DownloadListener {

        public DownloadProgressButton tCarDownload;
        public TextView price;

        public CarDownloadListener(Object tag, DownloadProgressButton bDownload, TextView tCarName) {
            super(tag);
            this.tCarDownload = bDownload;
            this.price = tCarName;
        }


        @Override
        public void onFinish(File file, Progress progress) {
        }

        @Override
        public void onRemove(Progress progress) {
        }

        @Override
        public String getCarName() {
            // Returns the name of the icon bound to the button, or an empty string when none is
            // bound.
            CarIcon diagCarIcon = (CarIcon) tCarDownload.getAssociatedObject();
            if (diagCarIcon == null) return "";
            return diagCarIcon.getName();
        }

        @Override
        public void startProgress(Progress progress, int current, int total) {
            // The tag is cast to String, so the listener must be built with a String tag, as
            // convert does.
            String tag = (String) this.tag;
            CarIcon car = (CarIcon) tCarDownload.getAssociatedObject();
            if (car != null && tag.equals(car.getSerialNo() + car.getVersionDetailId() + car.getName().toUpperCase())) {
                updateDownloadProgress(tCarDownload, price, progress, current, total);
            }
        }

        @Override
        public void startUnZip(Progress progress) {
            String tag = (String) this.tag;
            CarIcon car = (CarIcon) tCarDownload.getAssociatedObject();
            if (car != null && tag.equals(car.getSerialNo() + car.getVersionDetailId() + car.getName().toUpperCase())) {
                //准备解压
                updateDownloadState(tCarDownload, price, progress);
            }
        }

        @Override
        public void zipFail(Progress progress) {
            String tag = (String) this.tag;
            CarIcon car = (CarIcon) tCarDownload.getAssociatedObject();
            if (car != null && tag.equals(car.getSerialNo() + car.getVersionDetailId() + car.getName().toUpperCase())) {
                //解压失败
                updateDownloadState(tCarDownload, price, progress);
            }
        }

        @Override
        public void zipFinish(Progress progress) {
            String tag = (String) this.tag;
            CarIcon car = (CarIcon) tCarDownload.getAssociatedObject();
            if (car != null && tag.equals(car.getSerialNo() + car.getVersionDetailId() + car.getName().toUpperCase())) {
                //解压完毕
                car.setIsDownload(true);
                // Setting maxversion to the installed version makes the two equal for later
                // version comparisons. The icon cache for serialNo is then refreshed before the
                // row is redrawn.
                car.setMaxversion(car.getVersionNo());
                CarSoftManager.getInstance().updateIconsCache(serialNo);
                updateDownloadState(tCarDownload, price, progress);
            }
        }

        @Override
        public void onStart(Progress progress) {
            final String tag = (String) this.tag;
            CarIcon car = (CarIcon) tCarDownload.getAssociatedObject();
            if (car != null && tag.equals(car.getSerialNo() + car.getVersionDetailId() + car.getName().toUpperCase())) {
                //准备开始下载
                updateDownloadState(tCarDownload, price, progress);
            }
        }

        @Override
        public void onProgress(Progress progress) {
            String tag = (String) this.tag;

            CarIcon car = (CarIcon) tCarDownload.getAssociatedObject();
            if (car != null && tag.equals(car.getSerialNo() + car.getVersionDetailId() + car.getName().toUpperCase())) {
//下载中
                updateDownloadState(tCarDownload, price, progress);
            }
        }

        @Override
        public void onError(Progress progress) {
            // The exception, if there is one, is only printed. The row then shows the error state
            // like any other matching callback.
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
            String tag = (String) this.tag;
            CarIcon car = (CarIcon) tCarDownload.getAssociatedObject();
            if (car != null && tag.equals(car.getSerialNo() + car.getVersionDetailId() + car.getName().toUpperCase())) {
                //下载失败
                updateDownloadState(tCarDownload, price, progress);
            }
        }
    }


    public void showPayDialog() {
        DiagTipDialog diagTipDialog = new DiagTipDialog(mActivity, 3, () -> startPayActivity());
        diagTipDialog.show();
    }
}
