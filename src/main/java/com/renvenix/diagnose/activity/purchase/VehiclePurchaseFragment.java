/*
 * Shows an order screen for one vehicle, loads the purchasable product options through the
 * presenter, and takes the user through paying for the chosen one. Vehicle fields come from the
 * fragment arguments and the serial number from preferences. setupDisplay fills the static labels,
 * and onProductDetailLoaded builds one PayTypeView row per product and prices the first.
 * updatePriceDisplay keeps totalPrice and productTime current for whichever row is selected.
 * Pressing the purchase button either requests an order directly or opens a method popup that sets
 * payType before getPayToken; setPayToken then branches on payType to PayPal, the credit card
 * screen or the TCode dialog, and successful results finish the host activity with RESULT_OK.
 */
package com.renvenix.diagnose.activity.purchase;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.annotation.Nullable;

import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.config.ApiConfig;
import com.evratix.baseproject.utils.SpannableStringUtil;
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow;
import com.evratix.baseproject.widget.popwindow.TCodePayPopupWindow;
import com.evratix.common.mysnackbar.Prompt;
import com.evratix.common.utils.MLog;
import com.evratix.common.utils.SkinUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.order.ProductDetail;
import com.evratix.thinksnsplus.data.beans.pay.PayInfo;
import com.evratix.thinksnsplus.modules.home.mine.pay.creditcard.CreditCardActivity;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.evratix.thinksnsplus.utils.AutoDownloadManager;
import com.evratix.thinksnsplus.utils.BigDecimalUtil;
import com.evratix.thinksnsplus.utils.NetWorkUtils;
import com.evratix.thinksnsplus.widget.diagnose.PayTypeView;
import com.evratix.thinksnsplus.widget.popwindow.NetWorkWarnPopupWindow;

import prefs.PreferenceHelper;
import app.common.module.mvp.purchase.PurchaseContract;
import app.diagnose.config.DateUtils;

import java.util.List;

/**
 * Acts as the purchase contract's view, receiving product, order and payment callbacks from the
 * presenter, and as the listener for taps on the product rows it creates.
 */
public class VehiclePurchaseFragment extends TSFragment<PurchaseContract.Presenter> implements PurchaseContract.View, PayTypeView.PayTypeViewListener {
    /**
     * Read from the "vin" argument in onCreate; a null value blocks the purchase button with an
     * error message.
     */
    private String vin;
    /**
     * Reloaded from preferences in both setupDisplay and initData, because onCreate does not set
     * it and the order request needs it.
     */
    private String serialNo;
    //车品牌
    private String carMake;
    //车型号
    private String carModel;
    //车年份
    private String carYear;
    /**
     * Read from the "product_name" argument and passed unchanged to every getPayToken call; the
     * value 2 also hides the time text on each product row.
     */
    private int productName;
    /**
     * Set by updatePriceDisplay from the selected product and sent with each getPayToken call, so
     * the order matches the row currently shown.
     */
    private String productTime;
    /**
     * Passed to startActivityForResult for the credit card screen so onActivityResult can tell its
     * result apart from the PayPal page.
     */
    public final int requestCreditCard = 1001;
    public final int requestPayPal = 1002;
    /**
     * Amount still owed after credits are applied; recalculated on every updatePriceDisplay.
     * onClick opens the method popup only when it is above zero.
     */
    private double totalPrice;
    @BindView(R.id.iv_order_icon)
    public ImageView mIvOrderIcon;
    @BindView(R.id.order_detail_type_name)
    public TextView mOrderDetailTypeName;
    @BindView(R.id.vehicle_purchase_full_system_message)
    public TextView mVehiclePurchaseFullSystemMessage;
    @BindView(R.id.tv_car_make)
    public TextView tvCarMake;
    @BindView(R.id.tv_car_model)
    public TextView tvCarModel;
    @BindView(R.id.tv_car_year)
    public TextView tvCarYear;

    @BindView(R.id.tv_car_vin)
    public TextView tvCarVin;

    @BindView(R.id.tv_serialNo)
    public TextView tvSerialNo;
    @BindView(R.id.tv_original_price)
    public TextView tvOriginalPrice;
    @BindView(R.id.tv_bottom_price)
    public TextView tv_bottom_price;
    @BindView(R.id.original_price_tag)
    public TextView originalPriceTag;
    @BindView(R.id.tv_price)
    public TextView tvPrice;

    @BindView(R.id.check_point)
    public CheckBox mCheckPoint;

    @BindView(R.id.vehicle_purchase_price)
    public TextView vehiclePurchasePrice;
    @BindView(R.id.vehicle_purchase_freight)
    public TextView vehiclePurchaseFreight;
    @BindView(R.id.vehicle_purchase_tax)
    public TextView vehiclePurchaseTax;
    @BindView(R.id.vehicle_purchase_integral)
    public TextView vehiclePurchaseIntegral;
    @BindView(R.id.vehicle_purchase_total)
    public TextView vehiclePurchaseTotal;
    @BindView(R.id.vehicle_purchase_ok)
    public TextView mTvPurchase;
    @BindView(R.id.vehicle_purchase_list)
    public LinearLayout mPayView;
    /**
     * Stays null until onProductDetailLoaded receives a non-null response, and the purchase button
     * does nothing while it is null.
     */
    private ProductDetail productDetail;
    private ProductDetail.ProductBean selectedProduct;
    /**
     * Starts at 0 to match the first row, which onProductDetailLoaded prices immediately.
     */
    private int selectedIndex = 0;

    /**
     * Built on the first call to showPaymentOptions and reused afterwards, so its set of options
     * is fixed by the productDetail present at that time.
     */
    private ActionPopupWindow paymentPopup;
    /**
     * Cached by setPayToken; the PayPal and credit card paths reuse it instead of requesting a new
     * order, while the TCode path always requests a fresh one.
     */
    private PayInfo payInfo;
    /**
     * setPayToken branches on this value, so each payment path sets it before the order request is
     * made.
     */
    private int payType = 0; // 0: PayPal, 1 and 2: credit card, 3: TCode

    /**
     * Arguments are read in onCreate under the keys "vin", "carMake", "carModel", "carYear" and
     * "product_name".
     */
    public static VehiclePurchaseFragment newInstance(Bundle bundle) {
        VehiclePurchaseFragment fragment = new VehiclePurchaseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int setLeftImg() {
        return com.zenmeno.core.R.mipmap.topbar_white;
    }

    @Override
    public String setCenterTitle() {
        return getString(com.fenrerix.video.R.string.order);
    }

    @Override
    public boolean showToolbar() {
        return true;
    }


    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    /**
     * Presenter callback for a failed product request; it clears the loading dialog and shows a
     * fixed message.
     */
    @Override
    public void onProductDetailError() {
        hideCenterLoading();
        showSnackErrorMessage("Failed to obtain product information");
    }

    @Override
    public void initData() {
        super.initData();
        // With no presenter no request is made, so no product rows appear and the purchase button
        // stays inactive.
        if (mPresenter != null) {
            serialNo = PreferenceHelper.getInstance(getActivity()).getString("serialNo");
            mPresenter.getProductDetail(vin, serialNo, productName, carMake);
        }
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_vehicle_purchase;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        // Runs after onCreate has copied the arguments into the fields, so the vehicle labels can
        // be filled here.
        setupDisplay();
    }

    /**
     * 设置基本显示内容
     */
    private void setupDisplay() {


        // setFlags replaces the whole flag set, so these two price labels keep only strike-through
        // and anti-aliasing.
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        originalPriceTag.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        getActivity().getResources().getDimension(com.fenrerix.video.R.dimen.dp_18);

        serialNo = PreferenceHelper.getInstance(getActivity()).getString("serialNo");
        // Each vehicle field below falls back to "--" when it is null or empty.
        if (!TextUtils.isEmpty(serialNo)) {
            tvSerialNo.setText(serialNo);
        } else {
            tvSerialNo.setText("--");
        }

        if (!TextUtils.isEmpty(vin)) {
            mVehiclePurchaseFullSystemMessage.setText("VIN:" + vin);
            tvCarVin.setText(vin);
        } else {
            mVehiclePurchaseFullSystemMessage.setText("--");
            tvCarVin.setText("--");
        }

        if (!TextUtils.isEmpty(carMake)) {
            tvCarMake.setText(carMake);
        } else {
            tvCarMake.setText("--");
        }

        if (!TextUtils.isEmpty(carModel)) {
            tvCarModel.setText(carModel);
        } else {
            tvCarModel.setText("--");
        }

        if (!TextUtils.isEmpty(carYear)) {
            tvCarYear.setText(carYear);
        } else {
            tvCarYear.setText("--");
        }
        // A make starting with "RESET" switches the header to the make itself, with its icon
        // looked up as a mipmap named by the lowercased make; for example "RESET" looks up
        // "reset".
        if (!TextUtils.isEmpty(carMake) && carMake.startsWith("RESET")) {
            mOrderDetailTypeName.setText(carMake);


            String carMakeLower = carMake.toLowerCase();
            int logoResId = getResources().getIdentifier(carMakeLower, "mipmap", getContext().getPackageName());
            mIvOrderIcon.setImageResource(logoResId);

            // Replaces the VIN text set just above with the one-year string for these products.
            mVehiclePurchaseFullSystemMessage.setText(com.fenrerix.video.R.string.one_year);
        } else {
            mOrderDetailTypeName.setText(com.fenrerix.video.R.string.diagnose_main_full_sys);
            mIvOrderIcon.setImageResource(com.fenrerix.video.R.mipmap.order_vin_success);

            mVehiclePurchaseFullSystemMessage.setText("VIN:" + vin);
        }
        // Toggling the credit checkbox reprices the currently selected product.
        mCheckPoint.setOnCheckedChangeListener(this::onPointCheckedChanged);
    }

    /**
     * Handles the change event of the integral switch.
     *
     * @param buttonView A clickable base view.
     * @param isChecked  A boolean, a switch to determine whether integral should be used.
     */
    private void onPointCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Update the display according to the switch status.
        updatePriceDisplay(selectedProduct);
    }

    /**
     * 使用 PayPal 支付。
     */
    private void payWithPayPal() {
        // Must be set before the order request, because setPayToken reads it when the presenter
        // replies.
        payType = 0; // PayPal payment type
        paymentPopup.hide(); // Hide the payment method selection dialog

        showCenterLoading(getString(com.fenrerix.video.R.string.pay_status_paying)); // Display loading dialog

        // When an order is already cached it is reused, so setPayToken goes straight to
        // payByPayPal with the same order number; otherwise the presenter is asked and replies
        // through setPayToken. An empty serial number is replaced by a fixed fallback value.
        if (payInfo == null) {
            // Fetch payment token if payInfo is missing
            mPresenter.getPayToken(null, vin, TextUtils.isEmpty(serialNo) ? "989630000121" : serialNo, productName, productTime, carMake, carModel, carYear);
        } else {
            // Callback with the existing payment information
            setPayToken(payInfo);
        }
    }

    /**
     * Initiates the credit card payment process.
     * <p>
     * This method configures the payment type as credit card, hides the payment method selection dialog,
     * and sets up a loading dialog to indicate that payment is being processed. If no payment token exists,
     * it retrieves one; otherwise, it uses the existing payment information.
     */
    private void payWithCreditCard() {
        // Set payment type to credit card.
        payType = 1;

        // Hide the payment method selection dialog.
        paymentPopup.hide();

        // Display loading dialog to indicate payment processing.
        showCenterLoading(getString(com.fenrerix.video.R.string.pay_status_paying));

        // A cached order is reused here as well; the reply leads setPayToken to open
        // CreditCardActivity with that order number.
        if (payInfo == null) {
            // Retrieve a new payment token if none exists.
            mPresenter.getPayToken(null, vin, TextUtils.isEmpty(serialNo) ? "989630000121" : serialNo, productName, productTime, carMake, carModel, carYear);
        } else {
            // Proceed with existing payment information.
            setPayToken(payInfo);
        }
    }

    /**
     * Dismiss the PayPal menu without proceeding with payment.
     */
    private void dismissPayPalMenu() {
        // Only closes the popup; payType and any cached order stay as they were.
        paymentPopup.hide();
    }

    /**
     * 使用 TCode 支付
     */
    private void payWithTCode() {
        // setPayToken reads value 3 and responds by opening the TCode entry dialog.
        payType = 3; // TCode payment type

        paymentPopup.hide(); // Hide the payment method selection dialog

        showCenterLoading(getString(com.fenrerix.video.R.string.pay_status_paying)); // Display loading dialog

        // Always requests a new order, even when payInfo is cached, and the reply replaces the
        // cached payInfo.
        mPresenter.getPayToken(null, vin, TextUtils.isEmpty(serialNo) ? "989630000121" : serialNo, productName, productTime, carMake, carModel, carYear);


    }

    /**
     * Dismiss the TCode menu without proceeding with payment.
     */
    private void dismissTCodeMenu() {
        // Just hide the popup without further action
        paymentPopup.hide();
    }

    /**
     * Called from onClick only when something is still owed.
     */
    private void showPaymentOptions() {
        if (paymentPopup == null) {
            // A product detail whose is_tcode is 0 offers PayPal and credit card; any other value
            // offers only TCode.
            if (productDetail != null && productDetail.getIs_tcode() == 0) {
                paymentPopup = ActionPopupWindow.builder()
                        .item1Str(getString(com.fenrerix.video.R.string.payment_by_paypal)) // Display PayPal option
                        .item1ClickListener(() -> payWithPayPal()) // Handle PayPal payment
                        .item2Str(getString(com.fenrerix.video.R.string.payment_by_credit)) // Display Credit Card option
                        .item2ClickListener(() -> payWithCreditCard()) // Handle Credit Card payment
                        .bottomStr(getString(com.fenrerix.video.R.string.cancel)) // Display Cancel option
                        .bottomColor(SkinUtils.getColor(com.fenrerix.video.R.color.themeColor))
                        .bottomClickListener(() -> dismissPayPalMenu()) // Handle Cancel action
                        .isOutsideTouch(true)
                        .isFocus(true)
                        .with(getActivity())
                        .build();
            } else {
                // Initialize payment popup if it doesn't exist
                paymentPopup = ActionPopupWindow.builder()
                        .item1Str(getString(com.fenrerix.video.R.string.payment_by_tcode)) // Display TCode option
                        .item1ClickListener(() -> payWithTCode()) // Handle TCode payment
                        .bottomStr(getString(com.fenrerix.video.R.string.cancel)) // Display Cancel option
                        .bottomColor(SkinUtils.getColor(com.fenrerix.video.R.color.themeColor))
                        .bottomClickListener(() -> dismissTCodeMenu()) // Handle Cancel action
                        .isOutsideTouch(true)
                        .isFocus(true)
                        .with(getActivity())
                        .build();
            }

        }

        // Each press shows the same cached popup instance.
        paymentPopup.show(); // Display payment method selection popup
    }

    /**
     * The order number comes from setPayToken; the code typed into the popup is submitted together
     * with it.
     */
    private void showTCodePayDialog(String orderNo) {
        TCodePayPopupWindow popupWindow = new TCodePayPopupWindow(getActivity());
        popupWindow.show(new TCodePayPopupWindow.TCodePayCallback() {
            @Override
            public void onTCodePayCallback(int type, String edTCode) {
                // Callback type 0 submits the entered code, and an empty entry only shows an error
                // without calling the presenter.
                if (type == 0) {
                    if (TextUtils.isEmpty(edTCode)) {
                        showSnackErrorMessage(getString(com.fenrerix.video.R.string.please_enter_tcode));
                        return;
                    }
                    showCenterLoading(getString(com.fenrerix.video.R.string.pay_status_paying));
                    // The presenter reports the outcome through tcodePayState, which clears this
                    // loading dialog.
                    mPresenter.tcodePay(orderNo, edTCode);
                } else if (type == 1) {
                    // Callback type 1 opens the product's tcode_url in the in-app web page when
                    // that URL is non-empty.
                    if (productDetail != null) {
                        String tcode_url = productDetail.getTcode_url();
                        if (!TextUtils.isEmpty(tcode_url)) {
                            CustomWEBActivity.openWebUrl(getActivity(), tcode_url, "");
                        }
                    }

                }

            }
        });
    }

    /**
     * 更新页面支付金额价格
     *
     * @param productBean the selected product
     */
    private void updatePriceDisplay(ProductDetail.ProductBean productBean) {

        // Retrieve the selected product details
        selectedProduct = productBean;
        // Stored so the next getPayToken call sends the duration of the row now shown.
        productTime = selectedProduct.getProduct_time();

        // Assumes the credit list has at least one entry; its first sum is the most credit that
        // can be applied.
        int maxCredit = productDetail.getCredit().get(0).getSum();

        // Sale price and struck-through original price are shown with a "$" prefix straight from
        // the product values.
        vehiclePurchasePrice.setText("$" + productBean.getProduct_price());
        tvOriginalPrice.setText("$" + productBean.getOriginal_price());
        SpannableStringUtil.setUpMoneyText(vehiclePurchaseTax, String.valueOf(productBean.getTax()), 12, 16);
        SpannableStringUtil.setUpMoneyText(tvPrice, String.valueOf(productBean.getProduct_price()), 12, 16);
        vehiclePurchaseFreight.setText("$" + productBean.getFreight());

        // Calculate the base total price
        double basePrice = productBean.getProduct_price();
        double tax = productBean.getTax();
        double freight = productBean.getFreight();
        // Gross amount before credits; for example a price of 29.99, tax 2.10 and freight 0 give
        // 32.09.
        double bPrice = (basePrice + tax) + freight;

        totalPrice = bPrice;
        // The checkbox is read only in this branch: a gross under 1 with the box unchecked applies
        // no credit, so the credit label reads 0.0 and the full gross is owed. Any other case goes
        // on to apply credits.
        if (totalPrice < 1 && !mCheckPoint.isChecked()) {
            SpannableStringUtil.setUpMoneyText(vehiclePurchaseIntegral, "0.0", 12, 16);
            SpannableStringUtil.setUpMoneyText(vehiclePurchaseTotal, String.valueOf(totalPrice), 16, 24);
            tv_bottom_price.setText("$" + totalPrice);

        } else {
            // When credits cover the gross, only its whole-number part is paid with credits and
            // any fraction stays owed.
            if (maxCredit >= totalPrice) {
                // Credits cover the whole price
                int point = (int) bPrice;
                // The cast truncates toward zero, so 32.09 becomes 32 credits.
                double point0 = (double) point;
                // With a fraction left, 32.09 shows 32 credits and 0.09 still owed, so the
                // purchase button will still open the payment popup.
                if (totalPrice - point0 > 0) {
                    SpannableStringUtil.setUpMoneyText(vehiclePurchaseIntegral, String.valueOf(point), 12, 16);
                    totalPrice = BigDecimalUtil.sub(bPrice, point0).doubleValue();
                    SpannableStringUtil.setUpMoneyText(vehiclePurchaseTotal, String.valueOf(BigDecimalUtil.sub(bPrice, point0)), 16, 24);
                    tv_bottom_price.setText("$" + BigDecimalUtil.sub(bPrice, point0));
                } else {
                    // A whole-number gross such as 32.0 is paid entirely with credits and the
                    // total becomes 0, so onClick requests the order directly with no payment
                    // step.
                    SpannableStringUtil.setUpMoneyText(vehiclePurchaseIntegral, String.valueOf(totalPrice), 12, 16);
                    totalPrice = 0;
                    SpannableStringUtil.setUpMoneyText(vehiclePurchaseTotal, "0.0", 16, 24);
                    tv_bottom_price.setText("$0.0");
                }
            } else {
                // Credits cover only part of the price
                SpannableStringUtil.setUpMoneyText(vehiclePurchaseIntegral, String.valueOf(maxCredit), 12, 16);
                // Partial cover: with a gross of 32.09 and 10 credits, the credit label shows 10
                // and 22.09 remains owed.
                totalPrice = BigDecimalUtil.sub(totalPrice, (double) maxCredit).doubleValue();
                SpannableStringUtil.setUpMoneyText(vehiclePurchaseTotal, String.valueOf(BigDecimalUtil.sub(bPrice, (double) maxCredit)), 16, 24);
                tv_bottom_price.setText("$" + BigDecimalUtil.sub(bPrice, (double) maxCredit));
            }

        }
    }

    //商品详情返回后显示
    @Override
    public void onProductDetailLoaded(ProductDetail productDetailBean) {

        if (productDetailBean == null) {
            return;
        }
        // Stored before the product list is checked, so the purchase button becomes active even if
        // the list is empty.
        productDetail = productDetailBean;
        List<ProductDetail.ProductBean> listProduct = productDetailBean.getProduct();
        if (listProduct == null || listProduct.isEmpty()) {
            return;
        }

        // Define layout parameters for the views
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Loop through the list of products and create corresponding views
        for (int i = 0; i < listProduct.size(); i++) {
            ProductDetail.ProductBean productItem = listProduct.get(i);
            // The row gets its list index and this fragment as listener, so tapping it calls
            // onPayTypeViewListener with that index.
            PayTypeView view = new PayTypeView(getActivity(), i, this);

            String startTime;
            String endTime;

            // When e_start is the string "1" the row shows only the formatted create_time followed
            // by " - "; another non-empty e_start shows a start-to-end range; an empty one shows
            // "--". Dates are formatted as MM/dd/yyyy.
            if ("1".equals(productItem.getE_start())) {
                startTime = DateUtils.formatDate(productItem.getCreate_time(), "MM/dd/yyyy") + " - ";
                view.initData(productItem.getProduct_time(), startTime, listProduct.size());
            } else if (!TextUtils.isEmpty(productItem.getE_start())) {
                startTime = DateUtils.formatDate(productItem.getE_start(), "MM/dd/yyyy") + " - ";
                endTime = DateUtils.formatDate(productItem.getE_end(), "MM/dd/yyyy");
                view.initData(productItem.getProduct_time(), startTime + endTime, listProduct.size());
            } else {
                view.initData(productItem.getProduct_time(), "--", listProduct.size());
            }

            if (productName == 2) {
                view.setTimeVisible(false);
            }

            // Rows are appended in list order, so a child's index in mPayView equals its product
            // index, which onPayTypeViewListener relies on.
            mPayView.addView(view, layoutParams);

            // Only the first row is priced on load, matching selectedIndex 0.
            if (i == 0) {
                updatePriceDisplay(productItem);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MLog.e("jdoe", "onActivityResult   resultCode == " + resultCode + "requestCode ==" + requestCode);
        // A successful credit card payment runs a network check before starting a download for
        // this serial number, and each branch of the listener except onWifi then finishes the host
        // activity with RESULT_OK.
        if (requestCode == requestCreditCard) {
            if (resultCode == Activity.RESULT_OK) {
                NetWorkUtils.checkNetWorkBeforeDownload(mActivity, new NetWorkWarnPopupWindow.OnAllowToGoListener() {
                    @Override
                    public void onAllowToGo(boolean isAllowToGo) {
                        // Allowed means the download starts with the car make; otherwise the same
                        // call is made with an empty make.
                        if (isAllowToGo) {
                            AutoDownloadManager.getInstance(mActivity).startUpgrade(serialNo, carMake);
                        } else {
                            AutoDownloadManager.getInstance(mActivity).startUpgrade(serialNo, "");

                        }

                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }

                    // Closing the prompt finishes the host activity without starting the download.
                    @Override
                    public void onClose() {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }

                    @Override
                    public void onWifi() {
                        // On Wi-Fi a notice is shown first, and the download starts and the
                        // activity finishes only after that notice is dismissed.
                        showSnackMessage(getString(com.fenrerix.video.R.string.warn_for_download_by_wifi), Prompt.DONE, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                AutoDownloadManager.getInstance(mActivity).startUpgrade(serialNo, carMake);
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }
                        });
                    }
                });

            }
        } else if (requestCode == requestPayPal) {
            // The PayPal web page reports success the same way; a result other than RESULT_OK from
            // either request leaves this screen open.
            if (resultCode == Activity.RESULT_OK) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }
    }


    @OnClick({R.id.vehicle_purchase_ok, R.id.iv_integral})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vehicle_purchase_ok:
                // Does nothing until product detail has arrived.
                if (productDetail == null) {
                    return;
                }
                // Taken from the displayed total without its "$" prefix and used only to check
                // that a total has been shown.
                String totalAmount = vehiclePurchaseTotal.getText().toString().replace("$", "");
                // Only null values are rejected here; an empty string passes these checks.
                if (serialNo == null) {
                    showSnackErrorMessage("sn number is null");
                    return;
                }
                if (vin == null) {
                    showSnackErrorMessage("vin number is null");
                    return;
                }
                if (carMake == null) {
                    showSnackErrorMessage("car make  is null");
                    return;
                }
                if (carModel == null) {
                    showSnackErrorMessage("car model  is null");
                    return;
                }
                if (!TextUtils.isEmpty(totalAmount)) {

                    // A free order skips method selection: setPayToken then handles the reply with
                    // the payType already set, which starts at 0, and an order returned without an
                    // order number is reported as paid.
                    if (totalPrice > 0) {
                        showPaymentOptions();

                    } else {
                        showCenterLoading(getString(com.fenrerix.video.R.string.pay_status_paying));
                        mPresenter.getPayToken(null, vin, TextUtils.isEmpty(serialNo) ? "989550000129" : serialNo, productName, productTime, carMake, carModel, carYear);
                    }
                }

                break;
            case R.id.iv_integral:
                if (!TextUtils.isEmpty(String.valueOf(AppApplication.getCurrentUserId()))) {
                    // Points page URL built from the configured base, the current user id and
                    // fixed language and app query parameters.
                    String url = ApiConfig.H5ApiConfig.POINT_LIST + AppApplication.getCurrentUserId() + "&lang=en-us&em=EvtaVo_Pro";
                    CustomWEBActivity.openWebUrl(getActivity(), url, "");
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments every vehicle field stays null and productName stays 0; onClick then
        // reports the first missing value.
        if (bundle != null) {
            vin = bundle.getString("vin");
            carMake = bundle.getString("carMake");
            carModel = bundle.getString("carModel");
            carYear = bundle.getString("carYear");
            productName = bundle.getInt("product_name");
        }

    }

    @Override
    public void onPayTypeViewListener(int position) {
        // Tapping the already selected row does nothing.
        if (selectedIndex == position) {
            return;
        }
        selectedIndex = position;

        if (mPayView != null) {
            // Every row's checked state is reset so only the tapped one is selected; each child is
            // assumed to be a PayTypeView, as onProductDetailLoaded adds only those.
            for (int i = 0; i < mPayView.getChildCount(); i++) {
                PayTypeView view = (PayTypeView) mPayView.getChildAt(i);

                view.resetChoice(i == position);
            }
            // Indexes the product list directly, relying on rows and products sharing the same
            // order.
            ProductDetail.ProductBean product = productDetail.getProduct().get(position);

            updatePriceDisplay(product);
        }
    }

    @Override
    public void payFailed(String stateString) {
        // Clears the loading dialog from whichever payment step was pending and shows the
        // presenter's message.
        hideCenterLoading();
        showSnackErrorMessage(stateString);
    }

    @Override
    public void setPayToken(PayInfo payInfo) {

        // Stored before the null check, so a null reply also clears the cache and the next PayPal
        // or credit card attempt requests a new order.
        this.payInfo = payInfo;

        if (payInfo == null) {
            return;
        }

        // An order number means payment is still needed; its absence is treated as already paid
        // and only a success message is shown.
        if (payInfo.getOrder_no() != null) {
            if (payType == 0) {
                // Loading stays visible here; the presenter's reply arrives in setPayPalURL, which
                // hides it.
                mPresenter.payByPayPal(this.payInfo.getOrder_no());
            } else if (payType == 1) {
                hideCenterLoading();
                Intent intent = new Intent(getActivity(), CreditCardActivity.class);
                intent.putExtra("order_no", this.payInfo.getOrder_no());
                intent.putExtra("payType", 1);
                // The card screen's outcome comes back to onActivityResult under
                // requestCreditCard.
                startActivityForResult(intent, requestCreditCard);
            } else if (payType == 2) {
                hideCenterLoading();
                Intent intent = new Intent(getActivity(), CreditCardActivity.class);
                intent.putExtra("order_no", this.payInfo.getOrder_no());
                intent.putExtra("payType", 2);
                startActivityForResult(intent, requestCreditCard);
            } else if (payType == 3) {
                hideCenterLoading();
                // Loading is cleared first so the TCode entry dialog is usable.
                showTCodePayDialog(this.payInfo.getOrder_no());
            }
        } else {

            showSnackSuccessMessage(getString(com.fenrerix.video.R.string.pay_status_success));
            hideCenterLoading();
        }


    }

    /**
     * Opens the PayPal page in the in-app web activity; a RESULT_OK from it finishes the host in
     * onActivityResult, and a null URL only clears the loading dialog.
     */
    @Override
    public void setPayPalURL(String url) {
        hideCenterLoading();
        if (url != null) {
            Intent intent = new Intent(getActivity(), CustomWEBActivity.class);
            intent.putExtra("web_url", url);
            intent.putExtra("web_title", "PalPay");
            intent.putExtra("web_status", 1);
            startActivityForResult(intent, requestPayPal);
        }
    }

    /**
     * On success the host activity finishes with RESULT_OK after the message is dismissed, unless
     * it is already finishing; on failure only the loading dialog is cleared.
     */
    @Override
    public void tcodePayState(boolean b, String data) {
        hideCenterLoading();
        if (b) {

            showSnackMessage(data, Prompt.SUCCESS, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (getActivity().isFinishing()) {
                        return;
                    }
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            });
        }
    }
}
