/*
 * Shows one order's details and lets the user pay an unpaid order by PayPal, credit card or
 * T-code. onCreate reads the OrderInfo from the arguments, and initData binds it right away and
 * asks the presenter for a fresh copy, which comes back through setOrderInfo and is bound again.
 * The pay button opens a cached menu, and each choice records payType before calling the presenter
 * or starting CreditCardActivity. Results return through setPayPalURL, setPayToken, tcodePayState,
 * payFailed and onActivityResult. A card or PayPal result of RESULT_OK is passed up to the hosting
 * activity, which then finishes.
 */
package com.evratix.thinksnsplus.modules.home.mine.order.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.evratix.thinksnsplus.data.beans.order.OrderInfo;
import com.evratix.thinksnsplus.data.beans.pay.PayInfo;
import com.evratix.thinksnsplus.modules.home.mine.pay.creditcard.CreditCardActivity;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;

import app.diagnose.config.DateUtils;
import com.common.util.role.RoleUtils;

import java.text.DecimalFormat;

public class MyOrderDetailFragment extends TSFragment<MyOrderDetailContract.Presenter> implements MyOrderDetailContract.View {

    /**
     * Argument key for the parcelable OrderInfo that onCreate reads.
     */
    public static final String ORDER_INFO_DATA_KEY = "order_info_data";
    @BindView(R.id.tv_order_state_text)
    public TextView tvOrderStateText;
    @BindView(R.id.iv_order_state)
    public ImageView ivOrderState;
    @BindView(R.id.iv_order_icon)
    public ImageView ivOrderIcon;
    @BindView(R.id.order_detail_type_name)
    public TextView mTvProductName;
    @BindView(R.id.vehicle_purchase_full_system_message)
    public TextView mTvTips;
    @BindView(R.id.tv_serialNo)
    public TextView tvSerialNo;
    @BindView(R.id.tv_bottom_price)
    public TextView tv_bottom_price;
    @BindView(R.id.vehicle_purchase_ok)
    public TextView vehiclePurchaseOk;
    @BindView(R.id.rl_bottom_pay)
    public RelativeLayout rl_bottom_pay;
    @BindView(R.id.tv_car_vin)
    public TextView tvCarVin;
    @BindView(R.id.tv_car_make)
    public TextView tvCarMake;
    @BindView(R.id.tv_car_model)
    public TextView tvCarModel;
    @BindView(R.id.tv_car_year)
    public TextView tvCarYear;
    @BindView(R.id.rl_vin)
    public RelativeLayout mRlVin;
    @BindView(R.id.tv_product_date)
    public TextView tvProductDate;
    @BindView(R.id.tv_original_price)
    public TextView tvOriginalPrice;
    @BindView(R.id.vehicle_purchase_price)
    public TextView vehiclePurchasePrice;
    @BindView(R.id.vehicle_purchase_tax)
    public TextView vehiclePurchaseTax;
    @BindView(R.id.vehicle_purchase_freight)
    public TextView vehiclePurchaseFreight;
    @BindView(R.id.vehicle_purchase_integral)
    public TextView vehiclePurchaseIntegral;
    @BindView(R.id.vehicle_purchase_total)
    public TextView vehiclePurchaseTotal;
    @BindView(R.id.tv_order_no)
    public TextView tvOrderNo;
    @BindView(R.id.tv_order_time)
    public TextView tvOrderTime;
    @BindView(R.id.tv_paytype)
    public TextView tvPaytype;
    @BindView(R.id.tv_pay_time)
    public TextView tvPayTime;
    @BindView(R.id.original_price_tag)
    public TextView originalPriceTag;
    /**
     * Starts as the argument copy and is replaced on every bindOrderInfo call. The payment
     * starters take the order number from it.
     */
    private OrderInfo orderInfo;
    /**
     * Copied from the order's is_tcode in initData. A value of 0 selects the PayPal and credit
     * card menu, and any other value selects the T-code-only menu.
     */
    private int tcodeType;
    /**
     * Link opened by the T-code dialog's second action. An empty value makes that action do
     * nothing.
     */
    private String tcodeUrl;

    /**
     * Last PayInfo passed to setPayToken.
     */
    private PayInfo payInfo;
    // 0: PayPal, 1 and 2: credit card, 3: T-code
    private int payType = 0;

    /**
     * startCreditCardPay and setPayToken pass the literal 1001, which equals this code, so card
     * results land in its onActivityResult case.
     */
    public final int REQUEST_CODE_CREDIT_CARD = 1001;
    public final int REQUEST_CODE_PAYPAL_WEB = 1002;


    /**
     * The bundle should hold an OrderInfo under ORDER_INFO_DATA_KEY. Without it the screen binds
     * nothing.
     */
    public static MyOrderDetailFragment newInstance(Bundle bundle) {

        MyOrderDetailFragment fragment = new MyOrderDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The pattern always gives at least one integer digit and exactly two decimals, so 5 becomes
     * "5.00" and 12.5 becomes "12.50". DecimalFormat uses the default locale's symbols, so the
     * decimal separator can differ.
     */
    public static String formatMoney(double money){
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        return  decimalFormat.format(money);
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public String setCenterTitle() {
        return "";
    }

    @Override
    public int setLeftImg() {
        return com.zenmeno.core.R.mipmap.topbar_white;
    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    public boolean usePermisson() {
        return true;
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_order_detail;
    }

    private ActionPopupWindow actionPopupWindow;
    /**
     * The popup is built only on the first call and reused after that. tcodeType is therefore read
     * once, and later changes to it do not change the menu.
     */
    private void showPaymentChoices() {
        if (actionPopupWindow == null) {
            // For example, tcodeType 0 gives two items, PayPal and credit card, while 1 or any
            // other value gives a single T-code item.
            if (tcodeType == 0) {
                actionPopupWindow = ActionPopupWindow.builder()
                        .item1Str(getString(com.fenrerix.video.R.string.payment_by_paypal))
                        .item1ClickListener(() -> startPayPal())
                        .item2Str(getString(com.fenrerix.video.R.string.payment_by_credit))
                        .item2ClickListener(this::startCreditCardPay)
                        .bottomStr(getString(com.fenrerix.video.R.string.cancel))
                        .bottomColor(SkinUtils.getColor(com.fenrerix.video.R.color.themeColor))
                        .bottomClickListener(this::cancelPaymentChoice)
                        .isOutsideTouch(true)
                        .isFocus(true)
                        .with(getActivity())
                        .build();

            } else {
                actionPopupWindow = ActionPopupWindow.builder()
                        .item1Str(getString(com.fenrerix.video.R.string.payment_by_tcode))
                        .item1ClickListener(() -> {
                            startTCodePay();
                        })
                        .bottomStr(getString(com.fenrerix.video.R.string.cancel))
                        .bottomColor(SkinUtils.getColor(com.fenrerix.video.R.color.themeColor))
                        .bottomClickListener(this::cancelTCodeChoice)
                        .isOutsideTouch(true)
                        .isFocus(true)
                        .with(getActivity())
                        .build();
            }
        }
        actionPopupWindow.show();
    }

    /**
     * Sets payType to 3 so that a later setPayToken reopens the T-code dialog. Unlike the other
     * starters, it reads orderInfo without a null check.
     */
    private void startTCodePay() {
        payType = 3;
        actionPopupWindow.hide();
        showTCodeDialog(orderInfo.getOrder_no());
    }

    private void cancelTCodeChoice() {
        actionPopupWindow.hide();
    }

    /**
     * In the callback, type 0 submits the entered code. An empty code only shows an error, and any
     * other code shows loading and calls tcodePay, whose outcome arrives in tcodePayState. Type 1
     * opens tcodeUrl, and other types are ignored.
     */
    private void showTCodeDialog(String orderNo) {
        TCodePayPopupWindow payPopupWindow = new TCodePayPopupWindow(getActivity());
        payPopupWindow.show(new TCodePayPopupWindow.TCodePayCallback() {
            @Override
            public void onTCodePayCallback(int type, String tcode) {
                if (type == 0) {
                    if (TextUtils.isEmpty(tcode)) {
                        showSnackErrorMessage(getString(com.fenrerix.video.R.string.please_enter_tcode));
                    } else {
                        showCenterLoading(getString(com.fenrerix.video.R.string.pay_status_paying));
                        mPresenter.tcodePay(orderNo, tcode);
                    }
                } else if (type == 1) {
                    if (!TextUtils.isEmpty(tcodeUrl)) {
                        CustomWEBActivity.openWebUrl(getActivity(), tcodeUrl);
                    }
                }
            }
        });
    }

    /**
     * The card screen receives the order number and payType 1. Nothing is launched if the order or
     * its number is missing, but the menu is still hidden.
     */
    private void startCreditCardPay() {
        payType = 1;
        actionPopupWindow.hide();
        if (orderInfo != null && orderInfo.getOrder_no() != null) {
            Intent intent = new Intent(getActivity(), CreditCardActivity.class);
            intent.putExtra("order_no", orderInfo.getOrder_no());
            intent.putExtra("payType", payType);
            startActivityForResult(intent, 1001);

        }

    }

    private void cancelPaymentChoice() {
        actionPopupWindow.hide();
    }

    /**
     * The loading shown here is hidden in setPayPalURL, payFailed or loadAllError.
     */
    private void startPayPal() {
        payType = 0;
        actionPopupWindow.hide();
        showCenterLoading(getString(com.fenrerix.video.R.string.pay_status_paying));
        if (orderInfo != null && orderInfo.getOrder_no() != null) {
            showCenterLoading(getString(com.fenrerix.video.R.string.pay_status_paying));
            mPresenter.payByPayPal(orderInfo.getOrder_no());
        }
    }

    /**
     * Stores the order and then fills every view. Status 0 shows the pay button, 1 hides the pay
     * button and bottom bar, and any other value is shown as failed. The status 0 branch leaves
     * the bottom bar as it already is.
     */
    private void bindOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
        MLog.d("jdoe","orderInfo == "+orderInfo);
        if (orderInfo.getStatus() == 0){
            ivOrderState.setImageResource(com.fenrerix.video.R.mipmap.order_unpaid);
            tvOrderStateText.setText("Unpaid");
            vehiclePurchaseOk.setVisibility(View.VISIBLE);
        }else if (orderInfo.getStatus() == 1){
            ivOrderState.setImageResource(com.fenrerix.video.R.mipmap.order_success);
            tvOrderStateText.setText("Successfully");
            vehiclePurchaseOk.setVisibility(View.GONE);
            rl_bottom_pay.setVisibility(View.GONE);
        }else {
            ivOrderState.setImageResource(com.fenrerix.video.R.mipmap.order_unpaid);
            tvOrderStateText.setText("Order failed");
            vehiclePurchaseOk.setVisibility(View.GONE);
            rl_bottom_pay.setVisibility(View.GONE);
        }
        // A make starting with "RESET" is lowercased and used as a mipmap name, so "RESET_A" looks
        // up "reset_a". getIdentifier returns 0 when no such resource exists. This branch does not
        // set the product name text.
        if (orderInfo.getCar_make() != null && orderInfo.getCar_make().startsWith("RESET") ){
            String makekey = orderInfo.getCar_make().toLowerCase();
            int resId =getResources().getIdentifier(makekey, "mipmap", getContext().getPackageName());
            ivOrderIcon.setImageResource(resId);
        }else {
            if (orderInfo.getProduct_name().equals("2")) {
                mTvProductName.setText(com.fenrerix.video.R.string.vehicle_purchase_full_system);
                ivOrderIcon.setImageResource(com.fenrerix.video.R.mipmap.order_vin_success);

            } else {
                mTvProductName.setText(com.fenrerix.video.R.string.vehicle_purchase_full_system);
                ivOrderIcon.setImageResource(com.fenrerix.video.R.mipmap.order_vin_success);
            }
        }
        // For VIN-hidden roles this overrides the branch above. The title becomes the car make and
        // the icon is fixed.
        if (RoleUtils.isVinHiddenRole() || RoleUtils.isVinHiddenVariant()){
            mTvProductName.setText(orderInfo.getCar_make());

            ivOrderIcon.setImageResource(com.fenrerix.video.R.mipmap.order_vin_success);

        }
        float mRoundRadiu1 = getActivity().getResources().getDimension(com.fenrerix.video.R.dimen.dp_18);

        // From here down, each text field shows "--" when its value is null or empty.
        if (!TextUtils.isEmpty(orderInfo.getDevice_sn())){
            tvSerialNo.setText(orderInfo.getDevice_sn());
        }else {
            tvSerialNo.setText("--");
        }
        if (!TextUtils.isEmpty(orderInfo.getVin())){
            tvCarVin.setText(orderInfo.getVin());
        }else {
            tvCarVin.setText("--");
        }
        if (!TextUtils.isEmpty(orderInfo.getCar_make())){
            tvCarMake.setText(orderInfo.getCar_make());
        }else {
            tvCarMake.setText("--");
        }
        if (!TextUtils.isEmpty(orderInfo.getCar_model())){
            tvCarModel.setText(orderInfo.getCar_model());
        }else {
            tvCarModel.setText("--");
        }

        if (!TextUtils.isEmpty(orderInfo.getCar_year())){
            tvCarYear.setText(orderInfo.getCar_year());
        }else {
            tvCarYear.setText("--");
        }

        // An expiration_start of "1" shows only the creation date followed by " - ", with no end
        // date. Otherwise both ends are formatted as MM/dd/yyyy, and an empty start shows "--".
        if ("1".equals(orderInfo.getExpiration_start())){
            if (!TextUtils.isEmpty(orderInfo.getCreate_time())){
                tvProductDate.setText(DateUtils.formatDate(orderInfo.getCreate_time(),"MM/dd/yyyy" )+" - ");
            }else {
                tvProductDate.setText("--");
            }
        }else {
            if (!TextUtils.isEmpty(orderInfo.getExpiration_start())){
                tvProductDate.setText(DateUtils.formatDate(orderInfo.getExpiration_start(),"MM/dd/yyyy" )+" - "
                        +DateUtils.formatDate(orderInfo.getExpiration_end(),"MM/dd/yyyy" ));
            }else {
                tvProductDate.setText("--");
            }
        }
        // Each amount goes through formatMoney before SpannableStringUtil styles it. setFlags
        // replaces all paint flags with strike-through and anti-alias, which marks the original
        // price as crossed out.
        SpannableStringUtil.setUpMoneyText(vehiclePurchasePrice,formatMoney(orderInfo.getProduct_price()));
        SpannableStringUtil.setUpMoneyText(tvOriginalPrice,formatMoney(orderInfo.getOriginal_price()));
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        SpannableStringUtil.setUpMoneyText(vehiclePurchaseTax,formatMoney(orderInfo.getTax()));
        SpannableStringUtil.setUpMoneyText(vehiclePurchaseFreight,formatMoney(orderInfo.getFreight()));
        SpannableStringUtil.setUpMoneyText(vehiclePurchaseIntegral,formatMoney(orderInfo.getPay_jifen()));
        SpannableStringUtil.setUpMoneyText(vehiclePurchaseTotal,formatMoney(orderInfo.getPay_price()));

        // Like the total above, this value is formatted to two decimals.
        tv_bottom_price.setText("$"+formatMoney(orderInfo.getPay_price()));
        // The order time is shown only when an order number exists. Otherwise both fields show
        // "--".
        if (!TextUtils.isEmpty(orderInfo.getOrder_no())){
            tvOrderNo.setText(orderInfo.getOrder_no());
            tvOrderTime.setText(DateUtils.formatDateTime(orderInfo.getCreate_time()));
        }else {
            tvOrderNo.setText("--");
            tvOrderTime.setText("--");
        }
        // Payment details appear only for status 1. Here pay_type 1 means credit card, 2 means
        // PayPal, and any other value means Integral, a different numbering from the payType
        // field. An empty update_time leaves tvPayTime with its previous text.
        if (orderInfo.getStatus() == 1){
            if (orderInfo.getPay_type() == 1){
                tvPaytype.setText("Credit Card");
            }else if (orderInfo.getPay_type() == 2) {
                tvPaytype.setText("Paypal");
            }else {
                tvPaytype.setText("Integral");
            }
            if (!TextUtils.isEmpty(orderInfo.getUpdate_time())){
                tvPayTime.setText(DateUtils.formatDateTime(orderInfo.getUpdate_time()));
            }
        }else {
            tvPaytype.setText("--");
            tvPayTime.setText("--");
        }
    }

    /**
     * The argument copy is bound at once so the screen is filled before the refresh arrives.
     * tcodeType and tcodeUrl come only from this copy, because setOrderInfo does not update them.
     */
    @Override
    public void initData() {
        super.initData();
        if (orderInfo != null) {
            tcodeType = orderInfo.getIs_tcode();
            tcodeUrl = orderInfo.getTcode_url();
            bindOrderInfo(orderInfo);
            if (mPresenter != null &&orderInfo.getOrder_no() != null){
                mPresenter.getOrderInfo(orderInfo.getOrder_no());
            }
        }
        // VIN-hidden roles lose the whole VIN row. Every other role shows it.
        if (RoleUtils.isVinHiddenRole() || RoleUtils.isVinHiddenVariant()){
            mRlVin.setVisibility(View.GONE);
        }else {
            mRlVin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs before initData, so orderInfo is set from the arguments or stays null. When it is null,
     * initData skips binding and the refresh.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            orderInfo = getArguments().getParcelable(ORDER_INFO_DATA_KEY);
        }
    }

    /**
     * The pay button opens the payment menu, and the points icon opens the points list web page
     * for the current user.
     */
    @OnClick({R.id.vehicle_purchase_ok,
            R.id.iv_integral})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.vehicle_purchase_ok:
                showPaymentChoices();
                break;
            case R.id.iv_integral:
                if (!TextUtils.isEmpty(String.valueOf(AppApplication.getCurrentUserId()))) {
                    // The user id is appended straight after POINT_LIST, followed by fixed
                    // language and app query values.
                    CustomWEBActivity.openWebUrl(getActivity(), ApiConfig.H5ApiConfig.POINT_LIST + AppApplication.getCurrentUserId() + "&lang=en-us&em=ExampleApp", "");
                }
                break;
        }
    }


    /**
     * Hides the loading from startPayPal. A null URL stops here. Otherwise the PayPal page opens
     * as a web activity under REQUEST_CODE_PAYPAL_WEB, so its result reaches onActivityResult.
     */
    @Override
    public void setPayPalURL(String url) {
        hideCenterLoading();

        if (url != null) {
            Intent intent = new Intent(getActivity(), CustomWEBActivity.class);
            intent.putExtra("web_url", url);
            intent.putExtra("web_title", "PalPay");
            intent.putExtra("web_status", 1);

            startActivityForResult(intent, REQUEST_CODE_PAYPAL_WEB);
        }

    }

    /**
     * For either request, RESULT_OK is passed up to the hosting activity, which then finishes.
     * Cancel or any other result keeps this screen open so the user can pick another method.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MLog.e("jdoe", "onActivityResult   resultCode == " + resultCode + "requestCode ==" + requestCode);
        switch (requestCode) {
            case REQUEST_CODE_CREDIT_CARD:

                if (resultCode == Activity.RESULT_OK) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }

                break;
            case REQUEST_CODE_PAYPAL_WEB:
                if (resultCode == Activity.RESULT_OK) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Clears the payment loading and shows the message as an error.
     */
    @Override
    public void payFailed(String message) {
        hideCenterLoading();

        showSnackErrorMessage(message);
    }

    /**
     * A null refresh is ignored and the current binding stays.
     */
    @Override
    public void setOrderInfo(OrderInfo orderInfo) {
        if (orderInfo != null){
            bindOrderInfo(orderInfo);
        }
    }

    /**
     * Branches on the payType set by the last menu choice. PayPal calls payByPayPal again with the
     * token's order number. Types 1 and 2 open the card screen under request 1001, and type 3
     * reopens the T-code dialog. A token without an order number is reported as a successful
     * payment.
     */
    @Override
    public void setPayToken(PayInfo payInfo) {
        this.payInfo = payInfo;
        if (payInfo != null) {
            if (payInfo.getOrder_no() != null) {
                if (payType == 0) {
                    mPresenter.payByPayPal(this.payInfo.getOrder_no());

                } else if (payType == 1) {
                    hideCenterLoading();
                    Intent intent = new Intent(getActivity(), CreditCardActivity.class);
                    intent.putExtra("order_no", this.payInfo.getOrder_no());
                    intent.putExtra("payType", payType);
                    startActivityForResult(intent, 1001);

                } else if (payType == 2) {
                    hideCenterLoading();
                    Intent intent = new Intent(getActivity(), CreditCardActivity.class);
                    intent.putExtra("order_no", this.payInfo.getOrder_no());
                    intent.putExtra("payType", payType);
                    startActivityForResult(intent, 1001);
                } else if (payType == 3) {
                    hideCenterLoading();
                    showTCodeDialog(this.payInfo.getOrder_no());
                }

            } else {
                showSnackSuccessMessage(getString(com.fenrerix.video.R.string.pay_status_success));
                hideCenterLoading();

            }
        }
    }

    @Override
    public void tcodePayState(boolean isSuc, String s) {
        // Hides the T-code loading before either message is shown.
        hideCenterLoading();
        if (isSuc) {
            // On success the screen closes once the message goes away; failure shows the
            // message.
            showSnackMessage(s, Prompt.SUCCESS, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Skips finish when the activity is already closing, for example after the
                    // user has left.
                    if (!getActivity().isFinishing()) {
                        getActivity().finish();
                    }

                }
            });


        } else {
            showSnackErrorMessage(s);
        }

    }

    /**
     * Only hides the loading dialog, so any spinner started by a payment call is cleared on error.
     */
    @Override
    public void loadAllError() {
        hideCenterLoading();
    }
}
