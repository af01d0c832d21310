/*
 * Builds the shop home screen as one pull-to-refresh RecyclerView whose CarIconAdapter mixes
 * section rows (banner, maintenance software, devices, HML software, ad image) with one row per
 * software entry, choosing each layout from the CarIcon itmeType value. Several asynchronous
 * sources write into shared fields. AdAndProductHelper fills bannerAds, tcodeAd, activityAd and
 * productList, and CarSoftManager loads the software icons. receiveEvent or rebuildCarList then
 * throws away the adapter and rebuilds every row in a fixed section order. Visibility changes
 * re-read the serial number from preferences and reload everything when it changed or the list is
 * empty. Nested adapters draw each section's list and send taps to detail, payment, diagnosis or
 * web pages.
 */
package com.evratix.thinksnsplus.modules.home.car;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import android.annotation.SuppressLint;

import app.device.DiagnoseNavigatorImpl;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenix.data.beans.AdBean;
import com.renvenix.data.beans.BaseResult;
import com.renvenix.diagnose.activity.shop.HmlSoftListActivity;
import com.renvenix.diagnose.activity.shop.NewPayActivity;
import com.renvenix.diagnose.activity.shop.ResetMainSoftActivity;
import com.renvenix.diagnose.activity.shop.ShopDeviceListActivity;
import com.renvenix.diagnose.activity.shop.ShopSoftListActivity;
import com.renvenix.diagnose.activity.shop.SoftDetailActivity;
import com.renvenix.diagnose.activity.sn.SnRegisterActivity;
import com.renvenix.diagnose.module.dao.ProDbManager;
import com.renvenix.diagnose.module.dao.ShoppingCarDao;
import com.renvenix.diagnose.module.diagnose.model.CarIconData;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.renvenix.diagnose.utils.LocationPermissionHelper;
import com.renvenix.diagnose.utils.AppBootstrap;
import com.renvenix.diagnose.widget.dialog.DiagTipDialog;
import com.lxj.xpopup.core.BasePopupView;
import com.luck.picture.lib.tools.ScreenUtils;
import com.youth.banner.Banner;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.baseproject.impl.imageloader.glide.transformation.GlideStokeTransform;
import com.evratix.baseproject.impl.imageloader.glide.transformation.RoundedCornersTransformation;
import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.baseproject.utils.CollectionUtils;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.baseproject.utils.SpannableStringUtil;
import com.evratix.common.base.BaseApplication;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.MLog;
import com.evratix.common.utils.StatusBarUtils;
import com.evratix.common.utils.ToastUtils;
import com.evratix.thinksnsplus.IsBlackDeviceDialog;
import com.evratix.thinksnsplus.SnRegsterDialog;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.modules.home.productsearch.ProductSearchActivity;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.evratix.thinksnsplus.utils.AdAndProductHelper;
import com.evratix.thinksnsplus.utils.ImageUtils;
import com.evratix.thinksnsplus.utils.SafeRenewUtil;
import com.evratix.thinksnsplus.utils.SchemeJumpUtils;
import com.evratix.thinksnsplus.utils.ShopMainBannerLoader;
import com.evratix.thinksnsplus.widget.popwindow.IsNewMiniNotBuyCarShowClickResetDialog;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import schedulers.IoSchedulers;

import io.reactivex.rxjava3.disposables.Disposable;

import prefs.PreferenceHelper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import javax.inject.Inject;

import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.FileUtils2;
import app.diagnose.config.StringUtils2;

import app.carlist.CarIconManager;

import connection.ConnectionManager;

import app.diag.CarSoftManager;

import app.network3.DataRepository;

import observer.ApiObserver;

import com.lxj.xpopup.XPopup;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import executors.BackgroundExecutor;

import io.reactivex.rxjava3.annotations.NonNull;

import io.reactivex.rxjava3.core.Observable;

/**
 * Handles the search and cart taps registered in initView. Most load entry points re-read serialNo
 * from preferences first, because every software query, cart count and web page below is keyed by
 * it.
 */
public class ShopMainFragment extends TSFragment implements View.OnClickListener {
    public TextView titleView;
    public RelativeLayout shopCarLayout;
    public RecyclerView mainRecycler;
    public RecyclerView extraRecycler;
    public RecyclerView deviceRecycler;
    /**
     * Serial number used for icon queries, the cart badge and web pages. setUserVisibleHint
     * compares it with the freshly stored value to decide whether a full reload is needed.
     */
    public String serialNo;
    /**
     * Selected region tab: 0 all, 1 USA, 2 EUROPE, 3 ASIA, as set by the radio listener in
     * convert. convert reads it to re-check the right button on every rebind, and receiveEvent
     * resets it to 0 on any event.
     */
    public int regionType;
    /**
     * Set only when the maintenance section row binds. buildX431PadSoftList reads it, so it stays
     * null until that row has been drawn at least once.
     */
    public List<CarIcon> resetSoftList;
    /**
     * Full software list taken from pairData.first, with TPMS removed and sorted hot-first.
     * filterCarIcons always filters from this list, so switching regions never loses entries
     * hidden by an earlier filter.
     */
    public List<CarIcon> maintenanceList;
    /**
     * HmlAdapter.getItemCount reads this field rather than its own data, so it must be set before
     * that adapter is attached.
     */
    public List<CarIcon> hmlSoftList;
    /**
     * Its first element is cast to List<CarIcon> without a check in rebuildCarList and in the ad
     * callback of receiveEvent, so both need it set beforehand.
     */
    public Pair pairData;
    @Inject
    public DataRepository apiService;
    public TextView badgeView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * isResumed and isUserVisible are each set by one lifecycle callback and checked by the other.
     * The cart badge and reload logic therefore run in whichever of onResume or setUserVisibleHint
     * comes second, once both are true.
     */
    public boolean isResumed = false;
    public boolean isUserVisible = false;
    public CarSoftManager carIconLogic;
    public Random random;
    /**
     * Set to false on the non-ediag visible path; nothing in this class reads it back.
     */
    public boolean isFirstLoad = true;
    /**
     * Filled with ten entries in onCreate.
     */
    public List<String> placeholderTexts = new ArrayList<>();

    public LinearLayout topLayout;
    public View headerView;
    /**
     * Captured when the banner row binds, so loadBannerAds can restart it with new images without
     * rebinding the row. It stays null until that row is on screen.
     */
    public Banner banner;
    public ImageView advertImage;
    /**
     * tcodeAd holds the first type-5 ad and activityAd the first type-4 ad, both from the ad
     * config. refreshAdHeader picks one of three header layouts from which of the two are
     * non-null.
     */
    public AdBean.Advertising tcodeAd;
    public AdBean.Advertising activityAd;
    /**
     * The grid device adapter used in ediag mode. deviceAdapter is the horizontal one used
     * otherwise. loadProductList updates whichever of the two has been created.
     */
    public com.renvenix.diagnose.activity.shop.adapter.DeviceAdapter shopDeviceAdapter;
    public DeviceAdapter deviceAdapter;
    public CarIcon selectedIcon;
    /**
     * Three backgrounds for the software-name initial in convert. Index 0 and 1 belong to two
     * fixed letter sets, and index 2 catches every other character.
     */
    public int[] tagBackgrounds = {
            com.evratix.common.R.drawable.bg_red,
            com.evratix.common.R.drawable.bg_orange,
            com.evratix.common.R.drawable.bg_blue

    };
    /**
     * Cleared and refilled in place, never reassigned, so the banner row binding always reads the
     * current reference.
     */
    public List<AdBean.Advertising> bannerAds = new ArrayList<>();
    /**
     * Values stored in CarIcon.itmeType to choose a row layout in CarIconAdapter, where 0 (no
     * constant) is a single software row. convert switches on the literal numbers 0 to 5, so
     * changing a constant also means changing its case label.
     */
    public static int ITEM_TYPE_MAINTENANCE = 1;
    public static int ITEM_TYPE_BANNER = 2;
    public static int ITEM_TYPE_DEVICE = 3;
    public static int ITEM_TYPE_HML = 4;
    public static int ITEM_TYPE_AD_IMAGE = 5;
    public static int ITEM_TYPE_EXTRA = 6;
    /**
     * Request code for the detail and payment pages. onActivityResult acts only on 10010, so
     * results under this code go to super alone.
     */
    private static final int REQUEST_CODE_SOFTDETAIL = 1000;

    @Override
    public int getBodyLayoutId() {
        return com.us.evtavo.R.layout.fragment_home_shop;
    }

    /**
     * True on driver-serial devices. It selects the two-column device grid, skips the hot-model
     * sort and the maintenance header in receiveEvent, and chooses the skeleton-rebuild path in
     * setUserVisibleHint.
     */
    public final boolean isEdiagMode() {
        return DeviceTypeUtils.isDriverSerial();
    }

    @Override
    public void initView(View rootView) {

        titleView = rootView.findViewById(com.us.evtavo.R.id.fragment_diagnose_title);
        shopCarLayout = rootView.findViewById(com.us.evtavo.R.id.shop_car);

        mainRecycler = rootView.findViewById(com.us.evtavo.R.id.vp_fragment);
        badgeView = rootView.findViewById(com.us.evtavo.R.id.bage_view);
        refreshLayout = rootView.findViewById(com.us.evtavo.R.id.swipeRefreshLayout);
        topLayout = rootView.findViewById(com.us.evtavo.R.id.ll_top);
        rootView.findViewById(com.us.evtavo.R.id.iv_search_weibo).setOnClickListener(this);
        rootView.findViewById(com.us.evtavo.R.id.shop_car).setOnClickListener(this);
        rootView.findViewById(com.us.evtavo.R.id.btn_search).setOnClickListener(this);
        // Injection must come before loadProductList and loadBannerAds below, since both pass
        // apiService to the helper.
        AppApplication.AppComponentHolder.component().inject(this);
        StatusBarUtils.setLightMode(getActivity());
        setupRefreshLayout();

        // The ad header is inflated once, using the recycler's parent only for layout params
        // (attach false). refreshAdHeader reuses it for every later adapter. The 17dp side padding
        // matches the 17dp inset subtracted in every ad width calculation.
        headerView = getLayoutInflater().inflate(com.us.evtavo.R.layout.head_thinkstore_top, (ViewGroup) mainRecycler.getParent(), false);
        headerView.setPadding(((int) getResources().getDimension(com.evratix.common.R.dimen.dp_17)), 0, ((int) getResources().getDimension(com.evratix.common.R.dimen.dp_17)), 0);
        CarIconAdapter carIconAdapter = new CarIconAdapter();
        mainRecycler.setAdapter(carIconAdapter);
        CarIcon headCarIcon = new CarIcon();
        headCarIcon.itmeType = ITEM_TYPE_BANNER;
        carIconAdapter.addData(headCarIcon);
        if (shouldShowDeviceSection()) {
            CarIcon deviceCarIcon = new CarIcon();
            deviceCarIcon.itmeType = ITEM_TYPE_DEVICE;
            carIconAdapter.addData(deviceCarIcon);
        }
        // Queue product load immediately with banner feed.
        loadProductList();
        // false is passed to the helper as isRefresh, while receiveEvent passes true for its ad
        // fetch.
        loadBannerAds(false);

        // Icon loading is delayed 500 ms on a main-thread Handler, after the product and ad
        // requests have gone out. true selects loadIconsAsync rather than reloadIconsAsync.
        new Handler().postDelayed(() -> {
            reloadCarIcons(true);
        }, 500);

        // The fragment is immersive (isImmersion returns true) and draws under the status bar, so
        // the top bar is padded down by the status bar height.
        topLayout.setPadding(0, getStatusBarHeight(), 0, 0);
    }


    /**
     * Gives mainRecycler a vertical manager and sets up the pull gesture. A pull re-reads the
     * serial, reloads icons and products, and leaves the spinner to be stopped by the loaders'
     * callbacks or by receiveEvent.
     */
    private void setupRefreshLayout() {
        if (mainRecycler != null) {
            configureRecyclerView(mainRecycler, new androidx.recyclerview.widget.LinearLayoutManager(getActivity()));
        }
        // 确保 SwipeRefreshLayout 能被拖动
        refreshLayout.setProgressViewOffset(true, -20, 100); // 下拉刷新后停在 100px 位置
        refreshLayout.setDistanceToTriggerSync(300); // 需要至少下拉 300px 触发刷新
        refreshLayout.setColorSchemeResources(com.us.thinkdiag.plus.R.color.themeColor);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
                carIconLogic.loadCarIcons(serialNo);
                reloadProductSection(true);
            }
        });

        refreshLayout.setNestedScrollingEnabled(true); // 让 RecyclerView 也可以滚动
    }

    /**
     * Shared setup for the main list and every nested list. Fixed size is off because section rows
     * change height as content loads. The cache of ten off-screen views limits re-binding, which
     * in CarIconAdapter recreates the nested adapters each time.
     */
    public final void configureRecyclerView(RecyclerView recyclerView, androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager) {
        //设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        //设置固定大小
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        //设置Item默认动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Falls back to the stored serial only when none is held yet. isFast picks loadIconsAsync,
     * otherwise reloadIconsAsync, both on the shared CarSoftManager.
     */
    private void reloadCarIcons(boolean isFast) {
        if (TextUtils.isEmpty(serialNo)) {
            serialNo = PreferenceHelper.getInstance(getActivity()).getString("serialNo");
        }
        if (isFast) {
            carIconLogic.loadIconsAsync(serialNo);
        }else {
            carIconLogic.reloadIconsAsync(serialNo);
        }
    }

    /**
     * Replaces the software rows (itmeType 0) with the part of maintenanceList for one region and
     * leaves section rows in place. Removal goes through the iterator of the adapter's own list,
     * which avoids a ConcurrentModificationException. When a region has no entries, a fresh
     * CarIcon with itmeType left at 0 is added so a type-0 row still carries the region radio
     * group. For example, choosing ASIA with no Asian software leaves the section rows plus one
     * blank row.
     */
    public final void filterCarIcons(String region) {
        if (mainRecycler.getAdapter() == null) {
            return;
        }
        if (mainRecycler.getAdapter() instanceof CarIconAdapter) {
            CarIconAdapter adapter = (CarIconAdapter) mainRecycler.getAdapter();
            Iterator<CarIcon> iterator = adapter.getData().iterator();
            while (iterator.hasNext()) {
                CarIcon icon = iterator.next();
                if (icon.itmeType == 0) {
                    iterator.remove();
                }
            }
            List<CarIcon> filteredIcons = CarSoftManager.getInstance().filterByArea(maintenanceList, region);
            if (filteredIcons != null && filteredIcons.size() == 0) {
                CarIcon emptyIcon = new CarIcon();
                adapter.addData(emptyIcon);
            } else {
                adapter.addData(filteredIcons);
            }
            // The backing list was edited directly rather than through adapter methods, so a full
            // notify is needed to redraw.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the list from pairData without a banner row and is used when the ad config request
     * fails. Order is the maintenance section (only when CarSoftManager has icons for this
     * serial), the device section, HML on isMiniPlusSerial devices, then hot-first software rows,
     * the ad header and a product reload. A new adapter is created rather than clearing the old
     * one, which also resets its first/maintainPostion tracking.
     */
    public final void rebuildCarList() {
        serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        refreshLayout.setRefreshing(false);
        Log.e("qdd", "refreshAdError: setRefreshing false");

        CarIconAdapter carIconAdapter = new CarIconAdapter();
        mainRecycler.setAdapter(carIconAdapter);

        maintenanceList = (List<CarIcon>) pairData.first;
        // TPMS entries are stripped before sorting and display, so they never reach the software
        // rows or later region filters.
        removeTpmsSoftware();

        List<CarIcon> carIcons = CarSoftManager.getInstance().getIconsByKey(serialNo);
        CarIcon headCarIcon = new CarIcon();
        headCarIcon.itmeType = ITEM_TYPE_MAINTENANCE;

        if (carIcons != null && carIcons.size() > 0) {
            carIconAdapter.addData(headCarIcon);
        }
        if (shouldShowDeviceSection()) {
            CarIcon deviceCarIcon = new CarIcon();
            deviceCarIcon.itmeType = ITEM_TYPE_DEVICE;
            carIconAdapter.addData(deviceCarIcon);
        }
        if (DeviceTypeUtils.isMiniPlusSerial()) {
            CarIcon hmlCarIcon = new CarIcon();
            hmlCarIcon.itmeType = ITEM_TYPE_HML;
            carIconAdapter.addData(hmlCarIcon);
        }
        if (maintenanceList != null && !isEdiagMode()) {
            // Sorts by isHotModel descending: for values 1 and 0, o2 minus o1 puts the 1 first.
            // Collections.sort is stable, so entries with equal values keep their server order.
            // The sort happens in place, so filterCarIcons later filters the sorted order.
            Collections.sort(maintenanceList, new Comparator<CarIcon>() {
                @Override
                public int compare(CarIcon o1, CarIcon o2) {
                    MLog.e("qdd", "entity1 + " + o1.isHotModel()  +  o1.getSoftPackageId() +" entity2" + o2.isHotModel()  +  o2.getSoftPackageId() );
                    return o2.isHotModel()  - o1.isHotModel() ;
                }
            });
            carIconAdapter.addData(maintenanceList);
        }
        // The header is attached only after all rows are added. refreshAdHeader ends with
        // notifyDataSetChanged, which draws the finished list.
        refreshAdHeader(carIconAdapter);
        reloadProductSection(false);
    }

    /**
     * 重新加载产品列表
     */
    public final void reloadProductSection(boolean motorMode) {
        if (isEdiagMode()) {
            loadProductList();
        } else {
            loadProductList();
        }
    }

    /**
     * Shows, sizes and fills the shared ad header from tcodeAd and activityAd, and removes it when
     * both are null. With both set, two tiles share the row: each is (screen − 2×17dp − 5dp)/2
     * wide and width/2.12 tall. For example, a 1080 px screen with 17dp = 51 px and 5dp = 15 px
     * gives (1080 − 102 − 15)/2 = 481 and height 226. With one ad, the single tile spans screen −
     * 2×17dp at width/4.44, e.g. 978/4.44 = 220.
     */
    public void refreshAdHeader(CarIconAdapter carIconAdapter){
        boolean shouldShowAdHeader = !(tcodeAd == null && activityAd == null);
        if (!shouldShowAdHeader) {
            try {
                // removeAllHeaderView is wrapped because this runs on adapters that may have no
                // header yet; any exception is ignored.
                carIconAdapter.removeAllHeaderView();
            } catch (Exception ignored) {
            }
            return;
        }
        if (carIconAdapter != null) {
            try {
                if (headerView != null) {
                    // A View can have only one parent, and headerView is reused across adapters.
                    // It is detached from its old container first, because Android throws
                    // IllegalStateException when adding a child that already has a parent.
                    ViewGroup parent1 = (ViewGroup) headerView.getParent();
                    if (parent1 != null) {
                        parent1.removeAllViews();
                    }
                    carIconAdapter.addHeaderView(headerView);
                }
            } catch (Exception e) {
                MLog.e("ad header", e.toString());
            }

            // These lookups sit outside the try block and rely on headerView having been inflated
            // in initView.
            View rlActivity = headerView.findViewById(com.us.evtavo.R.id.rl_activity);
            View rlTcode = headerView.findViewById(com.us.evtavo.R.id.rl_tcode);
            ImageView imageView = headerView.findViewById(com.us.evtavo.R.id.iv_tcode);

            if (activityAd != null && tcodeAd != null) {
                rlActivity.setVisibility(View.VISIBLE);
                rlTcode.setVisibility(View.VISIBLE);
                ImageView ivActivity = headerView.findViewById(com.us.evtavo.R.id.iv_activity);
                loadActivityAdImage(ivActivity);
                int i = (int) ((ScreenUtils.getScreenWidth(requireContext()) - getResources().getDimension(com.evratix.common.R.dimen.dp_17) * 2.0F - getResources().getDimension(com.evtavo.minozo.R.dimen.dp_5)) / 2.0F);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlActivity.getLayoutParams();
                layoutParams.height = (int) (i / 2.12F);
                // The 5dp right margin on the left tile is the gap subtracted in the width formula
                // above.
                layoutParams.rightMargin = (int) getResources().getDimension(com.evtavo.minozo.R.dimen.dp_5);
                rlActivity.setLayoutParams(layoutParams);

                ViewGroup.LayoutParams layoutParams2 = rlTcode.getLayoutParams();
                // The tcode tile copies the activity tile's height so both halves line up.
                layoutParams2.height = layoutParams.height;
                rlTcode.setLayoutParams(layoutParams2);
                loadTcodeAdImage(imageView);
            } else if (tcodeAd != null) {
                rlActivity.setVisibility(View.GONE);
                int i = (int) (ScreenUtils.getScreenWidth(requireContext()) - getResources().getDimension(com.evratix.common.R.dimen.dp_17) * 2.0F);
                ViewGroup.LayoutParams layoutParams = rlTcode.getLayoutParams();
                layoutParams.height = (int) (i / 4.44F);
                rlTcode.setLayoutParams(layoutParams);
                loadTcodeAdImage(imageView);
            } else if (activityAd != null) {
                rlTcode.setVisibility(View.GONE);
                rlActivity.setVisibility(View.VISIBLE);
                int i = (int) (ScreenUtils.getScreenWidth(requireContext()) - getResources().getDimension(com.evratix.common.R.dimen.dp_17) * 2.0F);
                ViewGroup.LayoutParams layoutParams = rlActivity.getLayoutParams();
                layoutParams.height = (int) (i / 4.44F);
                rlActivity.setLayoutParams(layoutParams);
                ImageView ivActivity = headerView.findViewById(com.us.evtavo.R.id.iv_activity);
                loadActivityAdImage(ivActivity);
            }
            carIconAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hidden for ediag builds and for the device named "ScanMate"; every row builder checks this
     * before adding the device row.
     */
    public boolean shouldShowDeviceSection() {
        return !ApplicationConfig.isEdiag() && !DeviceTypeUtils.getDeviceName().equals("ScanMate");
    }

    /**
     * Exact, case-sensitive match on the package id. A null or empty list is left untouched.
     */
    public final void removeTpmsSoftware() {
        if (maintenanceList != null && maintenanceList.size() > 0) {
            Iterator<CarIcon> iterator = maintenanceList.iterator();
            while (iterator.hasNext()) {
                CarIcon icon = iterator.next();
                if ("TPMS".equals(icon.getSoftPackageId())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Zips the car-icon request with the allowed-soft config request so both answers arrive
     * together, but only the car-icon data (pair.first) is read. Its soft product list goes into
     * ApplicationConfig.mergeBean. The number to choose is model_select_number +
     * reset_select_number; for example 2 and 1 give 3, which becomes both the dialog text and the
     * max extra. Null icon data counts as 0 and shows nothing. The chain is bound to the fragment
     * lifecycle, and results are delivered on BackgroundExecutor's scheduler.
     */
    private void checkSoftSelection() {
        String queryParam = DeviceUtils2.getSoftQueryParam(getActivity());
        apiService.getAllowedSofts(serialNo, queryParam).subscribeOn(IoSchedulers.io());
        Observable<BaseResult<CarIconData>> allowSoftObservable = apiService.getCarIcon(serialNo).subscribeOn(IoSchedulers.io());
        apiService.getConfAllowSoft().subscribeOn(IoSchedulers.io());
        Observable.zip(allowSoftObservable, apiService.getDiagApi().fetchAllowedSoftConfig(serialNo, queryParam).subscribeOn(IoSchedulers.io()),
                (result, selectedResult) -> Pair.create(result.getData(), selectedResult))
                .compose(bindToLifecycle()).subscribeOn(IoSchedulers.io()).observeOn(BackgroundExecutor.scheduler())
                .subscribe(new ApiObserver<Pair>() {
                    @Override
                    public void onSuccess(Pair pair) {
                        if (pair != null) {
                            CarIconData iconData = (CarIconData) pair.first;
                            int selectCount;
                            if (iconData != null) {
                                ApplicationConfig.mergeBean = iconData.getSoftProductList();
                                // selectCount is the total number of softs the user may still pick
                                // across both categories.
                                selectCount = iconData.getModel_select_number() + iconData.getReset_select_number();
                            } else {
                                selectCount = 0;
                            }
                            if (selectCount > 0) {
                                String content = getString(com.evratix.common.R.string.choose_soft, Integer.valueOf(selectCount));
                                // Copied into an effectively final local so the dialog listener
                                // below can capture it.
                                int maxCount = selectCount;
                                SnRegsterDialog dialog = new SnRegsterDialog(mActivity, 3, new SnRegsterDialog.OnSnRegisterListener() {
                                    @Override
                                    public void onSnRegister(int action) {
                                        // Dialog action 2 opens the software list with flag 6, the
                                        // selection limit and the icon data, and sets snType to 0.
                                        if (action == 2) {
                                            startActivity(new Intent(mActivity, ShopSoftListActivity.class).putExtra("flag", 6)
                                                    .putExtra("max", maxCount).putExtra("confAllowSoftDiagResult", iconData)
                                                    .putExtra("snType", 0));
                                        }
                                    }
                                });
                                dialog.setMessageText(content);
                                dialog.show();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // hideCenterLoading runs only when both zipped requests complete.
                        hideCenterLoading();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        // Registering the disposable lets the base fragment dispose it together
                        // with its other subscriptions.
                        addSubscrebe(d);
                    }
                });
    }

    /**
     * A missing adapter counts as empty. setUserVisibleHint uses this to force a full reload even
     * when the serial has not changed.
     */
    public final boolean isAdapterEmpty() {
        RecyclerView.Adapter adapter = mainRecycler.getAdapter();
        return adapter == null || adapter.getItemCount() == 0;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public boolean showToolBarDivider() {
        return false;
    }

    @Override
    public boolean setStatusBarTextDarkMode() {
        return false;
    }

    @Override
    public String setCenterTitle() {
        return getString(com.evratix.common.R.string.car_main);
    }

    @Override
    public int setLeftImg() {
        return 0;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public boolean isImmersion() {
        return true;
    }

    /**
     * Only request code 10010 with RESULT_OK reacts here, and only while CarSoftManager.status is
     * 102. It just shows the spinner; receiveEvent or a loader callback clears it later.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10010 && resultCode == Activity.RESULT_OK) {
            if (CarSoftManager.getInstance().status == 102) {
                refreshLayout.setRefreshing(true);
                Log.e("qdd", "onActivityResult: setRefreshing true");

            }
        }
    }

    @Override
    public void onClick(View v) {

        // Search and cart taps are debounced by FastClickUtil. The cart opens SoftDetailActivity
        // with flag 2, while the search button opens ProductSearchActivity.
        switch (v.getId()) {
            case com.us.evtavo.R.id.iv_search_weibo:
                break;
            case com.us.evtavo.R.id.btn_search: {
                if (FastClickUtil.isFastClick()) return;
                startActivity(new Intent(getActivity(), ProductSearchActivity.class));
            }
            break;
            case com.us.evtavo.R.id.shop_car: {
                if (FastClickUtil.isFastClick()) return;
                startActivity(new Intent(getActivity(), SoftDetailActivity.class).putExtra("flag", 2));
            }
            break;

        }
    }


    /**
     * FileUtils2.prepare runs on its own thread so file setup does not hold up creation, and
     * nothing here waits for it. carIconLogic is assigned here because the refresh listener,
     * setUserVisibleHint and receiveEvent all call it after creation.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Thread() {
            @Override
            public void run() {
                FileUtils2.prepare(getActivity());
            }
        }.start();
        carIconLogic = CarSoftManager.getInstance();
        random = new Random();
        for (int i = 0; i < 10; i++) {
            placeholderTexts.add("");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so that setUserVisibleHint will not reload while the fragment is paused.
        isResumed = false;
        MLog.e("kevin", "carMainFragment onPause");

    }

    /**
     * Updates the cart badge only when the fragment is also marked visible. loadCars is counted
     * for the current serial: three stored cart rows show "3", and none hides the badge. The
     * screen statistics event is sent only when getUserVisibleHint is true.
     */
    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        if (isUserVisible) {
            serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
            ProDbManager proDbManager = ProDbManager.getInstance(BaseApplication.getContext());
            ShoppingCarDao carDao = proDbManager.getDaoSession().getShoppingCarDao();
            if (carDao.loadCars(serialNo).size() > 0) {
                badgeView.setText("" + carDao.loadCars(serialNo).size());
                badgeView.setVisibility(View.VISIBLE);
            } else {
                badgeView.setVisibility(View.GONE);
            }
        }
        MLog.e("kevin", "carMainFragment onResume");
        if (getUserVisibleHint()) {
            StatisticsUtils.screenEvent("商城首页", TAG);
        }

    }

    /**
     * Visibility callback from the pager. temp keeps the serial held before re-reading
     * preferences. A reload happens when the serial changed between two non-empty values or the
     * list is empty: temp A and new B reload, while temp empty and new B reload only if the list
     * is empty. The ediag path installs a new banner-and-device skeleton adapter. The other path
     * clears the current adapter in place and runs checkSoftSelection on every visible-and-resumed
     * call.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        MLog.e("kevin", "carMainFragment setUserVisibleHint:" + isVisibleToUser + "   isOnresume:" + isResumed);

        isUserVisible = isVisibleToUser;
        if (isVisibleToUser) {
            if (mActivity != null) {
                StatusBarUtils.fontColor(mActivity.getWindow(), true);
            }
        }
        if (isVisibleToUser && isResumed) {
            // Captured before the preference read below overwrites serialNo; the change test needs
            // both values.
            String temp = serialNo;
            serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
            ProDbManager proDbManager = ProDbManager.getInstance(BaseApplication.getContext());
            ShoppingCarDao carDao = proDbManager.getDaoSession().getShoppingCarDao();

            if (carDao.loadCars(serialNo).size() > 0) {
                badgeView.setText("" + carDao.loadCars(serialNo).size());
                badgeView.setVisibility(View.VISIBLE);
            } else {
                badgeView.setVisibility(View.GONE);
            }
            // Ediag builds hide the cart entirely, overriding the badge set just above.
            if (ApplicationConfig.isEdiag()) {
                badgeView.setVisibility(View.GONE);
                shopCarLayout.setVisibility(View.GONE);
            }
            if (isEdiagMode()) {
                if ((!TextUtils.isEmpty(temp) && !TextUtils.isEmpty(serialNo) && !TextUtils.equals(serialNo, temp)) || isAdapterEmpty()) {


                    // Rows and header of the old adapter are cleared before a new adapter replaces
                    // it.
                    if (mainRecycler.getAdapter() != null && mainRecycler.getAdapter() instanceof ShopMainFragment.CarIconAdapter) {
                        ((ShopMainFragment.CarIconAdapter) mainRecycler.getAdapter()).removeAllHeaderView();
                        ((ShopMainFragment.CarIconAdapter) mainRecycler.getAdapter()).getData().clear();
                        ((ShopMainFragment.CarIconAdapter) mainRecycler.getAdapter()).notifyDataSetChanged();
                    }
                    if (!refreshLayout.isRefreshing()) {
                        Log.e("qdd", "setUserVisibleHint: setRefreshing true");

                        refreshLayout.setRefreshing(true);
                    }
                    CarIconAdapter carIconAdapter = new CarIconAdapter();
                    mainRecycler.setAdapter(carIconAdapter);
                    CarIcon headCarIcon = new CarIcon();
                    headCarIcon.itmeType = ITEM_TYPE_BANNER;
                    carIconAdapter.addData(headCarIcon);
                    if (shouldShowDeviceSection()) {
                        CarIcon deviceCarIcon = new CarIcon();
                        deviceCarIcon.itmeType = ITEM_TYPE_DEVICE;
                        carIconAdapter.addData(deviceCarIcon);
                    }
                    loadBannerAds(false);
                    loadProductList();
                    // loadCarIcons starts only when CarSoftManager.status is not 102. The banner
                    // and product requests above are sent either way.
                    if (CarSoftManager.getInstance().status != 102) {
                        carIconLogic.loadCarIcons(serialNo);
                    }
                }
            } else {
                // Status 102 shows the spinner at once, before the serial comparison below.
                if (CarSoftManager.getInstance().status == 102) {
                    Log.e("qdd", "setUserVisibleHint: setRefreshing true CarIconLogic.LOADING");
                    refreshLayout.setRefreshing(true);
                }
                // Runs on every visible-and-resumed call on this path, whether or not the list is
                // rebuilt.
                checkSoftSelection();
                isFirstLoad = false;  //修改初始加载模式
                AppApplication.shopNeedRefresh = false;
                if ((!TextUtils.isEmpty(temp) && !TextUtils.isEmpty(serialNo) && !TextUtils.equals(serialNo, temp)) || isAdapterEmpty()) {
                    if (mainRecycler.getAdapter() != null && mainRecycler.getAdapter() instanceof ShopMainFragment.CarIconAdapter) {
                        ((ShopMainFragment.CarIconAdapter) mainRecycler.getAdapter()).getData().clear();
                        ((ShopMainFragment.CarIconAdapter) mainRecycler.getAdapter()).notifyDataSetChanged();
                        ((ShopMainFragment.CarIconAdapter) mainRecycler.getAdapter()).removeAllHeaderView();
                    }
                    if (!refreshLayout.isRefreshing()) {
                        Log.e("qdd", "setUserVisibleHint: setRefreshing true isRefreshing");

                        refreshLayout.setRefreshing(true);
                    }
                    if (CarSoftManager.getInstance().status != 102) {
                        carIconLogic.loadCarIcons(serialNo);
                    }
                    loadBannerAds(false);
                    loadProductList();
                }

            }
        } else {//当fragment在ui上隐藏的时候，设置沉浸式状态栏
            if (mActivity != null && mRootView != null) {
                mRootView.setFitsSystemWindows(false);
            }
        }

    }

    /**
     * Runs on the main thread. Event 147 reloads icons and products. Every event then resets
     * regionType to 0, so the next bind of the region row checks All. Only successful events stop
     * the spinner, and a successful event 129 with data starts an ad-config fetch whose answer
     * rebuilds the whole list.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent commonEvent) {
        if (commonEvent.getEventType() == 147) {
            serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
            carIconLogic.loadCarIcons(serialNo);
            reloadProductSection(true);
            MLog.e("weq", "商城列表刷新");
        }
        regionType = 0;
        boolean isSuccess = commonEvent.isSuccessful();
        if (isSuccess) {
            serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
            Log.e("qdd", "receiveEvent: setRefreshing false");
            refreshLayout.setRefreshing(false);
            // pairData takes the data of event 129 (the loaded software list); the list is rebuilt
            // from it when the ad configuration answers.
            if (commonEvent.getEventType() == 129) pairData = (Pair) commonEvent.getData();
            if (pairData != null && commonEvent.getEventType() == 129) {
                // Passes isRefresh true. On success a new adapter is filled in this order: banner
                // row if type-1 ads exist, maintenance section when not ediag and icons exist,
                // device section, HML section, hot-first software rows, then the ad header. On
                // failure rebuildCarList builds a similar list without the banner.
                AdAndProductHelper.INSTANCE.getRefreshAll(apiService, true, new AdAndProductHelper.AdConfigListener<AdBean>() {

                    @Override
                    public void onSuccess(AdBean o) {
                        CarIconAdapter carIconAdapter = new CarIconAdapter();
                        mainRecycler.setAdapter(carIconAdapter);
                        maintenanceList = (List<CarIcon>) pairData.first;
                        removeTpmsSoftware();
                        List<CarIcon> carIcons = CarSoftManager.getInstance().getIconsByKey(serialNo);
                        // bannerAds is replaced only when type-1 ads exist. A response without
                        // them leaves the earlier bannerAds untouched but adds no banner row.
                        List<AdBean.Advertising> bannerAdList = AdAndProductHelper.INSTANCE.getAdvertingByType(1, o == null ? null : o.getAdvertising());
                        if (o != null && bannerAdList != null && bannerAdList.size() > 0) {
                            bannerAds.clear();
                            bannerAds.addAll(bannerAdList);
                            CarIcon headCarIcon = new CarIcon();
                            headCarIcon.itmeType = ITEM_TYPE_BANNER;
                            carIconAdapter.addData(headCarIcon);
                        }
                        if (!isEdiagMode()) {
                            CarIcon headCarIcon = new CarIcon();
                            headCarIcon.itmeType = ITEM_TYPE_MAINTENANCE;
                            if (carIcons != null && carIcons.size() > 0) {
                                carIconAdapter.addData(headCarIcon);
                            }
                        }
                        List<AdBean.Advertising> tempAdList = AdAndProductHelper.INSTANCE.getAdvertingByType(5, o == null ? null : o.getAdvertising());
                        if (o != null && tempAdList != null && tempAdList.size() > 0) {
                            tcodeAd = tempAdList.get(0);
                        } else {
                            tcodeAd = null;
                        }

                        // When no type-4 ad exists but a type-5 one does, that ad moves to
                        // activityAd and tcodeAd is cleared, so the header shows one activity
                        // tile. For example, type 4 empty and type 5 [X] give activityAd X and
                        // tcodeAd null.
                        List<AdBean.Advertising> activityadList = AdAndProductHelper.INSTANCE.getAdvertingByType(4, o == null ? null : o.getAdvertising());
                        if (o != null && activityadList != null && activityadList.size() > 0) {
                            activityAd = activityadList.get(0);
                        } else if (o != null && tempAdList != null && tempAdList.size() > 0) {
                            activityAd = tempAdList.get(0);
                            tcodeAd = null;
                        } else {
                            activityAd = null;
                        }

                        //设置开机图
                        List<AdBean.Advertising> lauchadList = AdAndProductHelper.INSTANCE.getAdvertingByType(2, o == null ? null : o.getAdvertising());
                        //判断是否是开机图广告,是的话设置缓存，否则清楚缓存
                        if (o != null && lauchadList != null && lauchadList.size() > 0) {
                            // The first image of the first type-2 ad is downloaded to a file
                            // through Glide and handed to saveLaunchImage. If that ad has no
                            // images, nothing is saved and the stored file is not removed either;
                            // removal happens only when no type-2 ad exists.
                            AdBean.Advertising lauchAd = lauchadList.get(0);
                            if (lauchAd != null && lauchAd.getImg() != null && lauchAd.getImg().size() > 0) {
                                Glide.with(ShopMainFragment.this.requireContext()).asFile().load(lauchAd.getImg().get(0)).into(new CustomTarget<File>() {

                                    @Override
                                    public void onResourceReady(File file, Transition<? super File> transition) {
                                        AdAndProductHelper.INSTANCE.saveLaunchImage(file);
                                    }

                                    @Override
                                    public void onLoadCleared(Drawable placeholder) {
                                    }
                                });
                            }
                        } else {
                            AdAndProductHelper.INSTANCE.removeLaunchImageFile();
                        }

                        //设备部件
                        if (shouldShowDeviceSection()) {
                            CarIcon deviceCarIcon = new CarIcon();
                            deviceCarIcon.itmeType = ITEM_TYPE_DEVICE;
                            carIconAdapter.addData(deviceCarIcon);
                        }
                        // Unlike rebuildCarList, this adds the HML row only outside ediag mode.
                        if (!isEdiagMode() && DeviceTypeUtils.isMiniPlusSerial()) {
                            CarIcon hmlCarIcon = new CarIcon();
                            hmlCarIcon.itmeType = ITEM_TYPE_HML;
                            carIconAdapter.addData(hmlCarIcon);
                        }

                        if (maintenanceList != null && !isEdiagMode()) {
                            Collections.sort(maintenanceList, new Comparator<CarIcon>() {
                                @Override
                                public int compare(CarIcon o1, CarIcon o2) {
                                    return o2.isHotModel() - o1.isHotModel();
                                }
                            });
                            carIconAdapter.addData(maintenanceList);
                        }
                        refreshAdHeader(carIconAdapter);
                    }


                    @Override
                    public void onSubscribe(@NotNull Disposable disposable) {
                        // Registered so the base fragment can dispose the ad request together with
                        // its other subscriptions.
                        addSubscrebe(disposable);
                    }

                    @Override
                    public void onFail(@NotNull String message, int code) {
                        // Any failure of the ad config falls back to building the list from
                        // pairData without banner data.
                        rebuildCarList();
                    }
                });


            }

        }

    }

    /**
     * Multi-type adapter keyed on CarIcon.itmeType. Each section row is a placeholder CarIcon
     * whose convert case builds that section's nested list from fragment fields, while type-0 rows
     * each show one software entry. Nested adapters are created anew every time a section row
     * binds.
     */
    public class CarIconAdapter extends BaseDelegateMultiAdapter<CarIcon, BaseViewHolder> {
        /**
         * Together these record the layout position of the first type-0 row ever bound. Only the
         * row at that position shows the section title and region radio group. first is never
         * reset, so a new adapter is needed whenever the rows above the software list change.
         */
        public boolean first = true;
        public int maintainPostion;

        /**
         * Built lazily on the first tap and reused for every later tap on this adapter.
         */
        public BasePopupView dialogPopup;

        public CarIconAdapter() {
            super(new ArrayList<CarIcon>());
            setMultiTypeDelegate(new BaseMultiTypeDelegate<CarIcon>() {
                @Override
                public int getItemType(@NotNull List<? extends CarIcon> data, int position) {
                    // The stored itmeType is returned unchanged as the view type, so it must match
                    // a registered layout.
                    return data.get(position).itmeType;
                }
            });
            // Layouts are registered for types 0 to 5; a type with no registered layout cannot be
            // inflated.
            getMultiTypeDelegate()
                    .addItemType(0, com.us.evtavo.R.layout.shop_mian_list_item)
                    .addItemType(ITEM_TYPE_MAINTENANCE, com.us.evtavo.R.layout.shop_recyclerview_item)
                    .addItemType(ITEM_TYPE_BANNER, com.us.evtavo.R.layout.shop_recyclerview_banner_item)
                    .addItemType(ITEM_TYPE_AD_IMAGE, com.us.evtavo.R.layout.shop_image_item)
                    .addItemType(ITEM_TYPE_DEVICE, com.us.evtavo.R.layout.shop_recyclerview_device_item)
                    .addItemType(ITEM_TYPE_HML, com.us.evtavo.R.layout.shop_recyclerview_hml_item);
        }

        @Override
        public void convert(@NotNull BaseViewHolder holder, CarIcon item) {
            // Switches on literal values that mirror the ITEM_TYPE constants: 0 software row, 1
            // maintenance, 2 banner, 3 device, 4 HML, 5 ad image.
            switch (holder.getItemViewType()) {
                case 0: {
                    // The first type-0 bind fixes the position of the title row for the life of
                    // this adapter.
                    if (first) {
                        maintainPostion = holder.getLayoutPosition();
                        first = false;
                    }
                    RadioGroup radioGroup = holder.getView(com.us.evtavo.R.id.rg_type);
                    TextView leftTitle = holder.getView(com.us.evtavo.R.id.left_title);
                    TextView rightTitle = holder.getView(com.us.evtavo.R.id.right_title);
                    // A difference of 0 means this is the recorded first software row; every other
                    // software row hides the title and region controls.
                    if (holder.getLayoutPosition() - maintainPostion == 0) {
                        holder.setVisible(com.us.evtavo.R.id.left_title, true);
                        leftTitle.setVisibility(View.VISIBLE);
                        radioGroup.setVisibility(View.VISIBLE);
                        holder.setText(com.us.evtavo.R.id.left_title, getString(com.evratix.common.R.string.shop_vehicle_diagnose_software));
                        // The listener is cleared before setChecked. Otherwise setChecked would
                        // fire it, calling filterCarIcons and notifyDataSetChanged from inside a
                        // bind.
                        radioGroup.setOnCheckedChangeListener(null);
                        // Restores the checked button from regionType and sends a key_store_area
                        // click event with the region name. For the All case the name is set on a
                        // bean that is not passed to the event.
                        switch (regionType) {
                            case 0:
                                ((RadioButton) holder.getView(com.us.evtavo.R.id.rb_all)).setChecked(true);
                                MessageBean messageBean = new MessageBean();
                                messageBean.setName(CarIconManager.ALL_AREA);
                                StatisticsUtils.click("key_store_area");
                                break;
                            case 1:
                                ((RadioButton) holder.getView(com.us.evtavo.R.id.rb_american)).setChecked(true);
                                MessageBean messageBean1 = new MessageBean();
                                messageBean1.setName("USA");
                                StatisticsUtils.click("key_store_area", messageBean1);
                                break;
                            case 2:
                                ((RadioButton) holder.getView(com.us.evtavo.R.id.rb_european)).setChecked(true);
                                MessageBean messageBean2 = new MessageBean();
                                messageBean2.setName("EUROPE");
                                StatisticsUtils.click("key_store_area", messageBean2);
                                break;
                            case 3:
                                ((RadioButton) holder.getView(com.us.evtavo.R.id.rb_asian)).setChecked(true);
                                MessageBean messageBean3 = new MessageBean();
                                messageBean3.setName("ASIA");
                                StatisticsUtils.click("key_store_area", messageBean3);
                                break;

                        }
                        // Each button stores its regionType and filters by the matching region
                        // key. The switch on view ids works only while those ids are compile-time
                        // constants.
                        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                switch (checkedId) {
                                    case com.us.evtavo.R.id.rb_all:
                                        regionType = 0;
                                        filterCarIcons(CarIconManager.ALL_AREA);
                                        break;
                                    case com.us.evtavo.R.id.rb_american:
                                        regionType = 1;
                                        filterCarIcons("USA");
                                        break;
                                    case com.us.evtavo.R.id.rb_european:
                                        regionType = 2;
                                        filterCarIcons("EUROPE");
                                        break;
                                    case com.us.evtavo.R.id.rb_asian: {
                                        regionType = 3;
                                        filterCarIcons("ASIA");
                                    }
                                    break;

                                }
                            }
                        });

                    } else {
                        radioGroup.setVisibility(View.GONE);
                        leftTitle.setVisibility(View.GONE);
                        rightTitle.setVisibility(View.GONE);
                    }
                    // A null id, as on the blank row added by filterCarIcons, hides the item body
                    // but keeps the row.
                    if (item.getId() == null) {
                        holder.setGone(com.us.evtavo.R.id.cl_item, true);
                    } else {
                        holder.setGone(com.us.evtavo.R.id.cl_item, false);
                        if (item.getHotModel() > 0) {
                            holder.setVisible(com.us.evtavo.R.id.iv_hot, true);
                        } else {
                            holder.setVisible(com.us.evtavo.R.id.iv_hot, false);
                        }
                        // isSnType13 devices read the plus/motor fields. The status label shows
                        // full function when plusEndTime is not "0" and the motor subscription has
                        // not expired, and base function otherwise. The price button then shows
                        // free, renew, open or a formatted price from motor expiry, plusEndTime,
                        // isFree and price.
                        if (DeviceTypeUtils.isSnType13()) {
                            //设置车软能否开通
                            //设置VD下车系状态
                            if (!item.getPlusEndTime().equals("0") && !item.isMotorExpired()) {
                                holder.setGone(com.us.evtavo.R.id.tv_motor_status, false);
                                holder.setBackgroundResource(com.us.evtavo.R.id.tv_motor_status, com.evratix.common.R.mipmap.ic_full_function);
                                holder.setText(com.us.evtavo.R.id.tv_motor_status, getString(com.evratix.common.R.string.full_function));
                            } else {
                                holder.setGone(com.us.evtavo.R.id.tv_motor_status, true);
                                holder.setBackgroundResource(com.us.evtavo.R.id.tv_motor_status, com.evratix.common.R.mipmap.ic_base_function);
                                holder.setText(com.us.evtavo.R.id.tv_motor_status, getString(com.evratix.common.R.string.base_function));

                            }
                            if (item.isMotorExpired()) {
                                holder.setGone(com.us.evtavo.R.id.price, false);
                                holder.setGone(com.us.evtavo.R.id.tCarDownload, true);

                                if (item.getIsFree() == 1) {
                                    holder.setBackgroundColor(com.us.evtavo.R.id.price, ContextCompat.getColor(mActivity, com.fenrerix.video.R.color.transparent));
                                    holder.setText(com.us.evtavo.R.id.price, com.evratix.common.R.string.free);
                                } else {
                                    holder.setBackgroundResource(com.us.evtavo.R.id.price, com.us.thinkdiag.plus.R.drawable.shape_button_corner_grey_4_bg);
                                    holder.setText(com.us.evtavo.R.id.price, com.evratix.common.R.string.soft_renew);
                                }
                            } else {
                                // With plusEndTime "0", an empty price shows a grey open button,
                                // and a price shows getPlusPrice formatted by setUpMoneyText.
                                if (item.getPlusEndTime().equals("0")) {
                                    holder.setBackgroundColor(com.us.evtavo.R.id.price, ContextCompat.getColor(mActivity, com.fenrerix.video.R.color.transparent));
                                    if (StringUtils2.isEmpty(item.getPrice())) {
                                        holder.setBackgroundResource(com.us.evtavo.R.id.price, com.us.thinkdiag.plus.R.drawable.shape_button_corner_grey_4_bg);
                                        holder.setText(com.us.evtavo.R.id.price, getString(com.evratix.common.R.string.soft_open));
                                        holder.setGone(com.us.evtavo.R.id.price, false);
                                        holder.setGone(com.us.evtavo.R.id.tCarDownload, true);
                                    } else {
                                        SpannableStringUtil.setUpMoneyText((TextView) holder.getView(com.us.evtavo.R.id.price), item.getPlusPrice());
                                        holder.setGone(com.us.evtavo.R.id.price, false);
                                        holder.setGone(com.us.evtavo.R.id.tCarDownload, true);
                                    }
                                } else {
                                    holder.setGone(com.us.evtavo.R.id.price, false);
                                    holder.setGone(com.us.evtavo.R.id.tCarDownload, true);
                                    if (item.getIsFree() == 1) {
                                        holder.setBackgroundColor(com.us.evtavo.R.id.price, ContextCompat.getColor(mActivity, com.fenrerix.video.R.color.transparent));
                                        holder.setText(com.us.evtavo.R.id.price, com.evratix.common.R.string.free);
                                    } else {
                                        holder.setBackgroundResource(com.us.evtavo.R.id.price, com.evratix.common.R.drawable.shape_9c_6dp_bg);
                                        holder.setText(com.us.evtavo.R.id.price, com.evratix.common.R.string.soft_open);
                                        holder.setTextColor(com.us.evtavo.R.id.price, Color.parseColor("#9C0008"));
                                    }

                                }
                            }
                            // Packages listed in notSupportedHighConfig never show the price
                            // button, whatever the branches above chose.
                            if (ApplicationConfig.notSupportedHighConfig.contains(item.getSoftPackageId())) {
                                holder.setGone(com.us.evtavo.R.id.price, true);
                            }
                        } else {
                            // Other devices hide the motor label. The price button goes by
                            // isExpired first (renew, or free), then isPurchased "1" (open, or
                            // free), then price (a formatted price, or open when the price is
                            // empty).
                            holder.setGone(com.us.evtavo.R.id.tv_motor_status, true);
                            if (item.isExpired()) {
                                holder.setGone(com.us.evtavo.R.id.price, false);
                                holder.setGone(com.us.evtavo.R.id.tCarDownload, true);

                                if (item.getIsFree() == 1) {
                                    holder.setBackgroundColor(com.us.evtavo.R.id.price, ContextCompat.getColor(mActivity, com.fenrerix.video.R.color.transparent));
                                    holder.setText(com.us.evtavo.R.id.price, com.evratix.common.R.string.free);
                                } else {
                                    holder.setBackgroundResource(com.us.evtavo.R.id.price, com.evratix.common.R.drawable.shape_9c_6dp_bg);
                                    holder.setText(com.us.evtavo.R.id.price, com.evratix.common.R.string.soft_renew);
                                }
                            } else {

                                if (!StringUtils2.isEmpty(item.getIsPurchased()) && item.getIsPurchased().equals("1")) {
                                    holder.setGone(com.us.evtavo.R.id.price, false);
                                    holder.setGone(com.us.evtavo.R.id.tCarDownload, true);
                                    if (item.getIsFree() == 1) {
                                        holder.setBackgroundColor(com.us.evtavo.R.id.price, ContextCompat.getColor(mActivity, com.fenrerix.video.R.color.transparent));
                                        holder.setText(com.us.evtavo.R.id.price, com.evratix.common.R.string.free);
                                    } else {
                                        holder.setBackgroundResource(com.us.evtavo.R.id.price, com.evratix.common.R.drawable.shape_9c_6dp_bg);
                                        holder.setText(com.us.evtavo.R.id.price, com.evratix.common.R.string.soft_open);
                                        holder.setTextColor(com.us.evtavo.R.id.price, Color.parseColor("#9C0008"));
                                    }

                                } else {
                                    holder.setBackgroundColor(com.us.evtavo.R.id.price, ContextCompat.getColor(mActivity, com.fenrerix.video.R.color.transparent));
                                    if (StringUtils2.isEmpty(item.getPrice())) {
                                        holder.setBackgroundResource(com.us.evtavo.R.id.price, com.us.thinkdiag.plus.R.drawable.shape_button_corner_grey_4_bg);
                                        holder.setText(com.us.evtavo.R.id.price, getString(com.evratix.common.R.string.soft_open));
                                        holder.setGone(com.us.evtavo.R.id.price, false);
                                        holder.setGone(com.us.evtavo.R.id.tCarDownload, true);
                                    } else {
                                        SpannableStringUtil.setUpMoneyText((TextView) holder.getView(com.us.evtavo.R.id.price), item.getPrice());
                                        holder.setGone(com.us.evtavo.R.id.price, false);
                                        holder.setGone(com.us.evtavo.R.id.tCarDownload, true);
                                    }
                                }
                            }
                        }


                        // Name, initial and version line below are set for every non-blank row
                        // regardless of device type.
                        holder.setText(com.us.evtavo.R.id.name, item.getName());

                        // The initial is set only for non-empty names.
                        if (item.getName().length() > 0) {
                            String c = item.getName().substring(0, 1);
                            holder.setText(com.us.evtavo.R.id.icon_name, SpannableStringUtil.getLinearGradientFontText(item.getName().substring(0, 1), ContextCompat.getColor(mActivity, com.evtavo.minozo.R.color.white), ContextCompat.getColor(mActivity, com.evratix.common.R.color.color_80ffffff)));
                            // The initial picks a background by membership in space-separated
                            // letter sets: "Alpha" gives "A" and index 0, "Bravo" gives index 1,
                            // "Charlie" gives index 2. Lowercase initials always fall to index 2,
                            // and a leading space matches the first set because it contains
                            // spaces.
                            if ("A D G J M P S V Y".contains(c)) {
                                holder.setBackgroundResource(com.us.evtavo.R.id.icon_name, tagBackgrounds[0]);
                            } else if ("B E H K N Q T W Z".contains(c)) {
                                holder.setBackgroundResource(com.us.evtavo.R.id.icon_name, tagBackgrounds[1]);
                            } else {
                                holder.setBackgroundResource(com.us.evtavo.R.id.icon_name, tagBackgrounds[2]);
                            }

                        }

                        // Version and size share one line, e.g. a version, " | ", then the file
                        // size formatted by DeviceUtils2.
                        holder.setText(com.us.evtavo.R.id.version_code, item.getVersionNo() + " | " + DeviceUtils2.formatFileSize(item.getFileSize()));
                        // A tap on the row body logs key_store_maintenance_software and opens the
                        // detail page for a result under REQUEST_CODE_SOFTDETAIL.
                        View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MessageBean messageBean = new MessageBean();
                                messageBean.setName(item.getName());
                                messageBean.setVin("");
                                messageBean.setErrorMsg("");
                                messageBean.setStatus("");
                                StatisticsUtils.click("key_store_maintenance_software", messageBean);
                                startActivityForResult(new Intent(getActivity(), SoftDetailActivity.class).putExtra("car", item), REQUEST_CODE_SOFTDETAIL);
                            }
                        };
                        holder.getView(com.us.evtavo.R.id.cl_item).setOnClickListener(listener);

                        // The listener is attached on every row, but only the title row keeps
                        // right_title visible.
                        holder.getView(com.us.evtavo.R.id.right_title).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (FastClickUtil.isFastClick()) return;
                                startActivity(new Intent(getActivity(), ShopSoftListActivity.class).putExtra("flag", 1));
                            }
                        });

                        holder.getView(com.us.evtavo.R.id.price).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Blacklisted devices get only the contact dialog, whose action
                                // posts false to the "ONLINE_SERVICE" EventBus tag; no purchase or
                                // diagnosis path follows.
                                if (ApplicationConfig.IsBlacklist) {
                                    new IsBlackDeviceDialog(mActivity, new IsBlackDeviceDialog.OnlineServiceListener() {
                                        @Override
                                        public void onlineService() {
                                            EventBus.getDefault().post(false, "ONLINE_SERVICE");
                                        }
                                    }).show();
                                    return;
                                }
                                // isSnType13 devices always go to the detail page. Other devices
                                // pass through the safety check, then either start diagnosis for a
                                // purchased, unexpired package or open the detail page.
                                if (DeviceTypeUtils.isSnType13()) {
                                    startActivityForResult(new Intent(getActivity(), SoftDetailActivity.class).putExtra("car", item), REQUEST_CODE_SOFTDETAIL);
                                } else {
                                    //安全入口
                                    if (DeviceTypeUtils.isSafeDevice() && (!item.getIsPurchased().equals("1") || item.isExpired())) {
                                        SafeRenewUtil.showSafeRenewDialog(mActivity, 1);
                                        return;
                                    }

                                    if (!StringUtils2.isEmpty(item.getIsPurchased()) && item.getIsPurchased().equals("1") && !item.isExpired()) {
                                        //已安装的商品
                                        LocationPermissionHelper callBack = new LocationPermissionHelper(ShopMainFragment.this, ConnectionManager.getInstance().getConnectType(), new LocationPermissionHelper.GrantCallback() {
                                            @Override
                                            public void onGranted() {
                                                DiagnoseNavigatorImpl navigator = new DiagnoseNavigatorImpl();
                                                navigator.navigateTo(mActivity, item.getSoftPackageId());
                                            }
                                        });
                                    } else {
                                        startActivityForResult(new Intent(getActivity(), SoftDetailActivity.class).putExtra("car", item), REQUEST_CODE_SOFTDETAIL);
                                    }
                                }
                            }
                        });
                    }
                    break;
                }
                // Maintenance section: reset icons are derived from CarSoftManager's icons for the
                // current serial via toResetIcons. They are stored in resetSoftList, which
                // buildX431PadSoftList later reads.
                case 1: {
                    RecyclerView headRecyclerView = holder.getView(com.us.evtavo.R.id.head_recycler);
                    configureRecyclerView(headRecyclerView, new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                    holder.setText(com.us.evtavo.R.id.left_title, getString(com.us.thinkdiag.plus.R.string.shop_maintenance_software));
                    holder.setVisible(com.us.evtavo.R.id.right_title, true);
                    resetSoftList = CarIconManager.toResetIcons(CarSoftManager.getInstance().getIconsByKey(serialNo));
                    CarIconResetAdapter carIconResetAdapter = new CarIconResetAdapter();
                    headRecyclerView.setAdapter(carIconResetAdapter);
                    carIconResetAdapter.setNewData(resetSoftList);
                    holder.getView(com.us.evtavo.R.id.right_title).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (FastClickUtil.isFastClick()) return;
                            // isSnType1 devices that have not bought a device get the reusable
                            // popup instead of the reset page. Other devices open the software
                            // list with flag 2.
                            if (DeviceTypeUtils.isSnType1()) {
                                if (!CarIconManager.from(mActivity).hasBoughtDevice()) {
                                    //没有购买过设备，弹框提示购买设备
                                    if (dialogPopup == null) {
                                        dialogPopup = new XPopup.Builder(CarIconAdapter.this.getContext())
                                                .asCustom(new IsNewMiniNotBuyCarShowClickResetDialog(CarIconAdapter.this.getContext()));
                                    }
                                    dialogPopup.show();
                                    return;
                                }
                                startActivity(new Intent(mActivity, ResetMainSoftActivity.class));
                            } else {
                                startActivity(new Intent(getActivity(), ShopSoftListActivity.class).putExtra("flag", 2));

                            }
                        }
                    });
                }
                break;
                // Banner row. With a 1080 px screen and 17dp = 51 px, the banner is (1080 −
                // 102)/2.3 = 425 px tall, and its frame adds 20dp below it.
                case 2: {
                    banner = holder.getView(com.us.evtavo.R.id.banner);
                    FrameLayout flBanner = holder.getView(com.us.evtavo.R.id.fl_banner);
                    // Sizing and start happen only when ads exist; otherwise the row keeps its
                    // layout defaults and loadBannerAds can start the captured banner later.
                    if (banner != null && bannerAds != null && bannerAds.size() > 0 && flBanner != null) {
                        int realWidth = (int) (ScreenUtils.getScreenWidth(requireContext()) - getResources().getDimension(com.evratix.common.R.dimen.dp_17) * 2.0F);
                        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                        layoutParams.height = (int) (realWidth / 2.3F);
                        banner.setLayoutParams(layoutParams);
                        ViewGroup.LayoutParams vparams1 = flBanner.getLayoutParams();
                        vparams1.height = (int) (layoutParams.height + getResources().getDimension(com.us.thinkdiag.plus.R.dimen.dp_20));
                        flBanner.setLayoutParams(vparams1);
                        banner.setImages(bannerAds).setImageLoader(new ShopMainBannerLoader()).start();
                    }
                }
                break;

                // Device section. Ediag uses the shared two-column grid adapter, and other modes
                // use a horizontal list with the inner DeviceAdapter. Both are seeded from
                // productList, which may still be empty; loadProductList later pushes new data
                // into whichever adapter field is set.
                case 3:
                    deviceRecycler = holder.getView(com.us.evtavo.R.id.device_recycler);
                    holder.setText(com.us.evtavo.R.id.left_title, getString(com.evratix.common.R.string.shop_device_title));
                    holder.getView(com.us.evtavo.R.id.left_title).setPadding(0, 16, 0, 0);
                    holder.getView(com.us.evtavo.R.id.right_title).setOnClickListener(v -> openDeviceList(v));
                    if (isEdiagMode()) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) deviceRecycler.getLayoutParams();
                        layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin, layoutParams.bottomMargin);
                        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
                        configureRecyclerView(deviceRecycler, manager);

                        shopDeviceAdapter = new com.renvenix.diagnose.activity.shop.adapter.DeviceAdapter();
                        deviceRecycler.setAdapter(shopDeviceAdapter);

                        shopDeviceAdapter.setNewData(productList);

                        // Even positions, the left column of the two-span grid, get a 5dp right
                        // gap, and every cell gets a 5dp bottom gap. For example, position 4 gets
                        // both gaps and position 5 only the bottom gap.
                        deviceRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                int position = parent.getChildLayoutPosition(view);
                                if (position % 2 == 0) {
                                    outRect.right = (int) AppBootstrap.getContext().getResources().getDimension(com.evtavo.minozo.R.dimen.dp_5);
                                }
                                outRect.bottom = (int) AppBootstrap.getContext().getResources().getDimension(com.evtavo.minozo.R.dimen.dp_5);
                            }
                        });
                    } else {
                        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                        configureRecyclerView(deviceRecycler, manager1);
                        deviceAdapter = new DeviceAdapter();
                        deviceRecycler.setAdapter(deviceAdapter);
                        deviceAdapter.setNewData(productList);
                    }
                    break;

                // HML section built from CarSoftManager's system icons. When that list is null the
                // section draws without items, and the right title gets no listener.
                case 4:
                    RecyclerView hmlRecycler = holder.getView(com.us.evtavo.R.id.hml_recycler);
                    configureRecyclerView(hmlRecycler, new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                    holder.setText(com.us.evtavo.R.id.left_title, getString(com.evratix.common.R.string.shop_hml_software));
                    holder.setVisible(com.us.evtavo.R.id.right_title, true);
                    hmlSoftList = CarSoftManager.getInstance().getSystemIcons();
                    if (hmlSoftList != null) {
                        HmlAdapter hmlAdapter = new HmlAdapter();
                        hmlRecycler.setAdapter(hmlAdapter);
                        hmlAdapter.setNewData(hmlSoftList);
                        holder.getView(com.us.evtavo.R.id.right_title).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (FastClickUtil.isFastClick()) return;
                                startActivity(new Intent(getActivity(), HmlSoftListActivity.class));
                            }
                        });
                    }
                    break;

                // Ad image row. It draws only when tcodeAd is set and reads its first image, so
                // the ad must carry at least one.
                case 5:
                    if (tcodeAd != null) {
                        advertImage = holder.getView(com.us.evtavo.R.id.iv_advert);
                        buildGlideRequest(tcodeAd.getImg().get(0))
                                .transform(new RoundedCornersTransformation(BaseApplication.getContext(), 16, 0, RoundedCornersTransformation.CornerType.ALL))
                                .placeholder(com.us.thinkdiag.plus.R.drawable.shape_default_image)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .error(com.us.thinkdiag.plus.R.drawable.shape_default_image)
                                .into(advertImage);
                        advertImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!CollectionUtils.isEmpty(tcodeAd.getImg())) {
                                    if (!TextUtils.isEmpty(tcodeAd.getUrl())) {
                                        CustomWEBActivity.openDiagnosePage(mActivity, tcodeAd.getUrl(), serialNo, null);
                                        return;
                                    }
                                    new SchemeJumpUtils().startForType(activityAd.getRoute_type());
                                }
                            }
                        });
                    }
                    break;

                default:
                    break;
            }
        }


        /**
         * Debounced like the other navigation taps; opens the full device list.
         */
        public final void openDeviceList(View v) {
            if (FastClickUtil.isFastClick()) return;
            startActivity(new Intent(getActivity(), ShopDeviceListActivity.class));
        }
    }

    /**
     * Lists HML software under the fragment's HML section. Its price view is hidden in every
     * branch, and taps on the price or body open the detail page.
     */
    public class HmlAdapter extends BaseQuickAdapter<CarIcon, BaseViewHolder> {

        public HmlAdapter() {
            super(com.us.evtavo.R.layout.shop_hml_item);
        }

        @Override
        public int getItemCount() {
            // The count comes from the fragment's hmlSoftList, not the adapter data. Five entries
            // show 3 rows, and two entries show 2.
            return Math.min(hmlSoftList.size(), 3);
        }

        @Override
        public void convert(BaseViewHolder holder, CarIcon item) {

            if (item.isExpired()) {
                holder.setGone(com.us.evtavo.R.id.price, true);
                if (item.getIsFree() == 1) {
                    holder.setBackgroundColor(com.us.evtavo.R.id.price, ContextCompat.getColor(mActivity, com.fenrerix.video.R.color.transparent));
                    holder.setText(com.us.evtavo.R.id.price, com.evratix.common.R.string.free);
                } else {
                    holder.getView(com.us.evtavo.R.id.price).setBackgroundResource(com.us.thinkdiag.plus.R.drawable.shape_button_corner_grey_4_bg);
                    holder.setText(com.us.evtavo.R.id.price, com.evratix.common.R.string.soft_renew);
                }
            } else {

                if (!StringUtils2.isEmpty(item.getIsPurchased()) && item.getIsPurchased().equals("1")) {
                    holder.setGone(com.us.evtavo.R.id.price, true);
                    if (item.getIsFree() == 1) {
                        holder.setBackgroundColor(com.us.evtavo.R.id.price, ContextCompat.getColor(mActivity, com.fenrerix.video.R.color.transparent));
                        holder.setText(com.us.evtavo.R.id.price, com.evratix.common.R.string.free);
                    } else {
                        holder.getView(com.us.evtavo.R.id.price).setBackgroundResource(com.us.thinkdiag.plus.R.drawable.shape_button_corner_grey_4_bg);
                        holder.setText(com.us.evtavo.R.id.price, com.evratix.common.R.string.soft_open);
                    }

                } else {
                    holder.setBackgroundColor(com.us.evtavo.R.id.price, ContextCompat.getColor(mActivity, com.fenrerix.video.R.color.transparent));
                    if (StringUtils2.isEmpty(item.getPrice())) {
                        holder.getView(com.us.evtavo.R.id.price).setBackgroundResource(com.us.thinkdiag.plus.R.drawable.shape_button_corner_grey_4_bg);
                        holder.setText(com.us.evtavo.R.id.price, getString(com.evratix.common.R.string.soft_open));
                        holder.setGone(com.us.evtavo.R.id.price, true);
                    } else {
                        SpannableStringUtil.setUpMoneyText((TextView) holder.getView(com.us.evtavo.R.id.price), item.getPrice());
                        holder.setGone(com.us.evtavo.R.id.price, true);
                    }
                }
            }

            holder.setText(com.us.evtavo.R.id.name, item.getName());

            if (item.getName().length() > 0) {
                holder.setText(com.us.evtavo.R.id.icon_name, item.getName().substring(0, 1));
            }

            // Initial color and icon image cycle every five positions. For example, position 7
            // gives 7 % 5 = 2, the third color and image.
            int position = holder.getLayoutPosition() % 5;
            switch (position) {
                case 0: {
                    holder.setTextColor(com.us.evtavo.R.id.icon_name, Color.parseColor("#3296DF"));
                    holder.setImageResource(com.us.evtavo.R.id.iv_icon, com.us.thinkdiag.plus.R.mipmap.ic_hml_one);
                }
                break;
                case 1: {
                    holder.setTextColor(com.us.evtavo.R.id.icon_name, Color.parseColor("#E7800E"));
                    holder.setImageResource(com.us.evtavo.R.id.iv_icon, com.us.thinkdiag.plus.R.mipmap.ic_hml_two);
                }
                break;
                case 2: {
                    holder.setTextColor(com.us.evtavo.R.id.icon_name, Color.parseColor("#22219C"));
                    holder.setImageResource(com.us.evtavo.R.id.iv_icon, com.us.thinkdiag.plus.R.mipmap.ic_hml_three);
                }
                break;
                case 3: {
                    holder.setTextColor(com.us.evtavo.R.id.icon_name, Color.parseColor("#F2BD1D"));
                    holder.setImageResource(com.us.evtavo.R.id.iv_icon, com.us.thinkdiag.plus.R.mipmap.ic_hml_four);
                }
                break;
                case 4: {
                    holder.setTextColor(com.us.evtavo.R.id.icon_name, Color.parseColor("#B33033"));
                    holder.setImageResource(com.us.evtavo.R.id.iv_icon, com.us.thinkdiag.plus.R.mipmap.ic_hml_five);
                }
                break;
            }


            holder.setText(com.us.evtavo.R.id.version_code, item.getVersionNo() + " | " + DeviceUtils2.formatFileSize(item.getFileSize()));

            // One listener serves both the price view and the row body, so both log the same event
            // and open the detail page.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageBean messageBean = new MessageBean();
                    messageBean.setName(item.getName());
                    messageBean.setVin("");
                    messageBean.setErrorMsg("");
                    messageBean.setStatus("");
                    StatisticsUtils.click("key_store_maintenance_software", messageBean);
                    startActivityForResult(new Intent(getActivity(), SoftDetailActivity.class).putExtra("car", item), REQUEST_CODE_SOFTDETAIL);
                }
            };

            holder.getView(com.us.evtavo.R.id.price).setOnClickListener(listener);
            holder.getView(com.us.evtavo.R.id.cl_item).setOnClickListener(listener);

        }
    }

    /**
     * Product cards for the device section in non-ediag mode, each showing name, description,
     * discounted price and first image.
     */
    public class DeviceAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<AdBean.Product, BaseViewHolder> {

        public DeviceAdapter() {
            super(com.us.evtavo.R.layout.soft_device_item, new ArrayList<>());
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, final AdBean.Product item) {

            if (item != null) {
                baseViewHolder.setText(com.us.evtavo.R.id.shop_name, item.getName());
                baseViewHolder.setText(com.us.evtavo.R.id.shop_detail, item.getDescribe());
                // getDiscount_price is dereferenced with toString, so each product needs a
                // non-null discount price.
                SpannableStringUtil.setUpMoneyText((TextView) baseViewHolder.getView(com.us.evtavo.R.id.pice), item.getDiscount_price().toString());
                // The image loads only when the product has at least one image; otherwise the view
                // keeps whatever it showed before.
                if (item.getProduct_img() != null && item.getProduct_img().size() > 0) {
                    Glide.with(getActivity()).load(item.getProduct_img().get(0))
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .transform(new GlideStokeTransform(baseViewHolder.itemView.getContext(), 1, Color.LTGRAY))
                            .centerCrop()
                            .placeholder(com.us.thinkdiag.plus.R.drawable.shape_default_image)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(com.us.thinkdiag.plus.R.drawable.shape_default_image)
                            .into((ImageView) baseViewHolder.getView(com.us.evtavo.R.id.icon_bg));
                }
            }


            // Logs key_store_device_parts with the product name and opens the product page in
            // CustomWEBActivity with the current serial.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageBean messageBean = new MessageBean();
                    messageBean.setName(item.getName());
                    messageBean.setErrorMsg("");
                    messageBean.setStatus("");
                    messageBean.setVin("");

                    StatisticsUtils.click("key_store_device_parts", messageBean);

                    // A product without a url falls back to a fixed store page.
                    String url = "";
                    if (item != null && !TextUtils.isEmpty(item.getUrl())) {
                        url = item.getUrl();
                    } else {
                        url = "https://store.example/";
                    }
                    CustomWEBActivity.openDiagnosePage(getActivity(), url, serialNo, null);
                }
            };

            baseViewHolder.itemView.setOnClickListener(listener);
            baseViewHolder.getView(com.us.evtavo.R.id.pice).setOnClickListener(listener);
        }


    }

    /**
     * GIF urls, as judged by ImageUtils.isGif, load as animated GIFs. Other urls load with a
     * thumbnail at 0.2 of the target size shown first. Callers add the same rounded corners,
     * placeholder and cache policy.
     */
    private RequestBuilder<? extends Drawable> buildGlideRequest(String url) {
        if (ImageUtils.isGif(url)) {
            return Glide.with(requireContext()).asGif().load(url);
        } else {
            return Glide.with(requireContext()).load(url).thumbnail(0.2f);
        }
    }

    /**
     * Horizontal list in the maintenance section. Each row shows the reset software's icon, name,
     * version and a state-dependent price button, and can also start the payment flow for the
     * whole resetSoftList.
     */
    public class CarIconResetAdapter extends BaseQuickAdapter<CarIcon, BaseViewHolder> {
        public String packageName;
        public BasePopupView dialogPopup;

        public CarIconResetAdapter() {
            super(com.us.evtavo.R.layout.shop_reset_item, new ArrayList<>());
            // The package name is read once at construction, while the fragment is attached during
            // a bind, for the icon lookups in convert.
            this.packageName = getActivity().getPackageName();
        }

        @Override
        public void convert(BaseViewHolder helper, CarIcon item) {

            // The icon is looked up as a mipmap named after the lower-cased package id plus "1",
            // e.g. id ABC gives abc1. Locale.ROOT keeps lowercasing the same under every device
            // locale.
            String icon = item.getSoftPackageId().toLowerCase(Locale.ROOT);
            helper.setImageResource(com.drake.brv.R.id.icon, getResources().getIdentifier(icon + "1", "mipmap", packageName));
            helper.setText(com.us.evtavo.R.id.car_name, item.getName());
            helper.setText(com.us.evtavo.R.id.version_code, item.getVersionNo() + " | " + DeviceUtils2.formatFileSize(item.getFileSize()));
            TextView priceTextView = helper.getView(com.us.evtavo.R.id.price);
            if (item.isExpired()) {
                helper.setGone(com.us.evtavo.R.id.price, false);
                if (item.getIsFree() == 1) {
                    helper.setBackgroundColor(com.us.evtavo.R.id.price, ContextCompat.getColor(mActivity, com.fenrerix.video.R.color.transparent));
                    helper.setText(com.us.evtavo.R.id.price, com.evratix.common.R.string.free);
                } else {
                    helper.getView(com.us.evtavo.R.id.price).setBackgroundResource(com.evratix.common.R.drawable.shape_9c_6dp_bg);
                    helper.setText(com.us.evtavo.R.id.price, com.evratix.common.R.string.soft_renew);
                }

            } else {

                if (!StringUtils2.isEmpty(item.getIsPurchased()) && item.getIsPurchased().equals("1")) {
                    helper.setGone(com.us.evtavo.R.id.price, false);
                    if (item.getIsFree() == 1) {
                        helper.setBackgroundColor(com.us.evtavo.R.id.price, ContextCompat.getColor(mActivity, com.fenrerix.video.R.color.transparent));
                        helper.setText(com.us.evtavo.R.id.price, com.evratix.common.R.string.free);
                    } else {
                        helper.setBackgroundResource(com.us.evtavo.R.id.price, com.evratix.common.R.drawable.shape_9c_6dp_bg);
                        helper.setText(com.us.evtavo.R.id.price, com.evratix.common.R.string.soft_open);
                        helper.setTextColor(com.us.evtavo.R.id.price, Color.parseColor("#9C0008"));
                    }

                } else {
                    if (StringUtils2.isEmpty(item.getPrice())) {
                        helper.setGone(com.us.evtavo.R.id.price, true);
                    } else {
                        helper.setBackgroundColor(com.us.evtavo.R.id.price, ContextCompat.getColor(mActivity, com.fenrerix.video.R.color.transparent));
                        SpannableStringUtil.setUpMoneyText((TextView) helper.getView(com.us.evtavo.R.id.price), item.getPrice());
                        helper.setGone(com.us.evtavo.R.id.price, false);
                    }

                }
            }
            // isSnType1 devices override the state chosen above: the price is restyled as a grey
            // open button and then hidden, leaving the row tap with its purchase check.
            if (DeviceTypeUtils.isSnType1()) {
                helper.setTextColor(com.us.evtavo.R.id.price, ContextCompat.getColor(mActivity, com.evratix.common.R.color.color_ad2b31));
                helper.getView(com.us.evtavo.R.id.price).setBackgroundResource(com.us.thinkdiag.plus.R.drawable.shape_button_corner_grey_4_bg);
                helper.setText(com.us.evtavo.R.id.price, com.evratix.common.R.string.soft_open);
                helper.setGone(com.us.evtavo.R.id.price, true);
            }
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageBean messageBean = new MessageBean();
                    messageBean.setName(item.getName());
                    messageBean.setVin("");
                    messageBean.setErrorMsg("");
                    messageBean.setStatus("");
                    StatisticsUtils.click("key_store_maintenance_software", messageBean);
                    if (DeviceTypeUtils.isSnType1()) {
                        if (!CarIconManager.from(mActivity).hasBoughtDevice()) {
                            //没有购买过设备，弹框提示购买设备
                            if (dialogPopup == null) {
                                dialogPopup = new XPopup.Builder(CarIconResetAdapter.this.getContext())
                                        .asCustom(new IsNewMiniNotBuyCarShowClickResetDialog(CarIconResetAdapter.this.getContext()));
                            }
                            dialogPopup.show();
                            return;
                        }
                        startActivity(new Intent(mActivity, ResetMainSoftActivity.class));
                    } else {
                        startActivityForResult(new Intent(getActivity(), SoftDetailActivity.class).putExtra("car", item), REQUEST_CODE_SOFTDETAIL);
                    }
                }
            };

            helper.itemView.setOnClickListener(listener);
            // The price tap skips the device-purchase check: safe devices get the renew dialog,
            // and others open the detail page.
            helper.getView(com.us.evtavo.R.id.price).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //安全认证弹框
                    if (DeviceTypeUtils.isSafeDevice()) {
                        SafeRenewUtil.showSafeRenewDialog(mActivity, 1);
                    } else {
                        startActivityForResult(new Intent(getActivity(), SoftDetailActivity.class).putExtra("car", item), REQUEST_CODE_SOFTDETAIL);
                    }
                }
            });
        }

        /**
         * Converts resetSoftList into payment DTOs, copying the price into both price and orPrice.
         * Double.parseDouble throws on a null, empty or non-numeric price, so every entry needs a
         * numeric price. resetSoftList must already have been set by a maintenance row bind.
         */
        public List<X431PadDtoSoft> buildX431PadSoftList() {
            List<CarIcon> list = resetSoftList;
            List<X431PadDtoSoft> padList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                CarIcon dtoSoft = list.get(i);
                X431PadDtoSoft x431PadDtoSoft = new X431PadDtoSoft();
                x431PadDtoSoft.setSoftName(dtoSoft.getName());
                x431PadDtoSoft.setPrice(Double.parseDouble(dtoSoft.getPrice()));
                x431PadDtoSoft.setFileSize(dtoSoft.getFileSize());
                x431PadDtoSoft.setSoftId(dtoSoft.getSoftId());
                x431PadDtoSoft.setSoftPackageID(dtoSoft.getSoftPackageId());
                x431PadDtoSoft.setVersionNo(dtoSoft.getVersionNo());
                x431PadDtoSoft.icon = dtoSoft.getIcon();
                x431PadDtoSoft.orPrice = Double.parseDouble(dtoSoft.getPrice());
                padList.add(x431PadDtoSoft);
            }
            return padList;
        }


        /**
         * Opens the payment page with the converted list as a Serializable extra, and only while
         * the fragment is attached to an activity.
         */
        public final void openPayPage() {
            if (getActivity() != null) {

                Intent intent = new Intent(mActivity, NewPayActivity.class);
                intent.putExtra("listdata", (Serializable) buildX431PadSoftList());
                intent.putExtras(intent);
                startActivityForResult(intent,REQUEST_CODE_SOFTDETAIL);
            }
        }

        /**
         * Shows a confirmation dialog whose callback opens the payment page.
         */
        public void showPayConfirm() {
            DiagTipDialog tipDialog = new DiagTipDialog(mActivity, 3, () -> {
                openPayPage();
            });
            tipDialog.show();
        }
    }


    /**
     * Refreshes banner and header ads from the config. Type-1 ads replace bannerAds and restart
     * the banner if its row is already bound. tcodeAd and activityAd follow the same fallback as
     * receiveEvent, where a lone type-5 ad becomes activityAd. The main adapter is then redrawn.
     * The spinner stops on success, even with null data, and on failure, which also shows the
     * message as a toast.
     */
    public final void loadBannerAds(boolean isRefresh) {
        AdAndProductHelper.INSTANCE.getRefreshAll(apiService, isRefresh, new AdAndProductHelper.AdConfigListener<AdBean>() {
            @Override
            public void onSuccess(AdBean data) {
                if (data != null) {
                    List<AdBean.Advertising> bannerAdList = AdAndProductHelper.INSTANCE.getAdvertingByType(1, data.getAdvertising());
                    if (bannerAdList != null) {
                        if (bannerAds != null) {
                            bannerAds.clear();
                            bannerAds.addAll(bannerAdList);
                            // The banner is restarted only if its row has bound and the new list
                            // is non-empty; otherwise the next bind of the banner row picks up
                            // bannerAds.
                            if (banner != null && bannerAdList.size() > 0) {
                                banner.setImages(bannerAdList).setImageLoader(new ShopMainBannerLoader()).start();
                            }
                        }
                    }

                    List<AdBean.Advertising> tempAdList = AdAndProductHelper.INSTANCE.getAdvertingByType(5, data.getAdvertising());
                    if (tempAdList != null && tempAdList.size() > 0) {
                        tcodeAd = tempAdList.get(0);
                    } else {
                        tcodeAd = null;
                    }

                    // With no type-4 ad but a type-5 one, the type-5 ad becomes activityAd and
                    // tcodeAd is cleared, so the header shows one activity tile.
                    List<AdBean.Advertising> activityadList = AdAndProductHelper.INSTANCE.getAdvertingByType(4, data.getAdvertising());
                    if (activityadList != null && activityadList.size() > 0) {
                        activityAd = activityadList.get(0);
                    } else if (tempAdList != null && tempAdList.size() > 0) {
                        activityAd = tempAdList.get(0);
                        tcodeAd = null;
                    } else {
                        activityAd = null;
                    }

                    ((CarIconAdapter) mainRecycler.getAdapter()).notifyDataSetChanged();
                }
                refreshLayout.setRefreshing(false);
                Log.e("qdd", "getBannerListData: setRefreshing false");

            }

            @Override
            public void onFail(@NotNull String msg, int code) {
                refreshLayout.setRefreshing(false);
                Log.e("qdd", "getBannerListData:  onFail setRefreshing false");

                ToastUtils.showToast(msg);
            }


            @Override
            public void onSubscribe(@NotNull Disposable d) {
                addSubscrebe(d);
            }
        });
    }

    /**
     * Replaced, not refilled, on each successful load. Device adapters created later by a bind
     * seed themselves from the current reference.
     */
    public List<AdBean.Product> productList = new ArrayList<>();

    /**
     * Fetches the product list and pushes it into whichever device adapter exists for the current
     * mode. If neither exists yet, the list waits in productList for the device row's next bind.
     * The spinner is stopped on both success and failure.
     */
    public final void loadProductList() {
        AdAndProductHelper.INSTANCE.getProductList(apiService, new AdAndProductHelper.ProductListener() {
            @Override
            public void onSuccess(List<? extends AdBean.Product> response) {
                // The helper's list is cast to the element type used by both device adapters.
                productList = (List<AdBean.Product>) response;
                if (productList != null) {
                    if (isEdiagMode()) {
                        if (shopDeviceAdapter != null) {
                            if (productList != null && productList.size() > 0) {
                                shopDeviceAdapter.setNewData(productList);
                            } else {
                                // In ediag mode an empty response clears the grid. In the other
                                // mode an empty response only removes footers and keeps earlier
                                // products.
                                shopDeviceAdapter.setNewData(new ArrayList<>());
                            }
                        }
                    } else if (deviceAdapter != null) {
                        if (productList != null && productList.size() > 0) {
                            deviceAdapter.setNewData(productList);
                        } else {
                            deviceAdapter.removeAllFooterView();
                        }
                    }

                }
                Log.e("qdd", "getDeviceListData:   setRefreshing false");
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFail(@NotNull String msg, int code) {
                Log.e("qdd", "getDeviceListData:onFail   setRefreshing false");
                refreshLayout.setRefreshing(false);
                ToastUtils.showToast(msg);
            }


            @Override
            public void onSubscribe(@NotNull Disposable d) {
                addSubscrebe(d);
            }
        });
    }

    /**
     * Registration prompt: dialog action 1 opens SnRegisterActivity with flag "1".
     */
    public void showRegisterDialog() {
        new SnRegsterDialog(mActivity, 1, new SnRegsterDialog.OnSnRegisterListener() {
            @Override
            public void onSnRegister(int action) {
                if (action == 1) {
                    startActivity(new Intent(mActivity, SnRegisterActivity.class).putExtra("flag", "1"));
                }
            }
        }).show();
    }

    /**
     * Loads the tcode ad's first image with rounded corners. Nothing is loaded or bound when the
     * ad has no image. A tap logs key_tcode_ad and opens the ad url with the serial, or else hands
     * a route type to SchemeJumpUtils.
     */
    public final void loadTcodeAdImage(ImageView imageView) {
        if (tcodeAd != null && tcodeAd.getImg() != null && tcodeAd.getImg().size() > 0) {
            String url = tcodeAd.getImg().get(0);
            buildGlideRequest(url)
                    .transform(new RoundedCornersTransformation(BaseApplication.getContext(), 16, 0, RoundedCornersTransformation.CornerType.ALL))
                    .placeholder(com.us.thinkdiag.plus.R.drawable.shape_default_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(com.us.thinkdiag.plus.R.drawable.shape_default_image)
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CollectionUtils.isEmpty(tcodeAd.getImg())) {

                        StatisticsUtils.click("key_tcode_ad");
                        if (!TextUtils.isEmpty(tcodeAd.getUrl())) {
                            CustomWEBActivity.openDiagnosePage(mActivity, tcodeAd.getUrl(), serialNo, null);
                        } else {
                            new SchemeJumpUtils().startForType(activityAd.getRoute_type());
                        }
                    }
                }
            });
        }
    }

    /**
     * Loads the activity ad's first image and binds the tap to onActivityAdClick with that image
     * url captured at load time. Nothing is loaded or bound when the ad has no image.
     */
    public final void loadActivityAdImage(ImageView imageView) {
        if (activityAd != null && activityAd.getImg() != null && activityAd.getImg().size() > 0) {
            String url = activityAd.getImg().get(0);
            buildGlideRequest(url)
                    .transform(new RoundedCornersTransformation(BaseApplication.getContext(), 16, 0, RoundedCornersTransformation.CornerType.ALL))
                    .placeholder(com.us.thinkdiag.plus.R.drawable.shape_default_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(com.us.thinkdiag.plus.R.drawable.shape_default_image)
                    .into(imageView);
            imageView.setOnClickListener(v -> onActivityAdClick(url, v));
        }
    }

    /**
     * Logs key_activity_ad and acts only when the captured image url is non-empty. It prefers
     * activityAd's page url, opened with the serial, and otherwise hands activityAd's route type
     * to SchemeJumpUtils.
     */
    public final void onActivityAdClick(String url, View view) {
        StatisticsUtils.click("key_activity_ad");
        if (!TextUtils.isEmpty(url)) {
            if (!TextUtils.isEmpty(activityAd.getUrl())) {
                CustomWEBActivity.openDiagnosePage(mActivity, activityAd.getUrl(), serialNo, null);
            } else {
                new SchemeJumpUtils().startForType(activityAd.getRoute_type());
            }
        }

    }
}
