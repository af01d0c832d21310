/*
 * Shows a checkout page for a list of software packages and products passed in the fragment
 * arguments, and turns them into a paid order. initView injects the repositories and reads the
 * list. It serialises the list into productInfo and asks the server for tax, points, product price
 * and base freight. That response, the chosen shipping address and the freight checkboxes all
 * write the shared fields tax, pointValue, productPrice, freightBase and freight, which
 * updateTotal reads to render the payable amount. A buy tap creates the order once and caches
 * orderNo, then opens the credit card screen or a PayPal/credit choice. A confirmed card payment
 * runs finishPurchase, which marks the bought icons as purchased, starts their downloads and
 * returns to the home screen.
 */
package com.renvenix.diagnose.activity.shop;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenix.data.beans.AdBean;
import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.PointTaxesBean;
import com.renvenix.diagnose.module.dao.ShoppingCarDao;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.google.gson.Gson;
import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.baseproject.utils.SpannableStringUtil;
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow;
import com.evratix.common.base.BaseApplication;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.mysnackbar.Prompt;
import com.evratix.common.utils.DeviceUtils;
import com.evratix.common.utils.SkinUtils;
import com.evratix.common.utils.TimeUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.MessageBean;
import com.evratix.thinksnsplus.data.beans.SafePayBean;
import com.evratix.thinksnsplus.data.beans.ShopAddress;
import com.evratix.thinksnsplus.data.beans.pay.PayInfo;
import com.evratix.thinksnsplus.data.beans.pay.PayOrder;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.mine.order.NewOrderListActivity;
import com.evratix.thinksnsplus.modules.home.mine.pay.creditcard.CreditCardActivity;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.evratix.thinksnsplus.utils.AdAndProductHelper;
import com.evratix.thinksnsplus.utils.AutoDownloadManager;
import com.evratix.thinksnsplus.utils.BigDecimalUtil;
import com.evratix.thinksnsplus.utils.NetWorkUtils;
import com.evratix.thinksnsplus.widget.popwindow.NetWorkWarnPopupWindow;
import com.evratix.thinksnsplus.widget.popwindow.PayPromotionPopupWindow;

import app.carlist.CarIconManager;
import com.renvenix.diagnose.module.dao.ProDbManager;
import app.diag.common.di.component.DaggerPayComponent;
import app.diag.common.role.RoleUtils;
import app.diag.CarSoftManager;
import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.NetworkUtils3;
import com.evratix.common.utils.StringUtils;
import app.network3.DataRepository;
import prefs.PreferenceHelper;
import observer.ApiObserver;
import payment.OrderPayRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.core.Observable;

/**
 * initData fills the adapter from softList, which initView assigns, so initView must run before
 * initData.
 */
public class PayFragment extends TSFragment {


    /**
     * Request code for the PayPal web page. onActivityResult opens the order list for this code
     * whatever the result code is.
     */
    public final int payPalRequestCode = 1002;
    /**
     * Lists every entry of softList through CarIconAdapter, one row per item.
     */
    @BindView(com.fenrerix.video.R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_serial)
    public TextView tvSerial;
    @BindView(R.id.tv_validity)
    public TextView tvValidity;
    @BindView(R.id.buy_btn)
    public AppCompatButton buyBtn;
    @BindView(R.id.bottom_layout)
    public LinearLayout bottomLayout;

    /**
     * Stays null until the Dagger inject call in initView, so every network method here depends on
     * initView having run.
     */
    @Inject
    public DataRepository shopRepository;

    //底部布局
    @BindView(R.id.total_layout)
    public ConstraintLayout totalLayout;
    @BindView(R.id.tv_discount)
    public TextView tvDiscount;
    @BindView(R.id.point_price)
    public TextView point_price;

    @BindView(R.id.tv_total)
    public TextView tvTotal;
    @BindView(R.id.tv_btm_discount)
    public TextView tvBtmDiscount;
    @BindView(R.id.tv_btm_total)
    public TextView tvBtmTotal;
    //底部布局
    //TOP
    @BindView(R.id.head)
    public LinearLayout head;
    @BindView(R.id.price)
    public TextView price;
    @BindView(R.id.orig_price)
    public TextView origPrice;
    @BindView(R.id.orig_text)
    public TextView origText;
    @BindView(R.id.tax_price)
    public TextView taxPrice;
    @BindView(R.id.tax_text)
    public TextView taxText;
    @BindView(R.id.freight_price)
    public TextView freightPrice;
    @BindView(R.id.freight_text)
    public TextView freightText;
    /**
     * initView checks and disables this box, so the point discount is always subtracted in
     * updateTotal and sent as "point" in the order maps.
     */
    @BindView(R.id.points)
    public CheckBox points;
    /**
     * Non-empty text here counts as "an address is chosen". The buy tap and the order submitters
     * check it, and showNoAddress clears it.
     */
    @BindView(R.id.address)
    public TextView address;
    @BindView(com.fenrerix.video.R.id.text)
    public TextView text;
    @BindView(R.id.text1)
    public TextView text1;
    @BindView(R.id.viewline1)
    public View viewline1;
    /**
     * The free and express rows are shown only for United States addresses (see
     * showAddressDetails), and exactly one of their boxes is checked by onClick.
     */
    @BindView(R.id.free_layout)
    public RelativeLayout freeLayout;
    @BindView(R.id.viewline2)
    public View viewline2;
    @BindView(R.id.express_layout)
    public RelativeLayout expressLayout;
    @BindView(R.id.enter)
    public ImageView enter;
    @BindView(R.id.freeBox)
    public CheckBox freeBox;
    @BindView(R.id.expressBox)
    public CheckBox expressBox;
    @BindView(R.id.price_text)
    public TextView priceText;

    //TOP
    public List<X431PadDtoSoft> softList;
    /**
     * Null when the server returns no address. When the address text is non-empty it is serialised
     * with Gson into the "address" field of the order maps.
     */
    public ShopAddress shippingAddress;

    @Inject
    public OrderPayRepository payRepository;

    public boolean termsAccepted = false;
    public boolean isRenew;

    /**
     * Starts at -1. A buy tap sets 1, the PayPal choice sets 2 and the credit card choice sets 0.
     */
    public int payType = -1;
    private String productInfo;
    /**
     * When addressId is not -1, loadAddresses picks the address with that id; otherwise it picks
     * the default one. The two counters are reset and recounted by each JSON build call.
     */
    private int addressId = -1, iconCount, serviceCount;
    public String serialNo;
    /**
     * Null until an order-creating call succeeds; startPayment then reuses it instead of creating
     * a second order.
     */
    private String orderNo;
    /**
     * tax, pointValue, productPrice and freightBase come from loadPointsAndTaxes. freight is
     * derived from them: freightBase for free shipping, freightBase + 10 for express or non-US
     * addresses.
     */
    private float tax = 0f;
    private int pointValue = 0, freight = 0, freightBase = 0;
    private float productPrice;
    /**
     * Built once by showPayOptions. Its click lambdas keep the order number passed on that first
     * build.
     */
    private ActionPopupWindow popupWindow;

    /**
     * The args must carry a serializable "listdata" list; "is_renew" is optional and defaults to
     * false.
     */
    public static PayFragment newInstance(Bundle args) {
        PayFragment fragment = new PayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String setCenterTitle() {
        return getString(com.fenrerix.video.R.string.pay_title);
    }

    @Override
    public void initData() {
        // initData reads the serial number into the field that the order maps and removeCartItems
        // use.
        serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        CarIconAdapter carAdapter = new CarIconAdapter();
        mRecyclerView.setAdapter(carAdapter);
        carAdapter.setNewData(softList);
    }


    @Override
    public void initView(View rootView) {
        // Injection has to come first, because loadPointsAndTaxes and loadAddresses, which this
        // method triggers, call the injected repositories.
        DaggerPayComponent.builder()
                .appComponent(AppApplication.ComponentHolder.getComponent())
                .build()
                .inject(this);
        // Header and freight rows start hidden and freight starts at 0. buildShoppingJsonArray
        // shows them again only when some item has shopType 1, so this reset must happen before
        // that call.
        head.setVisibility(View.GONE);
        freight = 0;
        freightText.setVisibility(View.GONE);
        freightPrice.setVisibility(View.GONE);
        setupRecyclerView(mRecyclerView);
        // getArguments must be non-null here. For safe orders or full packages the list must also
        // be non-empty, because its first item is renamed.
        isRenew = getArguments().getBoolean("is_renew", false);
        softList = (List<X431PadDtoSoft>) getArguments().getSerializable("listdata");
        if (RoleUtils.isSafeOrder())
            softList.get(0).setSoftName(getResources().getString(com.fenrerix.video.R.string.SAFE_ORDER_NAME));
        if (RoleUtils.isFullSoftPackage()) {
            softList.get(0).setSoftName(getResources().getString(com.fenrerix.video.R.string.full_range_of_models_maintenance_software));
        }
        // Besides building the JSON, this call sets iconCount, shows the shipping rows and starts
        // loadAddresses when a shopType 1 item is present.
        productInfo = buildShoppingJsonArray().toString();
        // Must follow the productInfo assignment above, since the points and tax request sends
        // productInfo.
        loadPointsAndTaxes();
        points.setChecked(true);
        points.setEnabled(false);

        tvSerial.setText(PreferenceHelper.getInstance(mActivity).getString("serialNo"));
        // The validity range runs from today to the same calendar day one year later, each
        // formatted by TimeUtils.getDayMonthYear.
        long currentTimeMillis = System.currentTimeMillis();
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(currentTimeMillis);
        instance.set(Calendar.YEAR, instance.get(Calendar.YEAR) + 1);
        tvValidity.setText(TimeUtils.getDayMonthYear(currentTimeMillis) + "~" + TimeUtils.getDayMonthYear(instance.getTimeInMillis()));
    }


    /**
     * Two decimals with no grouping, e.g. 12.5 gives "$12.50" and 1234.5 gives "$1234.50".
     */
    public static String formatDollars(double value) {
        return new DecimalFormat("$#0.00").format(value);
    }

    /**
     * Same pattern without the sign, e.g. 1 gives "1.00".
     */
    public static String formatAmount(double value) {
        return new DecimalFormat("#0.00").format(value);
    }

    /**
     * Does nothing for a null advertisement or one with an empty URL.
     */
    private void openAdvertisement(AdBean.Advertising bean) {
        if (bean == null || TextUtils.isEmpty(bean.getUrl()))
            return;
        CustomWEBActivity.openWebUrl(getContext(), bean.getUrl(), "");
    }

    /**
     * Vertical list with nested scrolling off, so it does not dispatch nested scroll events to its
     * parent. Its size can change with the item count because fixed size is false.
     */
    private void setupRecyclerView(RecyclerView mRecyclerView) {
        LinearLayoutManager mlayoutmanager = new LinearLayoutManager(getActivity());
        mlayoutmanager.setSmoothScrollbarEnabled(true);
        mlayoutmanager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(mlayoutmanager);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setItemViewCacheSize(10);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void setPresenter(Object presenter) {

    }


    /**
     * Fetches the user's addresses and picks one for shipping, then renders either the address or
     * the no-address state. Loading is shown on subscribe and hidden on completion or on
     * exception.
     */
    private void loadAddresses() {
        shopRepository.getApi().getAddressList()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResult<List<ShopAddress>>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        showCenterLoading(com.fenrerix.video.R.string.loading);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        super.onException(throwable);
                        hideCenterLoading();
                        showSnackErrorMessage(getString(com.fenrerix.video.R.string.Network_error));
                    }

                    @Override
                    public void onSuccess(BaseResult<List<ShopAddress>> userInfoBeanBaseJson) {
                        // A non-zero code or null data leads to showNoAddress and leaves
                        // shippingAddress as it was.
                        if (userInfoBeanBaseJson.getCode() == 0 && userInfoBeanBaseJson.getData() != null) {
                            // A single address is taken as is. With several, the loop keeps the
                            // last one matching addressId, or the last one flagged default when
                            // addressId is -1.
                            if (userInfoBeanBaseJson.getData().size() == 1)

                                shippingAddress = userInfoBeanBaseJson.getData().get(0);
                            else
                                for (int i = 0; i < userInfoBeanBaseJson.getData().size(); i++) {
                                    ShopAddress mAddress = userInfoBeanBaseJson.getData().get(i);

                                    if (addressId != -1) {
                                        if (mAddress.getId() == addressId)
                                            shippingAddress = mAddress;
                                    } else {
                                        if (mAddress.getIs_default() == 1) {
                                            shippingAddress = mAddress;
                                        }
                                    }

                                }

                            // An empty list clears the selection. A non-empty list with no match
                            // falls back to the first entry; for example, three addresses with
                            // none marked default select the first.
                            if (userInfoBeanBaseJson.getData().size() == 0) {
                                shippingAddress = null;
                            }
                            if (userInfoBeanBaseJson.getData().size() > 0 && shippingAddress == null) {
                                shippingAddress = userInfoBeanBaseJson.getData().get(0);
                            }
                            if (shippingAddress != null)
                                showAddressDetails();
                            else
                                showNoAddress();
                        } else
                            showNoAddress();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideCenterLoading();
                    }
                });
    }

    /**
     * Binds one checkout row per list item. Later role checks override what the shopType branch
     * set.
     */
    public class CarIconAdapter extends BaseQuickAdapter<X431PadDtoSoft, BaseViewHolder> {
        public CarIconAdapter() {
            super(R.layout.pay_order_car_list_item, new ArrayList<>());
        }

        @Override
        public void convert(BaseViewHolder helper, X431PadDtoSoft item) {
            // shopType 0 rows show a text or drawable badge; other rows show a remote image and
            // the quantity.
            if (item.shopType == 0) {
                helper.setGone(R.id.icon_name, false);
                helper.setGone(R.id.icon_img, true);
                // The drawable name is the package id lowercased with "_sf" removed, e.g.
                // "RESET_ABC_SF" becomes "reset_abc", and it is looked up among the mipmaps. Any
                // exception from setting the background is only printed, so the row still binds.
                if (item.getSoftPackageID().startsWith("RESET")) {
                    helper.setText(R.id.icon_name, "");
                    int drawable = getResources()
                            .getIdentifier(item.getSoftPackageID().toLowerCase().replaceAll("_sf", ""), "mipmap", getActivity().getPackageName());
                    try {
                        helper.setBackgroundResource(R.id.icon_name, drawable);
                    } catch (Exception ae) {
                        ae.printStackTrace();
                    }
                } else {
                    // Uses the first character of the name as a gradient letter, so a name must be
                    // non-empty here or substring throws.
                    helper.setText(R.id.icon_name, SpannableStringUtil.getLinearGradientFontText(item.getSoftName().substring(0, 1),
                            PayFragment.this.getColor(com.zenmeno.core.R.color.white),
                            PayFragment.this.getColor(com.fenrerix.video.R.color.color_80ffffff)));
                    helper.setBackgroundResource(R.id.icon_name, com.fenrerix.video.R.mipmap.car_icon_red);
                }

                // Safe orders always get the letter "T" on the red badge, replacing whatever the
                // branch above set.
                if (RoleUtils.isSafeOrder()) {
                    helper.setText(R.id.icon_name, "T");
                    helper.setBackgroundResource(R.id.icon_name, com.fenrerix.video.R.mipmap.car_icon_red);
                }
                // Safe orders show no version and size line; otherwise the line shows the version,
                // a separator and the formatted file size.
                helper.setText(R.id.version_code, RoleUtils.isSafeOrder() ? "" : item.getVersionNo() + " | " + DeviceUtils2.formatFileSize(item.getFileSize()));

                SpannableStringUtil.setUpMoneyText((TextView) helper.getView(R.id.price), formatAmount(item.getPrice()), 12, 17);
            } else {
                helper.setGone(R.id.free_time, true);
                helper.setVisible(R.id.icon_name, false);
                helper.setGone(R.id.icon_img, false);
                // Quantity label, e.g. shopnum 3 shows "x3".
                helper.setText(R.id.version_code, "x" + item.shopnum);
                SpannableStringUtil.setUpMoneyText((TextView) helper.getView(R.id.price), formatAmount(item.getPrice()), 12, 17);
                Glide.with(PayFragment.this).load(item.icon).into((ImageView) helper.getView(R.id.icon_img));
            }
            // The price is hidden for safe orders in both branches.
            if (RoleUtils.isSafeOrder()) {
                helper.setVisible(R.id.price, false);
            } else
                helper.setVisible(R.id.price, true);

            // Full packages replace the version text with the one-year string and show a fixed
            // image in place of the badge.
            if (RoleUtils.isFullSoftPackage()) {
                helper.setText(R.id.version_code, com.fenrerix.video.R.string.one_year);
                helper.setGone(R.id.icon_img, false);
                helper.setVisible(R.id.icon_name, false);
                helper.setImageResource(R.id.icon_img, com.fenrerix.video.R.mipmap.all_soft_pay);
            }
            helper.setText(R.id.name, item.getSoftName());
            // The selection checkbox from the shared row layout is hidden on this page.
            helper.setGone(R.id.seleteBox, true);
        }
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
     * The loading shown here is hidden by startPayPalPay's success, failure or exception callback.
     */
    private void payWithPayPal(String orderNo) {
        payType = 2;
        popupWindow.hide();
        showCenterLoading(getString(com.fenrerix.video.R.string.pay_status_paying));
        startPayPalPay(orderNo);

    }

    /**
     * Uses request code 1001, so onActivityResult runs finishPurchase when the card screen returns
     * RESULT_OK.
     */
    private void payWithCreditCard(String orderNo) {
        payType = 0;
        popupWindow.hide();
        Intent intent = new Intent(getActivity(), CreditCardActivity.class);
        intent.putExtra("order_no", orderNo);
        intent.putExtra("payType", 1);
        startActivityForResult(intent, 1001);
    }


    private void dismissPopup() {
        popupWindow.hide();
    }

    /**
     * Asks for a PayPal token for the order and opens it as the URL of a web page under
     * payPalRequestCode. An empty token only hides the loading. The subscription is tracked
     * through addSubscrebe rather than bindToLifecycle.
     */
    private void startPayPalPay(String orderNo) {
        String cc = AppApplication.getCurrentUser().getCc();
        payRepository.payByPayPal(orderNo, cc)
                .subscribe(new ApiObserver<PayInfo>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        addSubscrebe(d);
                    }

                    @Override
                    public void onSuccess(PayInfo data) {
                        hideCenterLoading();
                        String payToken = data.getPayToken();
                        if (!TextUtils.isEmpty(payToken)) {
                            Intent intent = new Intent(getActivity(), CustomWEBActivity.class);
                            intent.putExtra("web_url", payToken);
                            intent.putExtra("web_title", "PalPay");
                            intent.putExtra("web_status", 1);
                            startActivityForResult(intent, payPalRequestCode);
                        }
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        super.onException(throwable);
                        showSnackErrorMessage(throwable.getMessage());
                        hideCenterLoading();
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        hideCenterLoading();
                        showSnackErrorMessage(message);
                    }
                });
    }

    /**
     * Shows the PayPal/credit choice. Loading is hidden here because every caller showed it before
     * creating or reusing the order.
     */
    private void showPayOptions(String orderNo) {
        if (popupWindow == null) {
            popupWindow = ActionPopupWindow.builder()
                    .desStr(ApplicationConfig.context.getString(com.fenrerix.video.R.string.russia_can_not_pay))
                    .itemDesColor(SkinUtils.getColor(com.fenrerix.video.R.color.black))
                    .item2Str(getString(com.fenrerix.video.R.string.payment_by_paypal))
                    .item2ClickListener(() -> {
                        payWithPayPal(orderNo);
                    })
                    .item3Str(getString(com.fenrerix.video.R.string.payment_by_credit))
                    .item3ClickListener(() -> {
                        payWithCreditCard(orderNo);
                    })
                    .bottomStr(getString(com.fenrerix.video.R.string.cancel))
                    .bottomColor(SkinUtils.getColor(com.fenrerix.video.R.color.themeColor))
                    .bottomClickListener(() -> {
                        dismissPopup();
                    })
                    .isOutsideTouch(true)
                    .isFocus(true)
                    .with(getActivity())
                    .build();
        }
        popupWindow.show();
        hideCenterLoading();
    }


    /**
     * Verifies a payment for the serial number and token, and on code 0 shows success and runs
     * finishPurchase. Any other code only hides the loading when the stream completes.
     */
    private void confirmPayment(String serialNo, String token) {
        payRepository.verifyPayment(serialNo, token, "EvtaVo_Pro", AppApplication.getCurrentUser().getCc(), AppApplication.getCurrentUser().getGoloToken())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<MessageBean>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        showCenterLoading(com.fenrerix.video.R.string.loading);
                    }

                    @Override
                    public void onSuccess(MessageBean data) {
                        if (data.getCode() == 0) {
                            showSnackSuccessMessage(getString(com.fenrerix.video.R.string.pay_success));
                            finishPurchase();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideCenterLoading();
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        super.onException(throwable);
                        showSnackSuccessMessage(getString(com.fenrerix.video.R.string.pay_fail));
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        showSnackSuccessMessage(message);
                    }
                });
    }

    /**
     * Opens the home screen, reports RESULT_OK to the host activity and closes it.
     */
    private void goHome() {
        startActivity(new Intent(getActivity(), HomeActivity.class));
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }

    /**
     * Handles the buy button, the address picker and the freight and points boxes. Each freight
     * change recomputes the total.
     */
    @OnClick({R.id.buy_btn, R.id.address, R.id.expressBox, R.id.freeBox, R.id.points, R.id.free_layout, R.id.express_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buy_btn:
                // A missing network aborts before the loading dialog appears, and a rapid second
                // tap is ignored by FastClickUtil.
                if (!NetworkUtils3.isNetworkAvailable(getContext())) {
                    showSnackErrorMessage(getString(com.fenrerix.video.R.string.Network_error));
                    return;
                }
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                payType = 1;
                showCenterLoading(com.fenrerix.video.R.string.loading);
                // An address is needed only when the shipping header is visible, i.e. some item
                // has shopType 1. Otherwise payment starts at once.
                if (head.getVisibility() == View.GONE) {
                    startPayment();
                } else if (!StringUtils.isEmpty(address.getText().toString())) {
                    startPayment();
                } else {
                    hideCenterLoading();
                    showSnackErrorMessage(getString(com.fenrerix.video.R.string.ship_choose_address));
                }
                break;
            case R.id.address:
                // Request code 1003 brings the chosen address back through onActivityResult.
                startActivityForResult(new Intent(getActivity(), ShopAddressActivity.class).putExtra("flag", 1), 1003);
                break;
            case R.id.expressBox:
            case R.id.express_layout:
                expressBox.setChecked(true);
                freeBox.setChecked(false);
                // Express adds 10 to the base freight, e.g. freightBase 5 gives freight 15 shown
                // as "$15.00".
                freight = freightBase + 10;
                freightPrice.setText(formatDollars(freight));
                updateTotal();
                break;
            case R.id.freeBox:
            case R.id.free_layout:
                expressBox.setChecked(false);
                freeBox.setChecked(true);
                // Free shipping resets freight to the server base value.
                freight = freightBase;
                freightPrice.setText(formatDollars(freight));
                updateTotal();
                break;
            case R.id.points:
                updateTotal();
                break;
        }
    }

    private void handleOrderNo(String order_no) {
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.pay_layout;
    }

    /**
     * Loading is hidden first because both payment paths leave it shown when they leave this
     * screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        hideCenterLoading();
        if (requestCode == payPalRequestCode) {
            Intent orderList = new Intent(getActivity(), NewOrderListActivity.class);
            orderList.putExtras(orderList);
            startActivity(orderList);
        } else if (requestCode == 1001) {
            // A card payment counts as finished only on RESULT_OK.
            if (resultCode == mActivity.RESULT_OK) {
                finishPurchase();
            }
        } else if (requestCode == 1003) {
            // RESULT_OK must carry the chosen address under "data". Any other result reloads the
            // list from the server.
            if (resultCode == mActivity.RESULT_OK) {
                shippingAddress = data.getParcelableExtra("data");
                showAddressDetails();
            } else {
                loadAddresses();
            }
        }
    }

    public void clearState() {
    }

    /**
     * Requests points, tax, product price and base freight for productInfo, then renders them.
     * Callers outside a product shop send the serial number and a "1" or "0" safe-order flag to
     * requestPointTax; a product shop uses getPointTax without them.
     */
    public void loadPointsAndTaxes() {
        Observable<BaseResult<PointTaxesBean>> observable;
        if (!RoleUtils.isProductShop()) {
            String sn = PreferenceHelper.getInstance(getActivity()).getString("serialNo");
            observable = shopRepository.getApi()
                    .requestPointTax(sn, RoleUtils.isSafeOrder() ? "1" : "0", productInfo, "1", DeviceUtils.getAppBit(), "EvtaVo_Pro")
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io());
        } else {
            observable = shopRepository.getApi().getPointTax(productInfo, "1", DeviceUtils.getAppBit(), "EvtaVo_Pro")
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io());
        }
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResult<PointTaxesBean>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        showCenterLoading(getString(com.fenrerix.video.R.string.loading));
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        super.onException(throwable);
                        hideCenterLoading();
                        showSnackErrorMessage(getString(com.fenrerix.video.R.string.err_net_not_work));
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        showSnackErrorMessage(getString(com.fenrerix.video.R.string.server_error));
                    }

                    @Override
                    public void onSuccess(BaseResult<PointTaxesBean> data) {
                        // The fields are overwritten only on code 0 with data present. Otherwise
                        // they keep their previous values, 0 on first load, and the server message
                        // is shown.
                        if (data != null && data.getCode() == 0 && data.getData() != null) {
                            tax = data.getData().getTax();
                            pointValue = data.getData().getPoint();
                            productPrice = data.getData().getProduct_price();
                            freightBase = data.getData().getFreight();
                            SpannableStringUtil.setUpMoneyText(taxPrice, formatAmount(tax), 13, 17);
                            SpannableStringUtil.setUpMoneyText(point_price, formatAmount(pointValue), 13, 17);
                            SpannableStringUtil.setUpMoneyText(tvDiscount, formatAmount(pointValue), 13, 17);
                            tvBtmDiscount.setText(formatDollars(pointValue));
                            price.setText(formatDollars(productPrice));
                            // showAddressDetails sets the freight text and updates the total itself.
                            if (shippingAddress != null) {
                                showAddressDetails();
                            } else {
                                freightPrice.setText(formatDollars(freight));
                                updateTotal();
                            }
                        } else
                            showSnackErrorMessage(data.getMsg());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideCenterLoading();
                    }
                });
    }

    /**
     * Builds the product JSON sent as product_info and recounts iconCount and serviceCount. A
     * shopType 1 item makes the header and freight rows visible and, once the header is visible,
     * triggers loadAddresses. Nothing here hides those views again.
     */
    public JSONArray buildProductJsonArray() {
        JSONArray array = new JSONArray();
        iconCount = 0;
        serviceCount = 0;
        for (X431PadDtoSoft s : softList) {
            if (s.shopType == 1) {
                head.setVisibility(View.VISIBLE);
                freightText.setVisibility(View.VISIBLE);
                freightPrice.setVisibility(View.VISIBLE);
                serviceCount++;
            } else if (s.shopType == 0)
                iconCount++;
            JSONObject obj = new JSONObject();
            try {
                // Outside a product shop, each entry carries the package id, under both
                // soft_package_id and soft_name, and the price. In a product shop, e.g. softId 7,
                // shopnum 2, shopType 1 yields {"product_id":7,"num":2,"product_type":2}; shopType
                // 0 maps to product_type 1.
                if (!RoleUtils.isProductShop()) {
                    obj.put("soft_package_id", s.getSoftPackageID());
                    obj.put("soft_name", s.getSoftPackageID());
                    obj.put("price", s.getPrice());
                } else {
                    obj.put("product_id", s.getSoftId());
                    obj.put("num", s.shopnum);
                    obj.put("product_type", s.shopType == 0 ? 1 : 2);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(obj);
        }

        if (head.getVisibility() == View.VISIBLE)
            loadAddresses();
        return array;
    }

    /**
     * Produces the same JSON and side effects as buildProductJsonArray; initView uses it for the
     * first productInfo.
     */
    public JSONArray buildShoppingJsonArray() {
        JSONArray array = new JSONArray();
        iconCount = 0;
        serviceCount = 0;
        for (X431PadDtoSoft s : softList) {
            if (s.shopType == 1) {
                head.setVisibility(View.VISIBLE);
                freightText.setVisibility(View.VISIBLE);
                freightPrice.setVisibility(View.VISIBLE);
                serviceCount++;
            } else if (s.shopType == 0)
                iconCount++;
            JSONObject obj = new JSONObject();
            try {
                if (!RoleUtils.isProductShop()) {
                    obj.put("soft_package_id", s.getSoftPackageID());
                    obj.put("soft_name", s.getSoftPackageID());
                    obj.put("price", s.getPrice());
                } else {
                    obj.put("product_id", s.getSoftId());
                    obj.put("num", s.shopnum);
                    obj.put("product_type", s.shopType == 0 ? 1 : 2);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(obj);
        }

        if (head.getVisibility() == View.VISIBLE)
            loadAddresses();
        return array;
    }

    /**
     * Renders and returns the payable amount: productPrice + tax + freight, minus pointValue while
     * points is checked and the sum is non-zero. For example, productPrice 30, tax 2.4, freight 10
     * and points 5 give 37.4, shown as "37.40".
     */
    public double updateTotal() {
        BigDecimal originPrice = new BigDecimal("0.0");
        BigDecimal p = new BigDecimal("0.0");
        if (softList != null) {
            // The struck-through original price sums price times quantity, with a quantity of 0
            // counted as 1. For example, items of 20 x 0 and 5 x 3 give 35.
            for (int i = 0; i < softList.size(); i++) {
                int num = softList.get(i).shopnum;
                num = num == 0 ? 1 : num;
                originPrice = originPrice.add(BigDecimalUtil.mulInt(softList.get(i).getPrice(), num));
            }
        }
        origText.getPaint().setAntiAlias(true);
        // setFlags replaces the paint flags outright, leaving only anti-aliasing and
        // strike-through on both labels.
        origText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        origPrice.getPaint().setAntiAlias(true);
        origPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        origPrice.setText(formatDollars(originPrice.doubleValue()));
        price.setText(formatDollars(productPrice));
        p = p.add(BigDecimalUtil.add(productPrice, tax));
        p = p.add(new BigDecimal(freight));
        if (p.doubleValue() != 0) {
            p = p.subtract(new BigDecimal(points.isChecked() ? pointValue : 0));
        }

        // A zero or negative amount is displayed as "1.00", while the unadjusted value is
        // returned. For example, productPrice 3 with points 5 shows "1.00" and returns -2.0.
        if (p.doubleValue() <= 0) {
            SpannableStringUtil.setUpMoneyText(tvBtmTotal, formatAmount(1), 16, 24);
            SpannableStringUtil.setUpMoneyText(tvTotal, formatAmount(1), 16, 24);
        } else {
            SpannableStringUtil.setUpMoneyText(tvBtmTotal, formatAmount(p.doubleValue()), 16, 24);
            SpannableStringUtil.setUpMoneyText(tvTotal, formatAmount(p.doubleValue()), 16, 24);
        }
        Log.e("jdoe", " 当前界面   " + "product_price =="+productPrice + " origPrice == "+originPrice.doubleValue() + " freight == "+freight + " 总价 == " + p.doubleValue());
        return p.doubleValue();
    }

    /**
     * Clears the address text, which makes a buy tap with the header visible ask for an address,
     * and hides the shipping choices. shippingAddress itself is left unchanged.
     */
    public void showNoAddress() {
        address.setText("");
        expressLayout.setVisibility(View.GONE);
        freeLayout.setVisibility(View.GONE);
        viewline1.setVisibility(View.GONE);
        viewline2.setVisibility(View.GONE);
    }

    /**
     * Requires a non-null shippingAddress with a non-null country. Renders the address, sets
     * freight from the country and checkbox state, then recomputes the total.
     */
    public void showAddressDetails() {
        String receiver = shippingAddress.getFirst_name() + "," + shippingAddress.getLast_name();
        StringBuilder sb = new StringBuilder();
        sb.append(receiver);
        sb.append("\n");
        sb.append(shippingAddress.getPhone_number() + "," + shippingAddress.getEmail());
        sb.append("\n");
        // The secondary street line and its comma are added only when it is non-empty.
        if (!StringUtils.isEmpty(shippingAddress.getStreet_address_add())) {
            sb.append(shippingAddress.getStreet_address_add());
            sb.append(",");
        }
        sb.append(shippingAddress.getStreet_address() + "," + shippingAddress.getCity() + "," + shippingAddress.getState() + "," + shippingAddress.getZip_code() + "," + shippingAddress.getCountry());
        SpannableString spannableString = new SpannableString(sb.toString());
        // Black bold style covers the receiver plus the following newline, e.g. receiver "A,B" of
        // length 3 gets a span over characters 0 to 4.
        spannableString.setSpan(new ForegroundColorSpan(getColor(com.fenrerix.video.R.color.black)), 0, receiver.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, receiver.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        address.setText(spannableString);
        // With freightBase 5, a United States address gives 5 for free shipping or 15 for express.
        // Any other country hides the choices and always charges 15.
        if (shippingAddress.getCountry().equals("United States")) {
            freeLayout.setVisibility(View.VISIBLE);
            expressLayout.setVisibility(View.VISIBLE);
            viewline1.setVisibility(View.VISIBLE);
            viewline2.setVisibility(View.VISIBLE);
            freight = freightBase;
            if (expressBox.isChecked()) {
                freight = freightBase + 10;
            }
            freightPrice.setText(formatDollars(freight));
        } else {
            freeLayout.setVisibility(View.GONE);
            expressLayout.setVisibility(View.GONE);
            viewline1.setVisibility(View.GONE);
            viewline2.setVisibility(View.GONE);
            freight = freightBase + 10;
            freightPrice.setText(formatDollars(freight));
        }

        // Must run after freight is set above, because the total includes freight.
        updateTotal();
        if (shippingAddress.getCountry().equals("United States")) {
            setShippingVisible(true);
        } else {
            setShippingVisible(false);
        }
    }

    /**
     * Toggles the free and express rows and their two divider lines together.
     */
    public void setShippingVisible(boolean suc) {
        if (suc) {
            freeLayout.setVisibility(View.VISIBLE);
            expressLayout.setVisibility(View.VISIBLE);
            viewline1.setVisibility(View.VISIBLE);
            viewline2.setVisibility(View.VISIBLE);
        } else {
            freeLayout.setVisibility(View.GONE);
            expressLayout.setVisibility(View.GONE);
            viewline1.setVisibility(View.GONE);
            viewline2.setVisibility(View.GONE);
        }
    }


    /**
     * Fetches type-4 advertisements first. A null list goes straight to payment; otherwise a
     * promotion popup appears whose first item opens the first advertisement and whose other items
     * start payment. A failed fetch only hides the loading.
     */
    private void loadAdvertising() {
        showCenterLoading("");
        AdAndProductHelper.INSTANCE.getAdvertisingList(shopRepository, 4, false, new AdAndProductHelper.AdvertisingListener() {
            @Override
            public void onSuccess(List<? extends AdBean.Advertising> list) {
                if (list == null) {
                    startPayment();
                } else {
                    PayPromotionPopupWindow windows = new PayPromotionPopupWindow(getActivity());
                    windows.setOnClickListener(new PayPromotionPopupWindow.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            if (position == 0) {
                                if (list != null && list.size() > 0) {
                                    AdBean.Advertising bean = (AdBean.Advertising) list.get(0);
                                    openAdvertisement(bean);
                                }
                            } else
                                startPayment();
                        }
                    });
                    windows.show();
                }
                hideCenterLoading();
            }

            @Override
            public void onFail(@NotNull String errorMessage, int code) {
                hideCenterLoading();
            }

            @Override
            public void onSubscribe(@NotNull Disposable d) {
                addSubscrebe(d);
            }
        });
    }

    /**
     * With no shopType 0 items (iconCount 0) the card screen opens directly; otherwise the
     * PayPal/credit choice is shown.
     */
    private void startPayment() {
        if (orderNo != null) {
            if (iconCount == 0) {
                Intent intent = new Intent(getActivity(), CreditCardActivity.class);
                intent.putExtra("order_no", orderNo);
                intent.putExtra("payType", 1);
                startActivityForResult(intent, 1001);
            } else
                showPayOptions(orderNo);
        } else
            //        orderNo=null表示还没生成订单 点击购买后需要生成订单
            submitSoftOrder();
    }


    /**
     * Creates an order from the device serial alone. On code 0 it clears the cart, stores the
     * order number and then pays the same way as startPayment. Codes 754 and 760 open the order
     * list; other codes show the server message, or a generic failure when it is empty.
     */
    private void submitSafeOrder() {
        HashMap<String, String> map = new HashMap<>();
        map.put("device_sn", serialNo);

        shopRepository.getSafePay(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResult<SafePayBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        showCenterLoading(getString(com.fenrerix.video.R.string.loading));
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        super.onException(throwable);
                        showSnackErrorMessage(getString(com.fenrerix.video.R.string.network_error));
                    }

                    @Override
                    public void onSuccess(BaseResult<SafePayBean> listBaseJson) {
                        if (listBaseJson != null) {
                            if (listBaseJson.getCode() == 0) {
                                // Code 0 is expected to come with data, because getOrder_no is
                                // read without a null check.
                                removeCartItems();
                                orderNo = listBaseJson.getData().getOrder_no();
                                if (iconCount == 0) {
                                    Intent intent = new Intent(getActivity(), CreditCardActivity.class);
                                    intent.putExtra("order_no", listBaseJson.getData().getOrder_no());
                                    intent.putExtra("payType", 1);
                                    startActivityForResult(intent, 1001);
                                } else
                                    showPayOptions(orderNo);
                            } else if (listBaseJson.getCode() == 754) {
                                Intent orderList = new Intent(getActivity(), NewOrderListActivity.class);
                                orderList.putExtras(orderList);
                                startActivity(orderList);
                            } else if (listBaseJson.getCode() == 760) {
                                Intent orderList = new Intent(getActivity(), NewOrderListActivity.class);
                                orderList.putExtras(orderList);
                                startActivity(orderList);
                            } else {
                                String error = getString(com.fenrerix.video.R.string.buy_fail);
                                if (!StringUtils.isEmpty(listBaseJson.getMsg()))
                                    error = listBaseJson.getMsg();
                                showSnackErrorMessage(error);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        if (message != null) {
                            showSnackErrorMessage(message);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideCenterLoading();
                    }
                });
    }


    /**
     * Creates an order from the product JSON, the user credentials, points, tax and freight.
     * order_type is "1" for a renewal and "0" otherwise. The result codes are handled as in
     * submitSafeOrder.
     */
    private void submitCartOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("product_info", productInfo);
        map.put("cc", AppApplication.getCurrentUser().getCc());
        map.put("token", AppApplication.getCurrentUser().getGoloToken());
        map.put("serialNo", serialNo);
        map.put("client_type", "1");
        map.put("apk_bit", DeviceUtils.getAppBit());
        // Sends the integer point value as a plain string, e.g. 5 becomes "5"; tax goes as Java
        // float text, e.g. 2.4f becomes "2.4".
        map.put("point", String.valueOf(new BigDecimal(points.isChecked() ? pointValue : 0)));
        map.put("tax", tax + "");
        map.put("freight", freight + "");
        map.put("order_type", isRenew ? "1" : "0");
        map.put("app_name", "EvtaVo_Pro");
        // The address JSON is sent only while the address text is non-empty, i.e. after
        // showAddressDetails has rendered one.
        if (!StringUtils.isEmpty(address.getText().toString())) {
            Gson gson = new Gson();
            String addr = gson.toJson(shippingAddress);
            map.put("address", addr);
        }

        shopRepository.queryPayResult(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResult<Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        showCenterLoading(getString(com.fenrerix.video.R.string.loading));
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        super.onException(throwable);
                        showSnackErrorMessage(getString(com.fenrerix.video.R.string.network_error));
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> listBaseJson) {
                        if (listBaseJson != null) {
                            if (listBaseJson.getCode() == 0) {
                                removeCartItems();
                                // On code 0 the data must be the order number string, or this cast
                                // throws.
                                orderNo = (String) listBaseJson.getData();
                                if (iconCount == 0) {
                                    Intent intent = new Intent(getActivity(), CreditCardActivity.class);
                                    intent.putExtra("order_no", (String) listBaseJson.getData());
                                    intent.putExtra("payType", 1);
                                    startActivityForResult(intent, 1001);
                                } else
                                    showPayOptions(orderNo);
                            } else if (listBaseJson.getCode() == 754) {
                                Intent orderList = new Intent(getActivity(), NewOrderListActivity.class);
                                orderList.putExtras(orderList);
                                startActivity(orderList);
                            } else if (listBaseJson.getCode() == 760) {
                                Intent orderList = new Intent(getActivity(), NewOrderListActivity.class);
                                orderList.putExtras(orderList);
                                startActivity(orderList);
                            } else {
                                String error = getString(com.fenrerix.video.R.string.buy_fail);
                                if (!StringUtils.isEmpty(listBaseJson.getMsg()))
                                    error = listBaseJson.getMsg();
                                showSnackErrorMessage(error);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        if (message != null) {
                            showSnackErrorMessage(message);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideCenterLoading();
                    }
                });
    }


    /**
     * Main order creator behind startPayment. For cart checkout it first rebuilds productInfo,
     * which also recounts items and may reload addresses. Safe orders omit product_info and use
     * order_type "1". The serial number is sent as both device_sn and serialNo.
     */
    private void submitSoftOrder() {
        if (RoleUtils.isCartCheckout()) {
            productInfo = buildProductJsonArray().toString();
        }
        Map<String, String> map = new HashMap<>();
        if (RoleUtils.isSafeOrder()) {
            map.put("order_type", "1");
        } else {
            map.put("product_info", productInfo);
            map.put("order_type", "0");
        }
        map.put("device_sn", serialNo);
        map.put("cc", AppApplication.getCurrentUser().getCc());
        map.put("token", AppApplication.getCurrentUser().getGoloToken());
        map.put("serialNo", serialNo);
        map.put("pay_type", "1");
        map.put("client_type", "1");
        map.put("apk_bit", DeviceUtils.getAppBit());
        map.put("point", String.valueOf(new BigDecimal(points.isChecked() ? pointValue : 0)));
        map.put("tax", tax + "");
        map.put("freight", freight + "");
        map.put("app_name", "EvtaVo_Pro");
        if (!StringUtils.isEmpty(address.getText().toString())) {
            Gson gson = new Gson();
            String addr = gson.toJson(shippingAddress);
            map.put("address", addr);
        }
        shopRepository.getPayOrder(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResult<PayOrder>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        showCenterLoading(getString(com.fenrerix.video.R.string.loading));
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        super.onException(throwable);
                        showSnackErrorMessage(getString(com.fenrerix.video.R.string.network_error));
                        hideCenterLoading();
                    }

                    @Override
                    public void onSuccess(BaseResult<PayOrder> listBaseJson) {
                        // Loading is hidden before navigating so the dialog is gone when the next
                        // screen or popup appears; onComplete hides it again.
                        hideCenterLoading();
                        if (listBaseJson != null) {
                            // Unlike the other submitters, code 0 without data falls through to
                            // the error branch.
                            if (listBaseJson.getCode() == 0 && listBaseJson.getData() != null) {
                                // The cart rows are removed as soon as an order number exists,
                                // before any payment screen opens.
                                removeCartItems();
                                orderNo = listBaseJson.getData().getOrder_no();
                                if (iconCount == 0) {
                                    Intent intent = new Intent(getActivity(), CreditCardActivity.class);
                                    intent.putExtra("order_no", orderNo);
                                    intent.putExtra("payType", 1);
                                    startActivityForResult(intent, 1001);
                                } else
                                    showPayOptions(orderNo);
                            } else if (listBaseJson.getCode() == 754) {
                                Intent orderList = new Intent(getActivity(), NewOrderListActivity.class);
                                orderList.putExtras(orderList);
                                startActivity(orderList);
                            } else if (listBaseJson.getCode() == 760) {
                                Intent orderList = new Intent(getActivity(), NewOrderListActivity.class);
                                orderList.putExtras(orderList);
                                startActivity(orderList);
                            } else {
                                String error = getString(com.fenrerix.video.R.string.buy_fail);
                                if (!StringUtils.isEmpty(listBaseJson.getMsg()))
                                    error = listBaseJson.getMsg();
                                showSnackErrorMessage(error);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        if (message != null) {
                            showSnackErrorMessage(message);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideCenterLoading();
                    }
                });
    }

    /**
     * With nothing to download, this goes home at once. Otherwise it cancels pending download
     * requests and lets the network check decide, through DownloadWarnListener, whether to
     * download before going home.
     */
    public void downloadIcons(List<CarIcon> icons, String sn) {
        if (icons == null || icons.isEmpty()) {
            goHome();
            return;
        }
        AutoDownloadManager.getInstance(mActivity).cancelAllRequest();
        NetWorkUtils.checkNetWorkBeforeDownload(getActivity(), new DownloadWarnListener(this, sn, icons));
    }

    /**
     * Rows with shopType 0 are deleted by serial number and soft id, and only when the serial
     * number is known; other rows are deleted by package id and the current user's cc.
     */
    public void removeCartItems() {
        ShoppingCarDao dao = ProDbManager.getInstance(BaseApplication.getContext()).getDaoSession().getShoppingCarDao();
        for (int i = 0; i < softList.size(); i++) {
            X431PadDtoSoft mX431PadDtoSoft = softList.get(i);
            if (mX431PadDtoSoft.shopType == 0) {
                if (serialNo != null) {
                    dao.deleteBySerialNoAndSoftId(serialNo, mX431PadDtoSoft.getSoftId());
                }
            } else {
                dao.deleteBySoftPackageIdAndUserId(mX431PadDtoSoft.getSoftPackageID(), AppApplication.getCurrentUser().getCc());
            }
        }

    }

    /**
     * When the Wi-Fi warning snackbar closes, starts every queued download and then leaves for the
     * home screen.
     */
    private static class DownloadDismissListener implements DialogInterface.OnDismissListener {
        private final DownloadWarnListener warnListener;

        private DownloadDismissListener(DownloadWarnListener warnListener) {
            this.warnListener = warnListener;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            DownloadWarnListener.runDownload(warnListener);
            warnListener.payFragment.goHome();
        }
    }

    /**
     * Disables the buy button so a finished purchase cannot start a second order. Each shopType 0
     * item found locally is marked purchased, with the server time set to today and the free-use
     * end one year later; items without a local icon are skipped.
     */
    public void finishPurchase() {
        buyBtn.setEnabled(false);
        List<CarIcon> icons = new ArrayList<CarIcon>();
        for (int i = 0; i < softList.size(); i++) {
            if (softList.get(i).shopType == 0) {
                CarIcon ci = CarIconManager.getInstance(mActivity).findCarIcon(serialNo, softList.get(i).getSoftPackageID());
                if (ci != null) {
                    ci.setIsPurchased("1");
                    ci.setServerTime(TimeUtils.getCurTimeYMD());
                    ci.setFreeUseEndTime(TimeUtils.getTimeAddOneYear());
                    CarIconManager.getInstance(mActivity).updateIcon(ci);
                    icons.add(ci);
                }
            }
        }
        // Sets the refresh flag and reloads the icon data for the serial number so the purchased
        // state shows after returning home.
        PreferenceHelper.getInstance(mActivity).putBoolean("IconNeedRefresh", true);
        CarSoftManager.getInstance().loadIconsAsync(serialNo);

        CarSoftManager.getInstance().loadCarIcons(serialNo);
        // Downloads the updated icons, which ends at goHome, or goes home directly when none were
        // found locally.
        if (icons.size() > 0)
            downloadIcons(icons, serialNo);
        else {
            startActivity(new Intent(getActivity(), HomeActivity.class));
            mActivity.setResult(Activity.RESULT_OK);
            mActivity.finish();
        }
    }

    /**
     * Receives the network check's decision for the purchased icons, and every path ends on the
     * home screen. Allowing downloads them now; declining calls startUpgrade with the serial
     * number; closing goes home without either.
     */
    private static class DownloadWarnListener implements NetWorkWarnPopupWindow.OnAllowToGoListener {
        private final PayFragment payFragment;
        private final String sn;
        private final List<CarIcon> icons;

        public DownloadWarnListener(PayFragment payFragment, String sn, List<CarIcon> icons) {
            this.payFragment = payFragment;
            this.sn = sn;
            this.icons = icons;

        }

        /**
         * Static entry point that DownloadDismissListener uses to start the downloads.
         */
        public static void runDownload(DownloadWarnListener payFragment) {
            payFragment.downloadAll();
        }

        private void downloadAll() {
            // Null entries are skipped. Each icon is queued with the serial number captured when
            // the listener was built.
            for (CarIcon ci : icons) {
                if (ci != null)
                    AutoDownloadManager.getInstance(payFragment.mActivity).downSoft(ci, sn);
            }
        }


        @Override
        public void onAllowToGo(boolean allow) {
            if (allow)
                downloadAll();
            else
                AutoDownloadManager.getInstance(payFragment.mActivity).startUpgrade(sn, "");
            payFragment.goHome();
        }

        @Override
        public void onClose() {
            payFragment.goHome();
        }

        @Override
        public void onWifi() {
            // Shows the Wi-Fi warning. Downloading and leaving happen only when the snackbar is
            // dismissed, through DownloadDismissListener.
            payFragment.showSnackMessage(payFragment.getString(com.fenrerix.video.R.string.warn_for_download_by_wifi), Prompt.DONE, new DownloadDismissListener(this));
        }
    }
}
