/*
 * Shows the store detail page for one vehicle software package and drives the flows to buy it,
 * renew it, obtain it free, add it to the cart, mark it as a favorite and start diagnosis.
 * initView binds the views and injects the repositories, then reads the device serial number and
 * the CarIcon from the arguments. initData fills the cart badge and calls reloadSoftInfo. That
 * call fetches the package description, builds the soft model from carIcon and sets prices and
 * button labels. It then starts loadIconPurchaseInfo (free quota) and loadComments, which fill the
 * comment list and its header. Button taps all go through onClick to handleBuyClick, addToCart,
 * goToPayment or the free-obtain requests. Those paths share carIcon, soft and serialNo, so they
 * depend on reloadSoftInfo having set soft first. Many static helpers expose fields, mActivity and
 * the subscription list to callbacks and inner classes.
 */
package com.renvenix.diagnose.activity.shop;

import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.DaggerFragmentComponent;
import app.device.DiagnoseNavigatorImpl;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenix.data.beans.AdBean;
import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.SoftComment;
import com.renvenix.data.beans.SoftDocument;
import com.renvenix.data.beans.TcarSoftInfo;
import com.renvenix.diagnose.Activity.downloadsoft.DiagSelnoNoActvitiy;
import com.renvenix.diagnose.activity.shop.comment.ShopCommentListActivity;
import com.renvenix.diagnose.activity.sn.SnListActivity;
import com.renvenix.diagnose.module.base.CommonResponse;
import com.renvenix.diagnose.module.dao.ProDbManager;
import com.renvenix.diagnose.module.dao.ShoppingCarDTO;
import com.renvenix.diagnose.module.dao.ShoppingCarDao;
import com.renvenix.diagnose.module.diagnose.model.CarIconData;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.renvenix.diagnose.utils.LocationPermissionHelper;
import com.renvenix.diagnose.widget.dialog.BaseDialog;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.diagnose.Activity.diagnose.view.MarqueeScrollView;
import locale.LocaleUtils;
import com.google.gson.Gson;
import com.us.evtavo.R;
import com.willy.ratingbar.BaseRatingBar;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.config.ApiConfig;
import com.evratix.baseproject.impl.photoselector.ImageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.baseproject.utils.LanguageUtils;
import com.evratix.baseproject.utils.SpannableStringUtil;
import com.evratix.baseproject.widget.EmptyView;
import com.evratix.baseproject.widget.textview.SpanTextViewWithEllipsize;
import com.evratix.common.base.BaseApplication;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.mysnackbar.Prompt;
import com.evratix.common.utils.ActivityHandler;
import com.evratix.common.utils.ConvertUtils;
import com.evratix.common.utils.DeviceUtils;
import com.evratix.common.utils.MLog;
import com.evratix.common.utils.SharePreferenceUtils;
import com.evratix.common.utils.StatusBarUtils;
import com.evratix.common.utils.TimeUtils;
import com.evratix.common.utils.ToastUtils;
import com.evratix.thinksnsplus.IsBlackDeviceDialog;
import com.evratix.thinksnsplus.SnRegsterDialog;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.Avatar;
import com.evratix.thinksnsplus.data.beans.MessageBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.modules.gallery.preview.ImagePreviewActivity;
import com.evratix.thinksnsplus.modules.home.mine.order.NewOrderListActivity;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.evratix.thinksnsplus.utils.AutoDownloadManager;
import com.evratix.thinksnsplus.utils.DemoTpmsUtils;
import com.evratix.thinksnsplus.utils.Diag2RenewUtil;
import com.evratix.thinksnsplus.utils.EdiagDiag2RenewUtil;
import com.evratix.thinksnsplus.utils.ImageUtils;
import com.evratix.thinksnsplus.utils.NetWorkUtils;
import com.evratix.thinksnsplus.utils.SafeRenewUtil;
import com.evratix.thinksnsplus.utils.SchemeJumpUtils;
import com.evratix.thinksnsplus.widget.popwindow.PayEdiagPopupWindow;
import com.evratix.thinksnsplus.widget.popwindow.PayPromotionPopupWindow;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.diagnose.config.StringUtils2;
import app.diagnose.config.DeviceUtils2;

import app.carlist.CarIconManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import app.network3.DataRepository;
import payment.OrderPayRepository;
import app.diag.CarSoftManager;
import connection.ConnectionManager;
import app.util2.AppUtils;
import observer.ApiObserver;

/**
 * One onClick switch handles every button that initView registers, so a new button needs both a
 * listener registration there and a case here.
 */
public class SoftDetailFragment2 extends TSFragment implements View.OnClickListener {

    /**
     * Main action button. reloadSoftInfo sets its label to purchase, diagnose or free, and
     * handleBuyClick compares that label with the diagnose string to choose the direct-diagnosis
     * paths.
     */
    public TextView buyText;

    /**
     * Shows the average rating string from loadComments, or the no_score text when the average
     * parses to 0.
     */
    public TextView ratingNumText;



    /**
     * Holds the first letter of the package name drawn as a gradient; updateHeaderText clears it
     * for RESET packages, which show a mipmap background in textBg instead.
     */
    public TextView iconName;
    public TextView textBg;
    /**
     * Scrolling full name; updateHeaderText shows the carIcon name when no serial number is
     * stored, otherwise the resolved softName.
     */
    public MarqueeScrollView nameScrollView;
    public TextView versionCodeText;

    /**
     * Expiry date line. It is shown only for purchased, unexpired, non-free-type packages, and on
     * the SnType13 path for a bought plus package.
     */
    public TextView expireTimeText;
    public TextView fileSizeText;


    /**
     * The package shown on this page, read from the "car" argument in initView. initView calls
     * getSoftPackageId on it outside its null check, so the argument must be present.
     */
    public CarIcon carIcon;
    /**
     * This and the next three text views live in the comment-list header, so they stay null until
     * updateComments first creates commentAdapter and addCommentHeader inflates that header.
     */
    public SpanTextViewWithEllipsize introductionText;
    public SpanTextViewWithEllipsize attentionsText;
    public SpanTextViewWithEllipsize updateInstructionText;
    public TextView serviceTermsText;


    /**
     * Price text formatted by SpannableStringUtil.setUpMoneyText. Several device-type branches in
     * reloadSoftInfo hide it once the package is owned.
     */
    public TextView priceTopText;


    /**
     * Device serial number read from preferences under "serialNo". When it is empty, cart, buy and
     * diagnose actions open the registration dialog instead. It also prefixes the favorites key
     * and filters cart rows.
     */
    public String serialNo;
    /**
     * Purchase model built in reloadSoftInfo's onNext. It stays null until that response arrives,
     * so handleBuyClick returns early before then. goToPayment and the request methods overwrite
     * its price, sku and package id before use.
     */
    public X431PadDtoSoft soft;
    public View divider;
    /**
     * Sum of model_select_number and reset_select_number from the cloud response. For example, 2 +
     * 1 gives 3, which showFreeLayout puts into the free_soft_tips text.
     */
    public int freeSoftNumber;
    public Button freeButton;
    public TextView foreverFreeText;
    public AppCompatButton foreverFreeButton;

    /**
     * Banner offering a free selection; showFreeLayout makes it visible when loadIconPurchaseInfo
     * finds unused quota for this package.
     */
    public RelativeLayout freeLayout;
    public RelativeLayout foreverFreeLayout;
    /**
     * Dim overlay shown together with the free banner. Tapping it hides it, and both obtain
     * requests hide it again as soon as any response arrives.
     */
    public View freeLayoutBg;
    public View freeBg;

    public TextView freeText;

    public View secondDivider;


    /**
     * Secondary button whose label is add_to_cart, soft_renew or purchase. onClick reads this
     * label to choose a path, so any change to the labels here changes what the button does.
     */
    public TextView addCartText;
    public ImageView shopCarIcon;
    public LinearLayout bottomLayout;
    /**
     * Cart count badge, recomputed from shoppingCarDao rows for serialNo in initData, onResume and
     * addToCart.
     */
    public TextView badgeView;
    public String softId;
    /**
     * Set in initData. onResume and addToCart call it without a null check, so initData must have
     * run before either.
     */
    public ShoppingCarDao shoppingCarDao;
    /**
     * Purchase state as an int, parsed from carIcon's isPurchased string in reloadSoftInfo.
     * CommentAdapter shows the review button only when it equals 1.
     */
    public int purchasedFlag = 0;
    /**
     * Average rating parsed in loadComments. A value of 0 is treated everywhere as "no score": the
     * adapter then hides the avatar, time, totals and comment text.
     */
    public float avgRating = 0;
    public int commentCount = 0;
    /**
     * Package id of the last loadComments call. It is reused to reload after a review (request
     * 1001) and passed to the full comment list screen.
     */
    public String commentSoftPackageId;

    public TextView diagnoseTitle;
    public EmptyView emptyView;
    public View statusBarView;
    public MessageBean messageBean;
    /**
     * Horizontal banner list inside the comment header. bindSoftInfo hides it when the package has
     * no cover_url.
     */
    public RecyclerView headRecycler;

    public SoftComment softComment;
    public RecyclerView commentRecycler;
    /**
     * Created lazily by updateComments, which also adds the header; every header view depends on
     * this first creation.
     */
    public CommentAdapter commentAdapter;
    public TextView favoriteText;
    /**
     * Favorite packages for this device, stored as an object under serialNo plus
     * "_sharepreference_collect_car", with a limit of 30 entries that onClick checks.
     */
    public List<CarIcon> collectedCars;
    /**
     * Read from the "is_renew" argument and forwarded unchanged to NewPayActivity by goToPayment.
     */
    public boolean isRenew = false;

    /**
     * Injected by the Dagger call in initView. Any request made before that call would find it
     * null.
     */
    @Inject
    public DataRepository apiService;

    @Inject
    public OrderPayRepository dataManager;


    /**
     * Expects the bundle to carry a serializable CarIcon under "car" and, optionally, a boolean
     * "is_renew".
     */
    public static SoftDetailFragment2 newInstance(Bundle bundle) {
        SoftDetailFragment2 softDetailFragment = new SoftDetailFragment2();
        softDetailFragment.setArguments(bundle);
        return softDetailFragment;
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.soft_detail_layout_2;
    }


    /**
     * Shows the comma-separated cover images from bindSoftInfo; tapping any image opens a
     * full-screen preview that can page through all of them.
     */
    public class BannerAdapter extends BaseQuickAdapter<String , BaseViewHolder> {

        public BannerAdapter(){
            super(R.layout.shop_banner_item, new ArrayList<>());
        }

        /**
         * Both static helpers return the adapter's own context, which the click listener uses to
         * build and start the preview intent.
         */
        public static Context getContextForIntent(BannerAdapter adapter) {
            return adapter.getContext();
        }

        public static Context getContextForStart(BannerAdapter adapter) {
            return adapter.getContext();
        }

        @Override
        public void convert(BaseViewHolder holder, String imgLink) {
            ImageView imageView = holder.getView(R.id.banner_layout);
            // An empty link gets no image load and no click listener, so that row shows the
            // layout's default and does nothing on tap.
            if(!TextUtils.isEmpty(imgLink)){
                Glide.with(SoftDetailFragment2.this).load(imgLink).into(imageView);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 去预览界面
                        ArrayList<ImageBean> images = new ArrayList<>();
                        // The preview list is rebuilt from the adapter's whole data set on each
                        // tap so the preview can swipe across every banner, not just the tapped
                        // one.
                        List<String> datas = getData();
                        if(datas != null && !datas.isEmpty()){
                            for (int i =0 ; i < datas.size(); i++){
                                ImageBean imageBean = new ImageBean();
                                // Each image carries a GlideUrl as its cache key alongside the
                                // plain URL, so the preview can match images Glide already loaded
                                // in this list.
                                imageBean.setListCacheUrl(new GlideUrl(datas.get(i)));
                                imageBean.setImgUrl(datas.get(i));
                                images.add(imageBean);
                            }
                        }
                        Intent intent2Detail = new Intent(getContextForIntent(BannerAdapter.this), ImagePreviewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("IMAGE_INFO",images);
                        // This adapter has no header views, so the layout position equals the data
                        // index. Tapping the third banner opens the preview at item 2.
                        bundle.putInt("CURRENT_ITEM", holder.getLayoutPosition());
                        intent2Detail.putExtras(bundle);
                        getContextForStart(BannerAdapter.this).startActivity(intent2Detail);
                    }
                });

            }

        }
    }



    /**
     * Sets up a horizontal strip for the banners; the comment list gets a vertical version of the
     * same settings in setupCommentRecycler.
     */
    public final void setupHeadRecycler(RecyclerView headRecycler) {
        headRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        headRecycler.setHasFixedSize(false);
        headRecycler.setItemViewCacheSize(10);
        headRecycler.setDrawingCacheEnabled(true);
        headRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        headRecycler.setItemAnimator(new DefaultItemAnimator());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_cart:
                // The add-cart checks run in a fixed order: registration first, then blacklist,
                // then the purchase label, then purchase state. An unregistered device never
                // reaches the blacklist dialog.
                if (StringUtils2.isEmpty(serialNo)) {
                    showSnRegister();
                    return;
                }
                // A blacklisted device only sees the dialog. Its online-service action posts false
                // under the "ONLINE_SERVICE" event-bus tag.
                if (ApplicationConfig.IsBlacklist){//判断是否黑名单
                    new IsBlackDeviceDialog(mActivity, new IsBlackDeviceDialog.OnlineServiceListener() {
                        @Override
                        public void onlineService() {
                            EventBus.getDefault().post(false, "ONLINE_SERVICE");
                        }
                    }).show();
                    return;
                }

                // The label equals purchase only on the SnType13 path for a plus package not yet
                // bought (set in reloadSoftInfo), and that case goes straight to payment instead
                // of the cart.
                if(addCartText.getText().equals(getString(com.evratix.common.R.string.purchase))){
                    goToPayment();
                    return;
                }
                // An unbought package toggles its cart row. A bought one (label soft_renew) calls
                // handleBuyClick with 2, which skips the direct-diagnose branch reserved for value
                // 1 and so ends in a renew popup or payment.
                if(!carIcon.getIsPurchased().equals("1")){
                    addToCart();
                }else{
                    // 立即诊断
                    handleBuyClick(2);
                }
                return;
            case R.id.buy_btn:
                // The buy button runs the same blacklist check but no registration check here;
                // handleBuyClick does that check itself.
                if (ApplicationConfig.IsBlacklist){//判断是否黑名单
                    new IsBlackDeviceDialog(mActivity, new IsBlackDeviceDialog.OnlineServiceListener() {
                        @Override
                        public void onlineService() {
                            EventBus.getDefault().post(false, "ONLINE_SERVICE");
                        }
                    }).show();
                    return;
                }
                handleBuyClick(1);
                return;
            case R.id.ibtn_toolbar_left:
                getActivity().finish();
                return;
            // The forever-free button passes type 2, which sends the order request; the free
            // button below passes 1, which sends the free command request.
            case R.id.free_ever_btn:
                showFreeObtainDialog(carIcon.getName(), 2);
                return;
            case R.id.shop_car:
                // Debounces repeated taps so only one SoftDetailActivity is started. Flag 2 picks
                // the screen that activity opens; the review button uses flag 3.
                if (FastClickUtil.isFastClick()) return;
                startActivity(new Intent(getActivity(), SoftDetailActivity.class).putExtra("flag", 2));
                return;
            case R.id.free_btn:
                showFreeObtainDialog(carIcon.getName(), 1);
                return;
            case R.id.free_layout_bg:
                freeLayoutBg.setVisibility(View.GONE);
                return;
            case R.id.tv_favorite:
                CarIconManager.getInstance(mActivity).isCollected(serialNo, carIcon.getSoftPackageId());
                // The list is reloaded from preferences on every tap so that changes made on other
                // pages are seen before toggling.
                collectedCars = (List<CarIcon>) SharePreferenceUtils.getObject(mActivity, serialNo + "_sharepreference_collect_car");
                if (collectedCars == null) {
                    collectedCars = new ArrayList<>();
                }
                // Membership uses CarIcon.equals, but removal below matches by name. Every stored
                // entry with the same name is dropped, even one that equals would not match.
                boolean isContain = collectedCars.contains(carIcon);
                if (isContain) {
                    // Collected state uses the unfavorite shape with black text and the favoriting
                    // label; uncollected uses the favorite shape with white text and the collect
                    // label. initView applies the same mapping when the page opens.
                    favoriteText.setBackground(mActivity.getResources().getDrawable(com.evratix.common.R.drawable.shape_favorite_40dp_bg));
                    favoriteText.setTextColor(ContextCompat.getColor(mActivity, com.evtavo.minozo.R.color.white));
                    favoriteText.setText(getString(com.us.thinkdiag.plus.R.string.collect));

                    Iterator<CarIcon> iterator = collectedCars.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getName().equals(carIcon.getName())) {
                            iterator.remove();
                        }
                    }

                    SharePreferenceUtils.saveObject(mActivity, serialNo + "_sharepreference_collect_car", collectedCars);
                } else {
                    // With 30 entries already stored, adding a 31st is refused with a toast, and
                    // the button style and list stay unchanged.
                    if (collectedCars.size() >= 30) {
                        ToastUtils.showToast(getString(com.evratix.common.R.string.limit_collect));
                        return;
                    }
                    favoriteText.setBackground(mActivity.getResources().getDrawable(com.evratix.common.R.drawable.shape_unfavorite_40dp_bg));
                    favoriteText.setTextColor(ContextCompat.getColor(mActivity, com.us.thinkdiag.plus.R.color.black));
                    favoriteText.setText(getString(com.evratix.common.R.string.favoriting));

                    // The whole list is saved back after adding. Its stored form depends on
                    // SharePreferenceUtils.saveObject serializing CarIcon.
                    collectedCars.add(carIcon);
                    SharePreferenceUtils.saveObject(mActivity, serialNo + "_sharepreference_collect_car", collectedCars);
                }
                return;
             default:break;
        }

    }


    /**
     * targetFreeButton is 1 from the buy button and 2 from the add-cart button. The branches below
     * are tried in order, and the first match returns. If none match, the method opens the payment
     * page.
     */
    public final void handleBuyClick(int targetFreeButton) {
        if (StringUtils2.isEmpty(serialNo)) {
            showSnRegister();
            return;
        }

        // soft is filled only by reloadSoftInfo's response, so taps made before it arrives, or
        // after it failed, do nothing.
        if (soft == null) {
            return;
        }
        // A free-type package that has expired but is still marked purchased is renewed through
        // the order request rather than any payment screen; reloadSoftInfo labels this case
        // "free".
        if (carIcon.getIsFree() == 1 && carIcon.isExpired()) {
            if (!StringUtils2.isEmpty(carIcon.getIsPurchased()) && carIcon.getIsPurchased().equals("1")) {
                requestPurchaseIcon();
                return;
            }
        }
        soft.setSoftName(carIcon.getName());
        // This branch needs all three conditions: device type 1, a RESET package and the diagnose
        // label. It also ignores targetFreeButton, so either button can start a reset diagnosis.
        if (DeviceTypeUtils.isSnType1() && carIcon.getSoftPackageId().toUpperCase().contains("RESET") && buyText.getText().equals(getString(com.us.thinkdiag.plus.R.string.diagnose))) {
            // Without the server car purchase the dialog's OK closes the whole activity rather
            // than just the dialog.
            boolean buyServerCar = CarIconManager.getInstance(mActivity).isServerCarBought();
            if (!buyServerCar){
                BaseDialog baseDialog = new MessageDialog(getContext(),getString(com.evratix.common.R.string.not_buy_car),false,true);
                baseDialog.setAlphaOnClickListener(com.us.thinkdiag.plus.R.string.ok, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.finish();
                    }
                });
                baseDialog.show();
                return;
            }
            // A package that is not yet downloaded first opens the download screen with the
            // normalized brand id and request code 10003. onActivityResult navigates to diagnosis
            // when that code returns RESULT_OK.
            if(!CarIconManager.getInstance(BaseApplication.getContext()).findIcon(serialNo, carIcon.getSoftPackageId()).getIsDownload()){
                android.content.Intent downloadIntent = new android.content.Intent(mActivity, DiagSelnoNoActvitiy.class);
                downloadIntent.putExtra("softPackageID", AppUtils.normalizeBrand(carIcon.getSoftPackageId()));
                mActivity.startActivityForResult(downloadIntent, 10003);
                return;
            }
            // A click statistic with the package name is recorded before each diagnosis
            // navigation; the same event is sent in the permission callback below.
            com.evratix.baseproject.statistics.MessageBean messageBean = new com.evratix.baseproject.statistics.MessageBean();
            messageBean.setName(carIcon.getName());
            messageBean.setStatus("");
            messageBean.setErrorMsg("");
            messageBean.setVin("");
            StatisticsUtils.click("key_store_diagnose",messageBean);
            DiagnoseNavigatorImpl diagnoseNavigator = new DiagnoseNavigatorImpl();
            diagnoseNavigator.navigateTo(mActivity,carIcon.getSoftPackageId());
            return;
        }else if(buyText.getText().equals(getString(com.us.thinkdiag.plus.R.string.diagnose)) && targetFreeButton == 1){
            // 直接诊断
            new LocationPermissionHelper(this, ConnectionManager.getInstance().getConnectType(), new LocationPermissionHelper.GrantCallback() {
                @Override
                public void onGranted() {
                    com.evratix.baseproject.statistics.MessageBean messageBean = new com.evratix.baseproject.statistics.MessageBean();
                    messageBean.setName(carIcon.getName());
                    messageBean.setStatus("");
                    messageBean.setErrorMsg("");
                    messageBean.setVin("");
                    StatisticsUtils.click("key_store_diagnose",messageBean);
                    DiagnoseNavigatorImpl diagnoseNavigator = new DiagnoseNavigatorImpl();
                    diagnoseNavigator.navigateTo(mActivity,carIcon.getSoftPackageId());
                }
            });
            return;
        }else if(DeviceTypeUtils.isThinkDiag() && !carIcon.getSoftPackageId().equals("TESLA")){
            if (ApplicationConfig.isEdiag()){
                showEdiagPayPopup();
                return;
            }
            showPromotionPopup();
            return;
        }else if (DeviceTypeUtils.isSafeDevice()) {
            SafeRenewUtil.showSafeRenewDialog(mActivity, 1);
            return;
        }else if (DeviceTypeUtils.isSnType7() && !carIcon.getSoftPackageId().equals("TESLA")){
            if (ApplicationConfig.isEdiag()){
                EdiagDiag2RenewUtil.showEdiagDiag2RenewDialog(mActivity);
            }else {
                Diag2RenewUtil.showDiag2RenewDialog(mActivity);
            }
            return;
        }

        goToPayment();
    }


    /**
     * Success marks every local icon of this package as purchased, with server time today and free
     * use ending one year on. It sets the refresh flag, reloads icons, clears the cart row, and
     * about 1.5 s later starts downloading the first matching icon.
     */
    private void requestFreeIcon() {
        showCenterLoading(getString(com.us.thinkdiag.plus.R.string.loading));
        apiService.sendCommandRequest(soft.getSoftPackageID(), serialNo).compose(this.bindToLifecycle()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse response) {
                // The overlay is hidden before the response is checked, so it disappears on
                // failure too.
                freeLayoutBg.setVisibility(View.GONE);

                if (response == null || !response.isSuccess()) {
                    showSnackErrorMessage(getString(com.us.thinkdiag.plus.R.string.failed));
                    return;
                }
                // All local icons for this package id and serial are updated, not only the one
                // shown, so every matching entry reports purchased afterwards.
                List<CarIcon> carIconList = CarIconManager.getInstance(getActivityForOrderQuery(SoftDetailFragment2.this)).queryIcons(getSoft(SoftDetailFragment2.this).getSoftPackageID(), serialNo);
                if (carIconList != null && carIconList.size() > 0) {
                    for (CarIcon searchCarIcon : carIconList) {
                        searchCarIcon.setIsPurchased("1");
                        searchCarIcon.setServerTime(TimeUtils.getCurTimeYMD());
                        searchCarIcon.setFreeUseEndTime(TimeUtils.getTimeAddOneYear());
                        CarIconManager.getInstance(getActivityForIconUpdate(SoftDetailFragment2.this)).updateIcon(searchCarIcon);
                    }
                    // Stores the IconNeedRefresh flag as true and reloads the icon list
                    // asynchronously so the newly owned package shows up without a restart.
                    PreferenceHelper.getInstance(getActivityForRefresh(SoftDetailFragment2.this)).putBoolean("IconNeedRefresh", true);
                    CarSoftManager.getInstance().loadIconsAsync(serialNo);
                    ShoppingCarDao shoppingCarDao = ProDbManager.getInstance(BaseApplication.getContext()).getDaoSession().getShoppingCarDao();
                    // The cart row is removed by serial and soft id because an owned package
                    // should no longer be in the cart.
                    shoppingCarDao.deleteBySerialNoAndSoftId(serialNo, getSoft(SoftDetailFragment2.this).getSoftId());
                    showSnackSuccessMessage(getString(com.evratix.common.R.string.obtain_success));
                    // The timer is bound to the fragment lifecycle, so if the fragment is
                    // destroyed within 1500 ms the download never starts.
                    Observable.timer(1500L, TimeUnit.MILLISECONDS)
                            .compose(bindToLifecycle())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                // Only the first queried icon is downloaded, even when several
                                // local icons matched the package id.
                                CarIcon updatedCarIcon = carIconList.get(0);
                                startIconDownload(updatedCarIcon, serialNo);
                            });
                }
            }

            @Override
            public void onException(Throwable throwable) {
                super.onException(throwable);
                showSnackErrorMessage(getString(com.us.thinkdiag.plus.R.string.err_net_not_work));
            }

            @Override
            public void onComplete() {
                super.onComplete();
                hideCenterLoading();
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                showCenterLoading(getString(com.us.thinkdiag.plus.R.string.loading));
                // Registering the disposable with the fragment's subscription list lets the base
                // class dispose it with the fragment.
                addCommonSubscription(SoftDetailFragment2.this, d);
            }
        });
    }

    /**
     * Creates an order for the package through setSoftFree. Codes 760 and 754 show the order_cart
     * message and then open the order list. Success updates local icons and starts the download
     * the same way requestFreeIcon does.
     */
    public final void requestPurchaseIcon() {
        // 购买平板功能需要支付，调用 生成订单的接口
        showCenterLoading(getString(com.us.thinkdiag.plus.R.string.loading));
        // 添加 product_info
        JSONArray array = new JSONArray();
        JSONObject productObj = new JSONObject();
        try {
            productObj.put("product_id",soft.getSoftId());
            productObj.put("num","1");
            productObj.put("product_type","1"); // 商品类型  固定为1（ 平板 ）
            // The status is derived as follows. Purchased and not expired gives 1; expired gives 2
            // whatever the purchase flag; anything else stays 0. For example, purchased=1 and
            // expired gives 2, while purchased=0 and not expired gives 0.
            int status = 0;
            if(soft.getPurchased() == 1 && !carIcon.isExpired()){
                status = 1;
            }else{
                if(carIcon.isExpired()){
                    status = 2;
                }
            }
            productObj.put("status",status); // status  0 平板未购买  1 购买后未过期   2 购买后已过期
            // free_set passes carIcon's isFree value as is, so the order tells the server whether
            // this is a free-type package.
            productObj.put("free_set",carIcon.getIsFree());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        array.put(productObj);
        HashMap<String, String> requestCommonParams = new HashMap<>();
        // product_info is a one-element JSON array serialized to a string, shaped like
        // [{"product_id":…,"num":"1","product_type":"1","status":2,"free_set":1}].
        requestCommonParams.put("product_info", array.toString());
        // The cc and token values come from the logged-in user. getLoginUser is dereferenced
        // directly, so this call needs a logged-in session.
        requestCommonParams.put("cc" , AppApplication.getLoginUser().getCc());
        requestCommonParams.put("token" , AppApplication.getLoginUser().getGoloToken());
        requestCommonParams.put("serial_no" , serialNo);
        requestCommonParams.put("client_type" , "1");
        requestCommonParams.put("apk_bit" , DeviceUtils.getAppBit());
        requestCommonParams.put("app_name" , "AutoScan_App");


        apiService.getApi().setSoftFree(requestCommonParams).compose(this.bindToLifecycle())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        freeLayoutBg.setVisibility(View.GONE);
                        if (response == null) {
                            showSnackErrorMessage(getString(com.us.thinkdiag.plus.R.string.failed));
                            return;
                        }
                        if (!response.isSuccess()) {
                            // Only these two codes lead to the order list after a 1.5 s delay; any
                            // other failure code shows the generic failed message.
                            if (response.getCode() == 760 || response.getCode() == 754) {
                                showSnackErrorMessage(getString(com.evratix.common.R.string.order_cart));
                                Observable.timer(1500L, TimeUnit.MILLISECONDS)
                                        .compose(bindToLifecycle())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(aLong -> {
                                            Intent intent = null;
                                            intent = new Intent(getActivity(), NewOrderListActivity.class);
                                            intent.putExtras(intent);
                                            startActivity(intent);
                                        });
                            }else {
                                showSnackErrorMessage(getString(com.us.thinkdiag.plus.R.string.failed));
                            }
                            return;
                        }
                            // 检查当前是否已经购买，购买后去下载
                            List<CarIcon> carIconList = CarIconManager.getInstance(getActivityForBuyIcon(SoftDetailFragment2.this)).queryIcons(getSoft(SoftDetailFragment2.this).getSoftPackageID(), serialNo);
                            if (carIconList != null && carIconList.size() > 0) {
                                for (CarIcon searchCarIcon : carIconList) {
                                    searchCarIcon.setIsPurchased("1");
                                    searchCarIcon.setServerTime(TimeUtils.getCurTimeYMD());
                                    searchCarIcon.setFreeUseEndTime(TimeUtils.getTimeAddOneYear());
                                    CarIconManager.getInstance(getActivityForBuyIconUpdate(SoftDetailFragment2.this)).updateIcon(searchCarIcon);
                                }
                                PreferenceHelper.getInstance(getActivityForRefreshFlag(SoftDetailFragment2.this)).putBoolean("IconNeedRefresh", true);
                                CarSoftManager.getInstance().loadIconsAsync(serialNo);
                                ShoppingCarDao shoppingCarDao = ProDbManager.getInstance(BaseApplication.getContext()).getDaoSession().getShoppingCarDao();
                                shoppingCarDao.deleteBySerialNoAndSoftId(serialNo, getSoft(SoftDetailFragment2.this).getSoftId());
                                showSnackSuccessMessage(getString(com.evratix.common.R.string.obtain_success));
                                Observable.timer(1500L, TimeUnit.MILLISECONDS)
                                        .compose(bindToLifecycle())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(aLong -> {
                                            CarIcon updatedCarIcon = carIconList.get(0);
                                            startIconDownload(updatedCarIcon, serialNo);
                                        });
                            }
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        super.onException(throwable);
                        showSnackErrorMessage(getString(com.us.thinkdiag.plus.R.string.err_net_not_work));
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideCenterLoading();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        addOrderSubscription(SoftDetailFragment2.this, d);
                        showCenterLoading(getString(com.us.thinkdiag.plus.R.string.loading));
                    }
                });
    }

    /**
     * Zips the cloud icon list with the platform icon list for this serial and uses only the cloud
     * half. That half decides whether to show the free-selection banner for this package.
     */
    public final void loadIconPurchaseInfo() {
        String clientParam = DeviceUtils2.getClientParam(getActivity());
        apiService.getAllowedSofts(serialNo, clientParam).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        apiService.getConfAllowSoft().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        Observable<BaseResult<CarIconData>> carIconData = apiService.getCloudCarIcon(serialNo).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        if(!StringUtils2.isEmpty(carIcon.getIsPurchased()) && carIcon.getIsPurchased().equals("1")|| carIcon.getSoftPackageId().equals("TESLA")){
            Observable.fromCallable(() -> null);
        }

        // zip emits only after both requests succeed; if either fails, onSuccess never runs and
        // the free banner stays hidden.
        Observable.zip(carIconData, apiService.getCarIcon(serialNo).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()), (cloudCarIconResponse, platformCarIconResponse) -> {
            return Pair.create(cloudCarIconResponse.getData(), platformCarIconResponse);
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Pair>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        addDetailSubscription(SoftDetailFragment2.this, d);
                    }

                    @Override
                    public void onSuccess(Pair carIconDataBaseResultPair) {
                        if(carIconDataBaseResultPair != null){
                            CarIconData cloudCarIconResponse = (CarIconData) carIconDataBaseResultPair.first;
                            if(cloudCarIconResponse != null) {
                                int modelSelectNumber = cloudCarIconResponse.getModel_select_number();
                                int resetSelectNumber = cloudCarIconResponse.getReset_select_number();
                                List<X431PadDtoSoft> cloudSoftPackages = cloudCarIconResponse.getList();
                                // The free count is always stored, even when no package matches
                                // below. For example, model quota 2 plus reset quota 1 stores 3.
                                setFreeSoftNumber(SoftDetailFragment2.this, modelSelectNumber + resetSelectNumber);
                                if (cloudSoftPackages != null && cloudSoftPackages.size() > 0) {
                                    for (X431PadDtoSoft cloudSoftPackage : cloudSoftPackages) {
                                        String softPackageId = cloudSoftPackage.getSoftPackageID();
                                        // Packages already purchased or free cannot use a free
                                        // selection, so they are skipped before any id comparison.
                                        if(cloudSoftPackage.getPurchased() ==1 || cloudSoftPackage.getIs_free() == 1) continue;
                                        // The _SF suffix is stripped and ids are compared
                                        // case-insensitively. A cloud id "bmw_SF" becomes "bmw"
                                        // and matches a carIcon id "BMW".
                                        if(softPackageId.contains("_SF")){
                                            softPackageId = softPackageId.replace("_SF","");
                                        }
                                        if (getCarIcon(SoftDetailFragment2.this).getSoftPackageId().toUpperCase().equals(softPackageId.toUpperCase())) {
                                            // RESET packages draw on the reset quota and the
                                            // others on the model quota. The banner appears only
                                            // when that quota is above 0 and the cloud entry's
                                            // isSelect is 0.
                                            if(getCarIcon(SoftDetailFragment2.this).getSoftPackageId().toUpperCase().contains("RESET")){
                                                if (resetSelectNumber > 0 && cloudSoftPackage.getIsSelect() == 0) {
                                                    // 免费
                                                    showFreeLayout();
                                                }
                                            }else {
                                                if (modelSelectNumber > 0 && cloudSoftPackage.getIsSelect() == 0) {
                                                    // 免费
                                                    showFreeLayout();
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Hides any loading dialog that is still showing once the zipped request
                        // completes.
                        hideCenterLoading();
                    }
                });
    }

    /**
     * Fetches the first page of comments with page size 5 and offset 0. It remembers the package
     * id so a later review or the see-all screen uses the same one.
     */
    public final void loadComments(String softPackageId) {
        commentSoftPackageId = softPackageId;
        apiService.getApi().getPointCommentList(softPackageId, 5, 0L).compose(this.bindToLifecycle()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<BaseResult<SoftComment>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addCommentSubscription(SoftDetailFragment2.this, d);
            }

            @Override
            public void onSuccess(BaseResult<SoftComment> softCommentBaseResult) {
                // The adapter is updated before the null check, so a null data object resets the
                // list to empty rather than leaving old comments.
                updateComments(false,softCommentBaseResult.getData());
                softComment = softCommentBaseResult.getData();
                if (softComment == null) return;
                String avgRating1 = softCommentBaseResult.getData().getAvg();
                commentCount = softCommentBaseResult.getData().getCount();
                // avg arrives as a string. "0" parses to 0 and shows no_score, while "4.5" is
                // shown exactly as received.
                avgRating = Float.valueOf(avgRating1);
                if (avgRating == 0) {
                    ratingNumText.setText(getString(com.evratix.common.R.string.no_score));
                } else {
                    ratingNumText.setText(avgRating1);
                }
            }
        });
    }


    /**
     * Creates the adapter and its header on first use. fromMore appends a page and returns without
     * a placeholder; otherwise the list is replaced, with an empty result becoming one placeholder
     * row.
     */
    public final void updateComments(boolean fromMore,SoftComment softComment) {
        if(commentAdapter == null){
            commentAdapter = new CommentAdapter();
            addCommentHeader(commentAdapter);
            commentRecycler.setAdapter(commentAdapter);
        }
        if(fromMore){
            if (softComment.getList() != null) {
                commentAdapter.addData(softComment.getList());
            }
            return;
        }
        if(softComment != null) {
            List<SoftComment.Comment> commentList = softComment.getList();
            if (commentList == null || commentList.size() == 0) {
                List<SoftComment.Comment> lists = new ArrayList<>();
                // The placeholder has id -1 and the not_comment text. CommentAdapter.convert
                // checks both to show the no-comment row and hide the name and user rating.
                SoftComment.Comment comment = new SoftComment.Comment();
                comment.setId(-1);
                comment.setComment(getString(com.evratix.common.R.string.not_comment));
                lists.add(comment);
                softComment.setComment(lists);
            }
        }
        // A null SoftComment yields an empty list. The header, with its banners and texts, stays
        // visible because header views are separate from data rows.
        commentAdapter.setNewData(softComment == null ? new ArrayList<>() : softComment.getList());
    }


    @Override
    public void initView(View rootView) {

        iconName = rootView.findViewById(R.id.icon_name);
        textBg = rootView.findViewById(R.id.text_bg);
        nameScrollView = rootView.findViewById(R.id.name);
        versionCodeText = rootView.findViewById(R.id.version_code);
        addCartText = rootView.findViewById(R.id.add_cart);
        buyText = rootView.findViewById(R.id.buy_btn);
        bottomLayout = rootView.findViewById(R.id.bottom_layout);
        badgeView = rootView.findViewById(R.id.bage_view);
        shopCarIcon = rootView.findViewById(R.id.shop_car);
        divider = rootView.findViewById(R.id.line);
        freeButton = rootView.findViewById(R.id.free_btn);
        priceTopText = rootView.findViewById(R.id.price_top);
        freeText = rootView.findViewById(R.id.freeText);
        freeLayoutBg = rootView.findViewById(R.id.free_layout_bg);
        diagnoseTitle = rootView.findViewById(R.id.fragment_diagnose_title);
        ratingNumText = rootView.findViewById(R.id.ratingnum);
        freeLayout = rootView.findViewById(R.id.free_layout);
        emptyView = rootView.findViewById(R.id.emptyView);
        commentRecycler = rootView.findViewById(R.id.vp_fragment);
        statusBarView = rootView.findViewById(R.id.v_status_bar);

        expireTimeText = rootView.findViewById(R.id.tv_pb_time);
        fileSizeText = rootView.findViewById(R.id.tv_file_size);
        freeBg = rootView.findViewById(R.id.free_bg);
        secondDivider = rootView.findViewById(R.id.line_1);
        foreverFreeText = rootView.findViewById(R.id.ever_freeText);
        foreverFreeButton = rootView.findViewById(R.id.free_ever_btn);
        foreverFreeLayout = rootView.findViewById(R.id.forever_free_layout);
        favoriteText = rootView.findViewById(R.id.tv_favorite);

        // Each registered id must have a case in onClick, or its tap does nothing.
        rootView.findViewById(R.id.add_cart).setOnClickListener(this);
        rootView.findViewById(R.id.buy_btn).setOnClickListener(this);
        rootView.findViewById(R.id.ibtn_toolbar_left).setOnClickListener(this);
        rootView.findViewById(R.id.shop_car).setOnClickListener(this);
        rootView.findViewById(R.id.free_btn).setOnClickListener(this);
        rootView.findViewById(R.id.free_ever_btn).setOnClickListener(this);
        rootView.findViewById(R.id.free_layout_bg).setOnClickListener(this);
        rootView.findViewById(R.id.tv_favorite).setOnClickListener(this);

        // Injection must happen before any request uses apiService; the first requests start in
        // initData.
        DaggerFragmentComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .build().injectSoftDetail(this);

        serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        // The layout manager is set up here, before updateComments attaches the adapter.
        setupCommentRecycler(commentRecycler);

        Bundle arguments = getArguments();
        isRenew = arguments.getBoolean("is_renew",false);
        carIcon = (CarIcon) arguments.getSerializable("car");
        if (carIcon != null) {
            softId = carIcon.getSoftId();
            // The secondary label starts as add_to_cart for unbought packages and soft_renew for
            // bought ones; reloadSoftInfo may change it later for SnType13 or unsupported
            // packages.
            if(!carIcon.getIsPurchased().equals("1")){
                addCartText.setText(getText(com.evratix.common.R.string.add_to_cart));
            }else{
                addCartText.setText(getText(com.evratix.common.R.string.soft_renew));
            }
        }
        // SnType13 hides the cart entry point. Ediag hides the cart icon and, for unbought
        // packages, the add-to-cart button, and shows favorites. Other builds show the cart and
        // hide favorites.
        if (DeviceTypeUtils.isSnType13()) {
            shopCarIcon.setVisibility(View.GONE);
            badgeView.setVisibility(View.GONE);
        }else {
            if (ApplicationConfig.isEdiag()) {
                if (addCartText.getText().equals(getString(com.evratix.common.R.string.add_to_cart))){
                    addCartText.setVisibility(View.GONE);
                }
                shopCarIcon.setVisibility(View.GONE);
                badgeView.setVisibility(View.GONE);
                favoriteText.setVisibility(View.VISIBLE);
            }else {
                shopCarIcon.setVisibility(View.VISIBLE);
                badgeView.setVisibility(View.VISIBLE);
                favoriteText.setVisibility(View.GONE);
            }
        }
        //更新收藏状态
        collectedCars = (List<CarIcon>) SharePreferenceUtils.getObject(mActivity, serialNo + "_sharepreference_collect_car");
        CarIconManager.getInstance(mActivity).isCollected(serialNo,carIcon.getSoftPackageId());
        if (collectedCars == null) {
            collectedCars = new ArrayList<>();
        }
        if (collectedCars.contains(carIcon)) {
            favoriteText.setBackground(mActivity.getResources().getDrawable(com.evratix.common.R.drawable.shape_unfavorite_40dp_bg));
            favoriteText.setTextColor(ContextCompat.getColor(mActivity, com.us.thinkdiag.plus.R.color.black));
            favoriteText.setText(getString(com.evratix.common.R.string.favoriting));
        } else {
            favoriteText.setBackground(mActivity.getResources().getDrawable(com.evratix.common.R.drawable.shape_favorite_40dp_bg));
            favoriteText.setTextColor(ContextCompat.getColor(mActivity, com.evtavo.minozo.R.color.white));
            favoriteText.setText(getString(com.us.thinkdiag.plus.R.string.collect));
        }

        // Sizes the status-bar placeholder view, since this fragment turns off the base toolbar in
        // showToolbar.
        setDefStatusBar(statusBarView);
    }

    public final void setupCommentRecycler(RecyclerView commentRecycler) {
        commentRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        commentRecycler.setHasFixedSize(false);
        commentRecycler.setItemViewCacheSize(10);
        commentRecycler.setDrawingCacheEnabled(true);
        commentRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        commentRecycler.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * The DAO is fetched before reloadSoftInfo runs; the badge then shows the row count, for
     * example 3 rows gives "3".
     */
    @Override
    public void initData() {
        super.initData();

        shoppingCarDao = ProDbManager.getInstance(BaseApplication.getContext()).getDaoSession().getShoppingCarDao();
        if (shoppingCarDao.loadCars(serialNo).size() > 0) {
            badgeView.setText("" + shoppingCarDao.loadCars(serialNo).size());
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
        }
        reloadSoftInfo();
    }

    public void bindDocument(SoftDocument softDocument, String carIconId) {
    }

    /**
     * Inflates the header into the comment adapter, so the banner list and the three description
     * texts exist only once this has run. reloadSoftInfo calls updateComments before bindSoftInfo
     * for this reason.
     */
    public final void addCommentHeader(CommentAdapter commentAdapter) {
        View headView = getLayoutInflater().inflate(R.layout.soft_detail_head, commentRecycler, false);
        commentAdapter.addHeaderView(headView);
        headRecycler = headView.findViewById(R.id.head_recycler);
        setupHeadRecycler(headRecycler);

        introductionText = headView.findViewById(R.id.softwareintroduction);
        attentionsText = headView.findViewById(R.id.attentions);
        updateInstructionText = headView.findViewById(R.id.text_updateinstruction);
        serviceTermsText = headView.findViewById(R.id.tv_service_terms);
    }

    /**
     * Applies dark status-bar icons each time the fragment becomes visible in its host pager, but
     * only when it is attached to an activity.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mActivity != null) {
            StatusBarUtils.setDarkMode(mActivity);
        }
    }
    /**
     * Type 5 hides the empty view and any other type shows it. reloadSoftInfo uses 2 while
     * loading, 1 on error and 5 on success. Tapping the view reruns reloadSoftInfo.
     */
    public void setEmptyViewState(int errorType) {
        if (errorType == 5) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        emptyView.setErrorType(errorType);
        emptyView.setNeedClickLoadState(true);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadSoftInfo();
            }
        });

    }

    /**
     * Fetches the package description for the related package id, the current language id, client
     * type "3" and the version. On success it builds soft, sets labels and prices, and starts the
     * quota and comment requests.
     */
    public final void reloadSoftInfo() {
        Observable.fromCallable(() -> null);
        try {
            apiService.getApi().getSoftLanguageInfo(carIcon.getRelSoftPageId(), LocaleUtils.getLanId(), "3", carIcon.getVersionNo()).compose(this.bindToLifecycle()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResult<TcarSoftInfo>>() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    setEmptyViewState(1);
                }

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    addCarIconSubscription(SoftDetailFragment2.this, d);
                    setEmptyViewState(2);
                }

                @Override
                public void onNext(@NonNull BaseResult<TcarSoftInfo> tcarSoftInfoBaseResult) {
                    // soft is built entirely from carIcon and registered at once so the field is
                    // set even if a later step in this callback throws.
                    X431PadDtoSoft soft = new X431PadDtoSoft();
                    soft.setPrice(Double.valueOf(carIcon.getPrice()));
                    setSoft(SoftDetailFragment2.this, soft);
                    // The stored package id drops the _SF suffix, so "AUDI_SF" becomes "AUDI" for
                    // purchase and cart lookups.
                    soft.setSoftPackageID(carIcon.getSoftPackageId().replace("_SF",""));
                    soft.setSoftName(carIcon.getName());
                    soft.setVersionNo(carIcon.getVersionNo());
                    soft.setFileSize(carIcon.getFileSize());
                    soft.setSoftId(carIcon.getSoftId());
                    soft.setSku(carIcon.getSku());
                    // Only soft's name is remapped, BENZ to MERCEDES and VW to VOLKSWAGEN; the
                    // header still shows carIcon's own name.
                    if(soft.getSoftName().equals("BENZ")){
                        soft.setSoftName("MERCEDES");
                    }
                    if (soft.getSoftName().equals("VW")){
                        soft.setSoftName("VOLKSWAGEN");
                    }
                    updateHeaderText(getCarIcon(SoftDetailFragment2.this).getName(), getCarIcon(SoftDetailFragment2.this).getSoftPackageId());
                    // With description data, the price text shows carIcon's list price, while
                    // soft's price switches to pay_price when present. For example, a list price
                    // of 49.99 and pay_price 39.99 show 49.99 but charge 39.99.
                    if (tcarSoftInfoBaseResult != null && tcarSoftInfoBaseResult.getData() != null) {
                        TcarSoftInfo tcarSoftInfo = tcarSoftInfoBaseResult.getData();
                        tcarSoftInfo.setSoft_package_id(tcarSoftInfo.getSoft_package_id().replace("_SF",""));
                        buyText.setText(com.evratix.common.R.string.purchase);
                        SpannableStringUtil.setUpMoneyText(priceTopText, carIcon.getPrice(),16,20);
                        // 中间还需要展示优惠后的价格
                        if(tcarSoftInfoBaseResult.getData().getPay_price() != null){
                            soft.setPrice(Double.parseDouble(tcarSoftInfoBaseResult.getData().getPay_price()));
                        }
                    } else {
                        // Without description data the label is purchase and the text shows soft's
                        // price as a double string, so a price of 50 displays as "50.0".
                        if(soft.getPrice() > 0){
                            buyText.setText(com.evratix.common.R.string.purchase);
                            // 直接使用 soft 中的价格
                            String totalPrice = soft.getPrice()+"";
                            SpannableStringUtil.setUpMoneyText(priceTopText, totalPrice,16,20);
                        }else{
                            buyText.setText(com.evratix.common.R.string.purchase);
                            // 直接使用 soft 中的价格
                            String totalPrice = soft.getPrice()+"";
                            SpannableStringUtil.setUpMoneyText(priceTopText, totalPrice,16,20);
                        }
                    }
                    versionCodeText.setText(carIcon.getVersionNo());
                    // The file size is formatted from its long value by
                    // DeviceUtils2.formatFileSize.
                    fileSizeText.setText(DeviceUtils2.formatFileSize(carIcon.getFileSize().longValue()));
                    // Labels set later in this callback override earlier ones. Purchased and
                    // unexpired becomes diagnose with the price hidden; non-free types show the
                    // expiry date, and free types hide the cart button and date.
                    if ("1".equals(carIcon.getIsPurchased()) && !carIcon.isExpired()) {
                        buyText.setText(com.us.thinkdiag.plus.R.string.diagnose);
                        priceTopText.setVisibility(View.GONE);
                        if (!carIcon.isFreeType()) {
                            expireTimeText.setText(SoftDetailFragment2.this.getString(com.evratix.common.R.string.expired_date) + ":" + carIcon.getFreeUseEndTimeData());
                            expireTimeText.setVisibility(View.VISIBLE);
                        } else {
                            addCartText.setVisibility(View.GONE);
                            expireTimeText.setVisibility(View.GONE);
                        }
                    }
                    // An expired free-type package that is still purchased is labeled free;
                    // handleBuyClick routes this same case to requestPurchaseIcon.
                    if ((carIcon.getIsFree() == 1 && carIcon.isExpired())) {
                        if (!StringUtils2.isEmpty(carIcon.getIsPurchased()) && carIcon.getIsPurchased().equals("1")) {//已购买的icon
                            buyText.setText(com.evratix.common.R.string.free);
                        }
                    }

                    // An expired package that is not free-type loses its main button entirely.
                    if(carIcon.isExpired() && carIcon.getIsFree() != 1){
                        buyText.setVisibility(View.GONE);
                    }

                    setSoft(SoftDetailFragment2.this, soft);
                    setEmptyViewState(5);
                    // The free-quota check runs only for registered devices and non-free packages,
                    // because free ones are skipped by that check anyway.
                    if (!StringUtils2.isEmpty(serialNo) && carIcon.getIsFree() == 0) {
                        loadIconPurchaseInfo();
                    }
                    if (tcarSoftInfoBaseResult.getData() != null) {
                        TcarSoftInfo tcarSoftInfo = tcarSoftInfoBaseResult.getData();
                        tcarSoftInfo.setSoft_package_id(tcarSoftInfo.getSoft_package_id().replace("_SF",""));
                        tcarSoftInfoBaseResult.getData().setPurchased(soft.getPurchased());
                        // The purchase flag is parsed from carIcon's string, so "1" becomes 1 and
                        // shows the review button in the comment list.
                        setPurchasedFlag(SoftDetailFragment2.this, Integer.valueOf(getCarIcon(SoftDetailFragment2.this).getIsPurchased()));
                        loadComments(tcarSoftInfoBaseResult.getData().getSoft_package_id().replace("_SF",""));
                        // This creates the adapter and header before bindSoftInfo writes into
                        // header views. The asynchronous loadComments result arrives later and
                        // replaces the emptied list.
                        updateComments(false,null);
                        bindSoftInfo(tcarSoftInfoBaseResult.getData());
                        if(tcarSoftInfoBaseResult.getData().getSoft_name() != null){
                            updateHeaderText(getCarIcon(SoftDetailFragment2.this).getName(), tcarSoftInfoBaseResult.getData().getSoft_package_id());
                        }
                    }

                    if (DeviceTypeUtils.isSafeDevice()) {
                        priceTopText.setVisibility(View.GONE);
                    }
                    if (DeviceTypeUtils.isSnType7()) {
                        priceTopText.setVisibility(View.GONE);
                    }

                    // SnType13 uses the plus price and motor dates. Expired motor means renew; a
                    // plus end time of "0" means not bought and sets the purchase label that
                    // onClick sends to payment; otherwise the page shows renew and the motor
                    // expiry date.
                    if (DeviceTypeUtils.isSnType13()) {
                        if (carIcon.isMotorExpired()) {
                            priceTopText.setVisibility(View.VISIBLE);
                            expireTimeText.setVisibility(View.GONE);
                            addCartText.setVisibility(View.VISIBLE);
                            buyText.setVisibility(View.VISIBLE);
                            SpannableStringUtil.setUpMoneyText(priceTopText, carIcon.getPlusPrice(),15,19);
                            addCartText.setText(getText(com.evratix.common.R.string.soft_renew));
                            buyText.setText(com.us.thinkdiag.plus.R.string.diagnose);
                        } else {
                            if (carIcon.getPlusEndTime().equals("0")) {//未购买
                                priceTopText.setVisibility(View.VISIBLE);
                                SpannableStringUtil.setUpMoneyText(priceTopText, carIcon.getPlusPrice(),15,19);
                                expireTimeText.setVisibility(View.GONE);
                                addCartText.setVisibility(View.VISIBLE);
                                buyText.setVisibility(View.VISIBLE);
                                addCartText.setText(getText(com.evratix.common.R.string.purchase));
                                buyText.setText(com.us.thinkdiag.plus.R.string.diagnose);
                            } else {//购买
                                priceTopText.setVisibility(View.GONE);
                                expireTimeText.setVisibility(View.VISIBLE);
                                addCartText.setVisibility(View.VISIBLE);
                                buyText.setVisibility(View.VISIBLE);
                                addCartText.setText(getText(com.evratix.common.R.string.soft_renew));
                                expireTimeText.setText(SoftDetailFragment2.this.getString(com.evratix.common.R.string.expired_date) + ":" + carIcon.getFreeUseEndTimeDataMotor());
                                buyText.setText(com.us.thinkdiag.plus.R.string.diagnose);
                            }
                        }
                    }

                    // Packages in notSupportedHighConfig always end up with only a diagnose
                    // button; running last, this block overrides every label and visibility set
                    // above.
                    if(ApplicationConfig.notSupportedHighConfig.contains(carIcon.getSoftPackageId())){//不支持高配设备
                        priceTopText.setVisibility(View.GONE);
                        expireTimeText.setVisibility(View.GONE);
                        addCartText.setVisibility(View.GONE);
                        buyText.setVisibility(View.VISIBLE);
                        buyText.setText(com.us.thinkdiag.plus.R.string.diagnose);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * All pending auto-download requests are cancelled, then the network is checked.
     * DownloadWarnListener starts the actual download only when the network is usable.
     */
    public void startIconDownload(CarIcon updatedCarIcon, String serialNo) {
        AutoDownloadManager.getInstance(mActivity).cancelAllRequest();
        NetWorkUtils.checkNetWorkBeforeDownload(getActivity(), new DownloadWarnListener(SoftDetailFragment2.this, serialNo, updatedCarIcon));
    }

    /**
     * Shows the banner, divider, background and overlay together, with the tip text formatted from
     * freeSoftNumber, for example "3".
     */
    public final void showFreeLayout() {
        freeLayout.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        freeBg.setVisibility(View.VISIBLE);
        freeText.setText(getString(com.evratix.common.R.string.free_soft_tips, "" + freeSoftNumber));
        freeLayoutBg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 returns from writing a review and reloads comments. 10003 returns from the
        // download screen and starts diagnosis. 1004 returns from serial registration or payment
        // and closes this page and the store list.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            loadComments(commentSoftPackageId);
        }else if (requestCode == 10003 && resultCode == Activity.RESULT_OK) {
            DiagnoseNavigatorImpl diagnoseNavigator = new DiagnoseNavigatorImpl();
            diagnoseNavigator.navigateTo(mActivity,carIcon.getSoftPackageId());
        }else if (requestCode == 1004&&resultCode==Activity.RESULT_OK){
            ActivityHandler.getInstance().removeActivity(ShopSoftListActivity.class);
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A screen statistic is sent on each resume. The badge is then recounted so changes made
        // in the cart screen show when the user returns.
        StatisticsUtils.screenEvent("\u5546\u57ce\u8be6\u60c5\u9875\u9762", TAG);
        if (shoppingCarDao.loadCars(serialNo).size() > 0) {
            badgeView.setText("" + shoppingCarDao.loadCars(serialNo).size());
            badgeView.setVisibility(View.VISIBLE);
            return;
        }
        badgeView.setVisibility(View.GONE);
    }


    /**
     * Each row is one comment. Only the first data row also shows the rating summary, the see-all
     * link and, for purchased packages, the review button.
     */
    public class CommentAdapter extends BaseQuickAdapter<SoftComment.Comment, BaseViewHolder> {
        public CommentAdapter() {
            super(R.layout.soft_detail_comment_item, new ArrayList<>());
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, SoftComment.Comment comment) {
            // Header rows are subtracted to get the data index. With one header, layout position 1
            // is index 0, the summary row.
            if (baseViewHolder.getLayoutPosition() - getHeaderLayoutCount() == 0) {
                baseViewHolder.setGone(R.id.ll_left, false);
                baseViewHolder.setGone(R.id.rating_title, false);
                baseViewHolder.setGone(R.id.tv_see_all, false);
                baseViewHolder.setGone(R.id.btn_evaluation, getPurchasedFlag(SoftDetailFragment2.this) != 1);

            } else {
                baseViewHolder.setGone(R.id.ll_left, true);
                baseViewHolder.setGone(R.id.rating_title, true);
                baseViewHolder.setGone(R.id.btn_evaluation, true);
                baseViewHolder.setGone(R.id.tv_see_all, true);
            }
            View containerLayout = baseViewHolder.getView(R.id.cl_container);
            // Only the last data row gets 8 dp bottom padding; with 5 comments that is index 4,
            // and the other rows reset to 0 because holders are reused.
            if(baseViewHolder.getLayoutPosition() - getHeaderLayoutCount() == (getData().size() - 1)){
                containerLayout.setPadding(containerLayout.getPaddingLeft(), containerLayout.getPaddingTop(), containerLayout.getPaddingRight(), ConvertUtils.dp2px(getContext(),8));
            }else{
                containerLayout.setPadding(containerLayout.getPaddingLeft(), containerLayout.getPaddingTop(), containerLayout.getPaddingRight(), 0);
            }
            baseViewHolder.getView(R.id.tv_see_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastClick()) return;
                    startActivity(new Intent(getActivity(), ShopCommentListActivity.class)
                            .putExtra("comment_soft_package_id",commentSoftPackageId));
                }
            });
            getData().size();
            baseViewHolder.setText(R.id.tv_rating_count, getString(com.evratix.common.R.string.count_and_rating, getCommentCount(SoftDetailFragment2.this)));
            BaseRatingBar ratingUser = baseViewHolder.getView(R.id.rating_user);
            BaseRatingBar ratingTotal = baseViewHolder.getView(R.id.rating_total);
            // With no average rating the row hides the avatar, time, total rating, count and
            // comment text; the no_score text takes their place.
            if (getAvgRating(SoftDetailFragment2.this) == 0) {
                baseViewHolder.setText(R.id.ratingnum_total, getString(com.evratix.common.R.string.no_score));
                baseViewHolder.setGone(R.id.iv_user_avatar, true);
                baseViewHolder.setGone(R.id.tv_time, true);
                baseViewHolder.setGone(R.id.rating_total, true);
                baseViewHolder.setGone(R.id.tv_rating_count, true);
                baseViewHolder.setGone(R.id.comment, true);
            } else {
                baseViewHolder.setText(R.id.ratingnum_total, "" + getAvgRating(SoftDetailFragment2.this));
            }
            // 没有评论时不需要显示评论信息
            if(comment.getId() == -1 && TextUtils.equals(comment.getComment(),getString(com.evratix.common.R.string.not_comment))){
                baseViewHolder.setGone(R.id.tv_not_comment,false);
            }else{
                baseViewHolder.setGone(R.id.tv_not_comment,true);
            }
            ratingTotal.setRating(getAvgRating(SoftDetailFragment2.this));
            // When user_name is null the raw user id is shown instead.
            baseViewHolder.setText(R.id.user_name, comment.getUser_name() == null ? comment.getUser_id() : comment.getUser_name());
            ratingUser.setRating(comment.getPoint());
            baseViewHolder.setText(R.id.comment, comment.getComment());
            // INVISIBLE rather than GONE keeps the placeholder row the same height as a normal
            // row.
            if(comment.getId() == -1){
                baseViewHolder.setVisible(R.id.user_name,false);
                ratingUser.setVisibility(View.INVISIBLE);
            }else{
                baseViewHolder.setVisible(R.id.user_name,true);
                ratingUser.setVisibility(View.VISIBLE);
            }

            UserInfoBean userInfoBean = new UserInfoBean();
            Avatar avatar = new Avatar();
            avatar.setUrl(comment.getUrl());
            userInfoBean.setAvatar(avatar);
            try {
                // A user id that is not numeric leaves the bean without an id, and the avatar
                // loads from the URL alone.
                long userId = Long.parseLong(comment.getUser_id());
                userInfoBean.setUser_id(userId);
            } catch (Exception e) {
            }
            ImageUtils.loadCircleUserHeadPic(userInfoBean,baseViewHolder.getView(R.id.iv_user_avatar));

            // create_time is in seconds and is multiplied by 1000 to the milliseconds TimeUtils
            // expects.
            baseViewHolder.setText(R.id.tv_time, TimeUtils.getMonthDayHourMin(comment.getCreate_time() * 1000L));
            baseViewHolder.getView(R.id.btn_evaluation).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatisticsUtils.click("key_store_comments");
                    // Opens the review screen (flag 3) for this package with request code 1001; a
                    // successful result reloads comments in onActivityResult.
                    startActivityForResult(new Intent(getActivity(), SoftDetailActivity.class)
                            .putExtra("flag", 3)
                            .putExtra("softPid", getCarIcon(SoftDetailFragment2.this).getSoftPackageId()), 1001);
                }
            });
        }
    }

    /**
     * A second tap on the same package removes its cart row, so the button toggles membership.
     * Nothing happens before soft is loaded or for a price of 0 or less, and an existing order
     * shows order_cart.
     */
    public void addToCart() {
        if (soft != null) {
            if (soft.getOrderSn() != null) {
                showSnackErrorMessage(getString(com.evratix.common.R.string.order_cart));
                return;
            }
            if (soft.getPrice() <= 0) {
                return;
            }
            if (shoppingCarDao.existsBySerialNoAndSoftId(serialNo, soft.getSoftId())) {
                shoppingCarDao.deleteBySerialNoAndSoftId(serialNo, soft.getSoftId());

            } else {
                ShoppingCarDTO shoppingCarDTO = new ShoppingCarDTO();
                shoppingCarDTO.setLandId(soft.getLanId());
                shoppingCarDTO.setVersion(soft.getVersionNo());
                shoppingCarDTO.setCurrencyId(soft.getCurrencyId());
                // The row's unit price comes from carIcon's list price, while its total comes from
                // soft's price, which reloadSoftInfo may have replaced with pay_price.
                shoppingCarDTO.setPrice(Double.valueOf(carIcon.getPrice()));
                shoppingCarDTO.setSerialNo(serialNo);
                shoppingCarDTO.setFilesize(soft.getFileSize());
                shoppingCarDTO.setSoftId(soft.getSoftId());
                shoppingCarDTO.setSoftName(carIcon.getName());
                shoppingCarDTO.setSoftPackageId(soft.getSoftPackageID());
                shoppingCarDTO.setTotalPrice(soft.getPrice());
                shoppingCarDTO.setSku(carIcon.getSku());
                shoppingCarDTO.setShopNum(1);
                shoppingCarDao.save(shoppingCarDTO);

                // The saved row is serialized with Gson as the statistic's name field, so the
                // add-to-cart event carries the full row.
                String str = new Gson().toJson(shoppingCarDTO);
                com.evratix.baseproject.statistics.MessageBean messageBean = new com.evratix.baseproject.statistics.MessageBean();
                messageBean.setName(str);
                StatisticsUtils.click("key_store_add_to_car",messageBean);
            }

            // The badge text is always updated, even when hidden, so a count of 0 sets "0" behind
            // a gone badge.
            if (shoppingCarDao.loadCars(serialNo).size() > 0) {
                badgeView.setVisibility(View.VISIBLE);
            } else {
                badgeView.setVisibility(View.GONE);
            }
            badgeView.setText("" + shoppingCarDao.loadCars(serialNo).size());
        }
    }

    /**
     * These static getters and setters give inner classes and callbacks access to the outer
     * instance's state through an explicit fragment argument.
     */
    public static CarIcon getCarIcon(SoftDetailFragment2 softDetailFragment) {
        return softDetailFragment.carIcon;
    }

    public static int getPurchasedFlag(SoftDetailFragment2 softDetailFragment) {
        return softDetailFragment.purchasedFlag;
    }

    public static float getAvgRating(SoftDetailFragment2 softDetailFragment) {
        return softDetailFragment.avgRating;
    }

    public static int getCommentCount(SoftDetailFragment2 softDetailFragment) {
        return softDetailFragment.commentCount;
    }

    public static X431PadDtoSoft getSoft(SoftDetailFragment2 softDetailFragment) {
        return softDetailFragment.soft;
    }

    public static void setPurchasedFlag(SoftDetailFragment2 softDetailFragment, int i) {
        softDetailFragment.purchasedFlag = i;
    }

    public static void setAvgRating(SoftDetailFragment2 softDetailFragment, float f) {
        softDetailFragment.avgRating = f;
    }

    public static void setCommentCount(SoftDetailFragment2 softDetailFragment, int i) {
        softDetailFragment.commentCount = i;
    }


    public static void setSoft(SoftDetailFragment2 softDetailFragment, X431PadDtoSoft x431PadDtoSoft) {
        softDetailFragment.soft = x431PadDtoSoft;
    }

    public void onPageSelected(int i) {
    }

    /**
     * The base toolbar is turned off; the layout's own back button (ibtn_toolbar_left) and the
     * status-bar view stand in for it.
     */
    @Override
    public boolean showToolbar() {
        return false;
    }

    public final void updateHeaderText(String softName, String item) {
        // RESET packages show a mipmap background named after the lowercased id without _sf.
        // "RESET_X_SF" looks up "reset_x"; a missing name gives resource id 0, which removes the
        // background. The shown name is the cloud soft name.
        if (item.startsWith("RESET")) {
            iconName.setText("");
            String lowerItem = item.toLowerCase(Locale.ROOT).replaceAll("_sf","");
            int resId = getResources().getIdentifier(lowerItem, "mipmap", getActivity().getPackageName());
            try {
                textBg.setBackgroundResource(resId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            softName = carIcon.getCloudSoftName();
        } else {
            if(!TextUtils.isEmpty(carIcon.getName())){
                softName = carIcon.getName();
            }
            // Other packages prefer carIcon's name over the argument, and the first character is
            // drawn as a gradient from white to 80% white.
            SpannableStringBuilder spannableStringBuilder = SpannableStringUtil.getLinearGradientFontText(softName.substring(0, 1),ContextCompat.getColor(mActivity, com.evtavo.minozo.R.color.white),ContextCompat.getColor(mActivity, com.evratix.common.R.color.color_80ffffff));
            iconName.setText(spannableStringBuilder);
        }
        // Unregistered devices always show carIcon's name in the scrolling title.
        if (TextUtils.isEmpty(serialNo)) {
            nameScrollView.setText(carIcon.getName());
        } else {
            nameScrollView.setText(softName);
        }
    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    public void snackViewDismissWhenTimeOut(Prompt type) {
        super.snackViewDismissWhenTimeOut(type);
        // When a warning snack times out, the activity is closed. The no-wifi and no-network
        // warnings from DownloadWarnListener therefore end the page.
        if (type.compareTo(Prompt.WARNING) == 0) {
            getActivity().finish();
        }
    }

    /**
     * Handles the network check before download: no wifi or no network shows a warning snack, and
     * a valid network cancels other requests and downloads the icon for the stored serial.
     */
    class DownloadWarnListener implements NetWorkUtils.OnWarnListener {

        private String serialNo;
        private CarIcon updatedCarIcon;

        public DownloadWarnListener(SoftDetailFragment2 softDetailFragment2, String serialNo, CarIcon updatedCarIcon) {
            this.serialNo = serialNo;
            this.updatedCarIcon = updatedCarIcon;
        }

        @Override
        public void onUnWifiLoadListener() {
            showSnackWarningMessage(getString(R.string.refresh_warning_no_wifi));
        }

        @Override
        public void onNetInvalidListener() {
            showSnackWarningMessage(getString(R.string.refresh_warning_no_net));
        }

        @Override
        public void onNetValidListener() {
            AutoDownloadManager.getInstance(mActivity).cancelAllRequest();
            AutoDownloadManager.getInstance(mActivity).downSoft(updatedCarIcon, serialNo, null);
        }
    }

    public void showSnRegister() {
        new SnRegsterDialog(mActivity, 1, new SnRegsterDialog.OnSnRegisterListener() {
            @Override
            public void onSnRegister(int which) {
                // Choice 1 opens the serial list with request code 1004, whose OK result closes
                // this page; choice 4 starts the demo. Other choices only close the dialog.
                if (which == 1) {
                    startActivityForResult(new Intent(getActivityForSnRegister(SoftDetailFragment2.this), SnListActivity.class).putExtra("flag", "1"), 1004);
                } else if (which == 4) {
                    DemoTpmsUtils.startDemo(getActivityForDemo(SoftDetailFragment2.this));

                }
            }
        }).show();
    }

    /**
     * Confirming with type 1 sends the free command request; any other type sends the order
     * request. Cancel only dismisses, and the dialog cannot be dismissed any other way.
     */
    public void showFreeObtainDialog(String iconName, int type) {
        MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.setCancelable(false);
        messageDialog.setMessage(getString(com.evratix.common.R.string.obtain_msg, iconName));
        messageDialog.setTitle("");
        messageDialog.setAlphaOnClickListener(com.us.thinkdiag.plus.R.string.confirm, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtils.click("key_store_free_obtain");
                if (type == 1) {
                    requestFreeIcon();
                } else {
                    requestPurchaseIcon();
                }

            }
        });
        messageDialog.setBetaOnClickListener(com.us.thinkdiag.plus.R.string.cancel_img, true, null);
        messageDialog.show();
    }

    private void showPromotionPopup() {
        PayPromotionPopupWindow payPromotionPopupWindow = new PayPromotionPopupWindow(getActivity());
        payPromotionPopupWindow.setOnClickListener(new PayPromotionPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Item 0 opens the member page and closes this activity; any other item proceeds
                // to normal payment.
                if (position == 0) {
                    new SchemeJumpUtils().startMemberActivity();
                    getActivityForPromotion(SoftDetailFragment2.this).finish();
                } else {
                    goToPayment();
                }
            }
        });
        payPromotionPopupWindow.show();
    }

    public final void showEdiagPayPopup() {
        // Item 0 sends the package straight to NewPayActivity with type 1 and then finishes the
        // activity at once; any other item uses goToPayment.
        PayEdiagPopupWindow payEdiagPopupWindow = new PayEdiagPopupWindow(getActivity(), "129");
        payEdiagPopupWindow.setOnClickListener(new PayEdiagPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position == 0) {

                    ArrayList listDatas = new ArrayList<>();
                    // Price and free end time are reset from carIcon here, but the sku and package
                    // id are left as reloadSoftInfo set them, unlike in goToPayment.
                    getSoft(SoftDetailFragment2.this).setPrice(Double.valueOf(getCarIcon(SoftDetailFragment2.this).getPrice()));
                    getSoft(SoftDetailFragment2.this).setFreeUseEndTime(getCarIcon(SoftDetailFragment2.this).getFreeUseEndTime());

                    listDatas.add(getSoft(SoftDetailFragment2.this));
                    android.content.Intent intent2Pay = new android.content.Intent(getActivityForEdiagPay(SoftDetailFragment2.this), NewPayActivity.class);
                    intent2Pay.putExtra("listdata", listDatas);
                    intent2Pay.putExtra("type", 1);
                    intent2Pay.putExtras(intent2Pay);

                    getActivityForPayStart(SoftDetailFragment2.this).startActivityForResult(intent2Pay, 1000);
                    getActivityForPayFinish(SoftDetailFragment2.this).finish();

                } else {
                   goToPayment();

                }
            }
        });
        payEdiagPopupWindow.show();
    }


    /**
     * Records an order statistic, loads price, sku and end time into soft (plus values on
     * SnType13), then opens NewPayActivity with request code 1004. Its OK result closes this page.
     */
    public final void goToPayment() {
        com.evratix.baseproject.statistics.MessageBean messageBean = new com.evratix.baseproject.statistics.MessageBean();
        messageBean.setName(carIcon.getName());
        messageBean.setErrorMsg("");
        messageBean.setVin("");
        messageBean.setStatus("");
        StatisticsUtils.click("key_store_order",messageBean);
        ArrayList listDatas = new ArrayList<>();
        if (DeviceTypeUtils.isSnType13()) {
            getSoft(SoftDetailFragment2.this).setPrice(Double.valueOf(carIcon.getPlusPrice()));
            getSoft(SoftDetailFragment2.this).setSku(carIcon.getPlusSku());
            getSoft(SoftDetailFragment2.this).setFreeUseEndTime(carIcon.getPlusEndTime());
        } else {
            // This overwrites any pay_price from reloadSoftInfo. A list price string of "49.99"
            // becomes 49.99 here, whatever the discounted value was.
            getSoft(SoftDetailFragment2.this).setPrice(Double.valueOf(carIcon.getPrice()));
            getSoft(SoftDetailFragment2.this).setSku(carIcon.getSku());
            getSoft(SoftDetailFragment2.this).setFreeUseEndTime(carIcon.getFreeUseEndTime());
        }

        // The package id sent to payment is the related package id, replacing the _SF-stripped id
        // stored in reloadSoftInfo.
        soft.setSoftPackageID(carIcon.getRelSoftPageId());
        soft.setSoftName(carIcon.getName());

        listDatas.add(soft);
        android.content.Intent intent2Pay = new android.content.Intent(mActivity, NewPayActivity.class);
        intent2Pay.putExtra("is_renew",isRenew);
        intent2Pay.putExtra("listdata", listDatas);
        intent2Pay.putExtras(intent2Pay);
        startActivityForResult(intent2Pay, 1004);
    }

    public final void openAdvertising(AdBean.Advertising advertising) {
        if (advertising != null && !TextUtils.isEmpty(advertising.getUrl())) {
            // The query string adds client type, bit width, order type, app name, user cc, app
            // token, auth token, serial and language to the advertising URL.
            String imgLink = advertising.getUrl() + "?client_type=1&apk_bit=64&order_type=0&app_name=AutoScan_App&cc="
                    + AppApplication.getLoginUser().getCc() + "&appToken=" + AppApplication.getLoginUser().getGoloToken()
                    + "&token=" + AppApplication.getAuthToken() + "&serialNo=" + serialNo + "&lang="
                    + LanguageUtils.getLanguage() + "&appid=YOUR_APP_ID";
            MLog.e("detail_tag", "img_link == " + advertising.getUrl());
            List<CarIcon> carIcons = CarSoftManager.getInstance().carIcons;
            String productInfo = "";
            String resetInfo = "";
            if (carIcons != null && !carIcons.isEmpty()) {
                for (int i = 0; i < carIcons.size(); i++) {
                    CarIcon icon = carIcons.get(i);
                    // 只拼接未过期且非子软件的icon
                    if (icon != null && !icon.isExpired() && TextUtils.isEmpty(icon.getPsoftPackageId())) {
                        MLog.e("detail_tag", "\u53bb\u6389\u9700\u8981\u7eed\u8d39\u7684 carIcon SoftId == " + icon.getSoftId()
                                + " name == " + icon.getName() + " softPackageId == " + icon.getSoftPackageId());
                        if (icon.getSoftPackageId().startsWith("RESET")) {
                            resetInfo = resetInfo + icon.getSoftId() + ",";
                        } else {
                            productInfo = productInfo + icon.getSoftId() + ",";
                        }
                    }
                }
            }
            // Empty lists add no parameter, so the URL carries product_info or reset_info only
            // when at least one icon qualified.
            if (!TextUtils.isEmpty(productInfo)) {
                imgLink = imgLink + "&product_info=" + productInfo;
            }
            if (!TextUtils.isEmpty(resetInfo)) {
                imgLink = imgLink + "&reset_info=" + resetInfo;
            }
            MLog.e("detail_tag", "img_link == " + advertising.getUrl());
            CustomWEBActivity.openWebUrl(getActivity(), imgLink, "");
        }
    }

    public final void bindSoftInfo(TcarSoftInfo tcarSoftInfo) {
        // cover_url is a comma-separated list, so "a.jpg,b.jpg" becomes two banners. A null value
        // hides the strip, while an empty string still yields one empty entry that the adapter
        // leaves blank.
        String banners = tcarSoftInfo.getCover_url();
        if(banners != null){
            headRecycler.setVisibility(View.VISIBLE);
            BannerAdapter bannerAdapter = new BannerAdapter();
            headRecycler.setAdapter(bannerAdapter);
            List<String> stringList = Arrays.asList(banners.split(","));
            bannerAdapter.setNewData(stringList);
        }else{
            headRecycler.setVisibility(View.GONE);
        }
        // Each description is rendered from HTML, and a null field shows the none string. The raw
        // HTML, not the rendered text, is what opens in the document screen on tap.
        if(tcarSoftInfo.getIntroduction_en() != null){
            introductionText.setText(Html.fromHtml(tcarSoftInfo.getIntroduction_en()));
        }else{
            introductionText.setText(com.evratix.common.R.string.none);
        }
        if(tcarSoftInfo.getAttention_en() != null){
            attentionsText.setText(Html.fromHtml(tcarSoftInfo.getAttention_en()));
        }else{
            attentionsText.setText(com.evratix.common.R.string.none);
        }
        if(tcarSoftInfo.getUpdate_en() != null){
            updateInstructionText.setText(Html.fromHtml(tcarSoftInfo.getUpdate_en()));
        }else{
            updateInstructionText.setText(com.evratix.common.R.string.none);
        }
        introductionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) return;
                startActivity(new Intent(getActivity(), ShowH5DocAcitvity.class)
                        .putExtra("html_title", getString(com.us.thinkdiag.plus.R.string.text_softwareintroduction))
                        .putExtra("html_content",  tcarSoftInfo.getIntroduction_en()));
            }
        });
        attentionsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) return;
                startActivity(new Intent(getActivity(), ShowH5DocAcitvity.class)
                        .putExtra("html_title", getString(com.evratix.common.R.string.text_attentions))
                        .putExtra("html_content",  tcarSoftInfo.getAttention_en()));
            }
        });
        updateInstructionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) return;
                startActivity(new Intent(getActivity(), ShowH5DocAcitvity.class)
                        .putExtra("html_title", getString(com.evratix.common.R.string.text_updateinstruction))
                        .putExtra("html_content",  tcarSoftInfo.getUpdate_en()));
            }
        });

        serviceTermsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) return;
                //点击"隐私政策"

                if (ApplicationConfig.isEdiag() ){ // 直接跳转到隐私协议地址
                    CustomWEBActivity.openWebUrl(getActivity(), ApiConfig.H5ApiConfig.PRIVACY_POLICY, getString(com.evratix.common.R.string.privacy_clause));
                }else {
                    String privacyUrl=PreferenceHelper.getInstance(getActivityForPrivacy(SoftDetailFragment2.this)).getStringOrDefault("DIAG_FAQ_URL","")+ "?lang=" + LanguageUtils.getLanguage();
                    CustomWEBActivity.openWebUrl(getActivity(), privacyUrl+"&type=privacy&appid="+ ApplicationConfig.appId , getString(com.evratix.common.R.string.privacy_clause));
                }
            }
        });

    }

    /**
     * The static getActivityFor helpers below all return mActivity, the activity stored by the
     * base fragment; they differ only in name.
     */
    public static Activity getActivityForPrivacy(SoftDetailFragment2 softDetailFragment2) {
        return softDetailFragment2.mActivity;
    }

    /**
     * The add*Subscription helpers all hand the disposable to addSubscrebe, so every request is
     * tied to the fragment's own subscription list.
     */
    public static void addDetailSubscription(SoftDetailFragment2 softDetailFragment2, Disposable disposable) {
        softDetailFragment2.addSubscrebe(disposable);
    }

    public static Activity getActivityForDiagDialog(SoftDetailFragment2 softDetailFragment2) {
        return softDetailFragment2.mActivity;
    }

    public static Activity getActivityForDiagnose(SoftDetailFragment2 softDetailFragment2) {
        return softDetailFragment2.mActivity;
    }

    public static void addCommonSubscription(SoftDetailFragment2 softDetailFragment2, Disposable disposable) {
        softDetailFragment2.addSubscrebe(disposable);
    }

    public static Activity getActivityForOrderQuery(SoftDetailFragment2 softDetailFragment2) {
        return softDetailFragment2.mActivity;
    }

    /**
     * Sets RESULT_OK on the host activity and closes it, and does nothing when the fragment is not
     * attached to an activity.
     */
    private void finishActivityOk() {
        if (mActivity != null) {
            mActivity.setResult(Activity.RESULT_OK);
            mActivity.finish();

        }
    }


    public static void callFinishActivityOk(SoftDetailFragment2 softDetailFragment) {
        softDetailFragment.finishActivityOk();
    }


    public static Activity getActivityForPayStart(SoftDetailFragment2 softDetailFragment) {
        return softDetailFragment.mActivity;
    }

    public static Activity getActivityForPayFinish(SoftDetailFragment2 softDetailFragment) {
        return softDetailFragment.mActivity;
    }


    /**
     * The trigger helpers forward to the matching instance method unchanged, letting callers
     * holding only the fragment reference run these flows.
     */
    public static void triggerPurchaseIcon(SoftDetailFragment2 softDetailFragment) {
        softDetailFragment.requestPurchaseIcon();
    }

    public static void triggerFreeIcon(SoftDetailFragment2 softDetailFragment) {
        softDetailFragment.requestFreeIcon();
    }

    public static Activity getActivityForRefresh(SoftDetailFragment2 softDetailFragment) {
        return softDetailFragment.mActivity;
    }

    public static Activity getActivityForIconUpdate(SoftDetailFragment2 softDetailFragment) {
        return softDetailFragment.mActivity;
    }

    public static Activity getActivityForRenew(SoftDetailFragment2 softDetailFragment2) {
        return softDetailFragment2.mActivity;
    }

    public static Activity getActivityForDemo(SoftDetailFragment2 softDetailFragment2) {
        return softDetailFragment2.mActivity;
    }

    public static Activity getActivityForSnRegister(SoftDetailFragment2 softDetailFragment2) {
        return softDetailFragment2.mActivity;
    }

    public static Activity getActivityForSafeRenew(SoftDetailFragment2 softDetailFragment2) {
        return softDetailFragment2.mActivity;
    }

    public static Activity getActivityForPromotion(SoftDetailFragment2 softDetailFragment2) {
        return softDetailFragment2.mActivity;
    }

    public static void addOrderSubscription(SoftDetailFragment2 softDetailFragment2, Disposable disposable) {
        softDetailFragment2.addSubscrebe(disposable);
    }

    public static void triggerIconPurchaseInfo(SoftDetailFragment2 softDetailFragment) {
        softDetailFragment.loadIconPurchaseInfo();
    }

    public static Activity getActivityForEdiagPay(SoftDetailFragment2 softDetailFragment2) {
        return softDetailFragment2.mActivity;
    }

    public static void triggerLoadComments(SoftDetailFragment2 softDetailFragment, String softPackageId) {
        softDetailFragment.loadComments(softPackageId);
    }

    public static Activity getActivityForBuyIcon(SoftDetailFragment2 softDetailFragment) {
        return softDetailFragment.mActivity;
    }

    public static Activity getActivityForBuyIconUpdate(SoftDetailFragment2 softDetailFragment) {
        return softDetailFragment.mActivity;
    }

    public static void triggerReloadSoftInfo(SoftDetailFragment2 softDetailFragment) {
        softDetailFragment.reloadSoftInfo();
    }

    public static void triggerPayment(SoftDetailFragment2 softDetailFragment) {
        softDetailFragment.goToPayment();
    }

    public static void addCarIconSubscription(SoftDetailFragment2 softDetailFragment, Disposable disposable) {
        softDetailFragment.addSubscrebe(disposable);
    }



    public static Activity getActivityForRefreshFlag(SoftDetailFragment2 softDetailFragment) {
        return softDetailFragment.mActivity;
    }

    public static void triggerUpdateComments(SoftDetailFragment2 softDetailFragment, boolean fromMore,SoftComment softComment) {
        softDetailFragment.updateComments(fromMore,softComment);
    }

    public static void triggerBindSoftInfo(SoftDetailFragment2 softDetailFragment, TcarSoftInfo data) {
        softDetailFragment.bindSoftInfo(data);
    }

    public static void callUpdateHeader(SoftDetailFragment2 softDetailFragment, String icon, String softPackageId) {
        softDetailFragment.updateHeaderText(icon,softPackageId);
    }

    public static void addCommentSubscription(SoftDetailFragment2 softDetailFragment, Disposable disposable) {
        softDetailFragment.addSubscrebe(disposable);
    }

    public static void setFreeSoftNumber(SoftDetailFragment2 softDetailFragment, int freeSoftNumber) {
        softDetailFragment.freeSoftNumber = freeSoftNumber;
    }

    public static void triggerShowFreeLayout(SoftDetailFragment2 softDetailFragment) {
        softDetailFragment.showFreeLayout();
    }


}
