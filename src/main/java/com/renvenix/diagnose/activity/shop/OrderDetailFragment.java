/*
 * Shows the details of one shop order that was already placed, read from the static orderInfo,
 * which must be assigned before the fragment is created. initView copies freight, tax and points
 * from the order and then calls bindOrderInfo, which fills the status, numbers, times, address and
 * price labels. initData reads the device serial from preferences and fills the product list
 * through CarIconAdapter. If a child activity started with request code 1001 returns RESULT_OK,
 * handlePaySuccess marks the bought software as purchased in local storage and closes the screen.
 * The bottom button opens the phone dialer instead of paying.
 */
package com.renvenix.diagnose.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import ui.recycler.anim.ListItemAnimator;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenix.data.beans.OrderInfo;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.google.gson.Gson;
import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.utils.SpannableStringUtil;
import com.evratix.common.utils.ActivityHandler;
import com.evratix.common.utils.TimeUtils;
import com.evratix.thinksnsplus.data.beans.ShopAddress;
import com.evratix.thinksnsplus.data.beans.pay.PayInfo;
import com.evratix.thinksnsplus.modules.home.mine.order.detail.MyOrderDetailMiniContract;
import com.evratix.thinksnsplus.utils.BigDecimalUtil;

import app.network3.DataRepository;
import app.diagnose.config.StringUtils2;
import app.diagnose.config.DateUtils;
import app.carlist.CarIconManager;
import prefs.PreferenceHelper;
import app.diag.CarSoftManager;

import java.math.BigDecimal;
import java.util.ArrayList;

import javax.inject.Inject;

public class OrderDetailFragment extends TSFragment<MyOrderDetailMiniContract.Presenter> implements MyOrderDetailMiniContract.View {
    /**
     * Static order shared with whoever opens this screen; initView, initData, bindOrderInfo and
     * handlePaySuccess dereference it without a null check, so it must be set before the
     * fragment's views are built.
     */
    public static OrderInfo orderInfo;
    @BindView(R.id.order_layout)
    public RelativeLayout orderLayout;
    @BindView(R.id.head)
    public LinearLayout head;
    @BindView(R.id.address)
    public TextView address;
    @BindView(R.id.text1)
    public TextView text1;
    @BindView(butterknife.R.id.text)
    public TextView text;
    @BindView(R.id.bottom_layout)
    public RelativeLayout bottomLayout;
    @BindView(com.lxj.xpopup.R.id.top)
    public RelativeLayout top;
    @BindView(R.id.enter)
    public ImageView enter;
    @BindView(R.id.expressBox)
    public CheckBox expressBox;
    @BindView(R.id.freeBox)
    public CheckBox freeBox;
    @BindView(R.id.points)
    public CheckBox points;
    @BindView(R.id.buy_btn)
    public AppCompatButton buyBtn;
    @BindView(R.id.price)
    public TextView price;
    @BindView(R.id.orig_price)
    public TextView origPrice;
    @BindView(R.id.orig_text)
    public TextView origText;
    @BindView(R.id.point_price)
    public TextView point_price;
    @BindView(R.id.freight_price)
    public TextView freightPrice;
    @BindView(R.id.freight_text)
    public TextView freightText;
    @BindView(R.id.tax_price)
    public TextView taxPrice;
    @BindView(R.id.tax_text)
    public TextView taxText;
    @BindView(R.id.price_text)
    public TextView priceText;
    @BindView(R.id.vehicle_purchase_total)
    public TextView vehiclePurchaseTotal;

    @Inject
    public DataRepository dataRepository;
    @BindView(R.id.free_layout)
    public RelativeLayout freeLayout;
    @BindView(R.id.express_layout)
    public RelativeLayout expressLayout;
    @BindView(R.id.viewline1)
    public View viewline1;
    @BindView(R.id.viewline2)
    public View viewline2;
    @BindView(R.id.tv_order_state_text)
    public TextView tvOrderStateText;
    @BindView(R.id.iv_order_state)
    public ImageView ivOrderState;
    @BindView(R.id.tv_serialNo)
    public TextView tvSerialNo;
    @BindView(R.id.tv_order_no_tag)
    public TextView tvOrderNoTag;
    @BindView(R.id.tv_order_no)
    public TextView tvOrderNo;
    @BindView(R.id.tv_order_time_tag)
    public TextView tvOrderTimeTag;
    @BindView(R.id.tv_order_time)
    public TextView tvOrderTime;
    @BindView(R.id.tv_paytype_tag)
    public TextView tvPaytypeTag;
    @BindView(R.id.tv_paytype)
    public TextView tvPaytype;
    @BindView(R.id.tv_pay_time_tag)
    public TextView tvPayTimeTag;
    @BindView(R.id.tv_pay_time)
    public TextView tvPayTime;
    @BindView(R.id.total_tag)
    public TextView totalTag;
    @BindView(R.id.total_layout)
    public ConstraintLayout totalLayout;
    @BindView(com.fenrerix.video.R.id.recyclerView)
    public RecyclerView mRecyclerView;


    public String serialNo;
    public boolean needsRefresh = false;
    public int selectedPosition = -1;
    /**
     * freightAmount, taxAmount and pointsUsed are copied from orderInfo in initView before
     * bindOrderInfo runs, because bindOrderInfo formats them into the price labels; an empty
     * freight or tax string becomes 0.
     */
    private double freightAmount;
    private double taxAmount = 0;
    private int pointsUsed;


    /**
     * Rounds half-up to two decimals through BigDecimal, then converts to float, so trailing zeros
     * are lost: 1.234 gives "1.23", but 12.0 gives "12.0" rather than "12.00".
     */
    public static String formatMoney(double money) {
        BigDecimal decimal = new BigDecimal(money);
        float num = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        return String.valueOf(num);
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.order_pay_layout;
    }

    @Override
    public String setCenterTitle() {
        return getString(com.fenrerix.video.R.string.order);
    }

    /**
     * Auto-measure with fixed size off lets the list grow to fit its items, and disabling nested
     * scrolling makes it scroll with the enclosing page rather than on its own.
     */
    private void setupRecyclerView(RecyclerView recyclerView) {


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);


        recyclerView.setHasFixedSize(false);
        recyclerView.setItemViewCacheSize(10);

        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        recyclerView.setItemAnimator(new ListItemAnimator());

        recyclerView.setNestedScrollingEnabled(false);
    }


    public static OrderDetailFragment newInstance(Bundle bundle) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public boolean showToolbar() {
        return true;
    }

    /**
     * Builds three lines: "first,last", then "phone,email", then the street, city, state, zip and
     * country joined by commas. The optional extra street line is put before the main street only
     * when it is non-empty, followed by a comma.
     */
    public String formatAddress(ShopAddress addressItme) {
        StringBuilder builder = new StringBuilder();
        builder.append(addressItme.getFirst_name() + "," + addressItme.getLast_name());
        builder.append("\n");
        builder.append(addressItme.getPhone_number() + "," + addressItme.getEmail());
        builder.append("\n");
        if (!StringUtils2.isEmpty(addressItme.getStreet_address_add())) {
            builder.append(addressItme.getStreet_address_add());
            builder.append(",");
        }

        builder.append(addressItme.getStreet_address() + "," + addressItme.getCity() + "," + addressItme.getState() + "," + addressItme.getZip_code() + "," + addressItme.getCountry());
        return builder.toString();
    }

    /**
     * 绑定订单数据
     */
    public void bindOrderInfo() {
        // Any product with product_type 2 turns on the address header and the original-price and
        // freight labels. initView hides head just before this call, so head ends up visible only
        // for such orders, and the address and freight steps below depend on that visibility.
        for (OrderInfo.ProductListBean productListBean : orderInfo.getProduct_list()) {
            if (productListBean.getProduct_type() == 2) {
                head.setVisibility(View.VISIBLE);
                origText.setVisibility(View.VISIBLE);
                freightText.setVisibility(View.VISIBLE);
            }
        }
        // Status 0 is shown as unpaid, 1 as success, and any other value as failed. Unpaid and
        // failed use the same icon and differ only in their text.
        if (orderInfo.getStatus() == 0) {
            ivOrderState.setImageResource(com.fenrerix.video.R.mipmap.order_unpaid);
            tvOrderStateText.setText(com.fenrerix.video.R.string.order_state_unpaid);
        } else if (orderInfo.getStatus() == 1) {
            ivOrderState.setImageResource(com.fenrerix.video.R.mipmap.order_success);
            tvOrderStateText.setText(com.fenrerix.video.R.string.order_state_suc);
        } else {
            ivOrderState.setImageResource(com.fenrerix.video.R.mipmap.order_unpaid);
            tvOrderStateText.setText(com.fenrerix.video.R.string.order_state_fail);
        }

        // Only the first product's serial number is shown; a null serial shows "--". An empty list
        // leaves the label untouched.
        if (orderInfo.getProduct_list() != null && orderInfo.getProduct_list().size() > 0) {
            tvSerialNo.setText(orderInfo.getProduct_list().get(0).getSerial_no() == null ? "--" : orderInfo.getProduct_list().get(0).getSerial_no());
        }

        tvOrderNo.setText(orderInfo.getOrder_no());
        // The creation time is shown only when an order number exists; otherwise both fields show
        // "--".
        if (!TextUtils.isEmpty(orderInfo.getOrder_no())) {
            tvOrderNo.setText(orderInfo.getOrder_no());
            tvOrderTime.setText(DateUtils.formatTime("" + orderInfo.getCreate_time()));
        } else {
            tvOrderNo.setText("--");
            tvOrderTime.setText("--");
        }
        // Payment type and payment time are filled only for status 1. A pay_type other than 1 or 2
        // leaves the type label as it was. The update_time check never fails, because "" plus any
        // value is a non-empty string.
        if (orderInfo.getStatus() == 1) {
            //订单成功，才显示
            if (orderInfo.getPay_type() == 1) {
                tvPaytype.setText(com.fenrerix.video.R.string.payment_by_credit);
            } else if (orderInfo.getPay_type() == 2) {
                tvPaytype.setText(com.fenrerix.video.R.string.payment_by_paypal);
            }

            if (!TextUtils.isEmpty("" + orderInfo.getUpdate_time())) {
                tvPayTime.setText(DateUtils.formatTime("" + orderInfo.getUpdate_time()));
            }
        } else {
            tvPaytype.setText("--");
            tvPayTime.setText("--");
        }
        SpannableStringUtil.setUpMoneyText(taxPrice, formatMoney(taxAmount));
        SpannableStringUtil.setUpMoneyText(point_price, formatMoney(pointsUsed));
        // Freight is written only when freightText was made visible above, that is, when the order
        // contains a type 2 product.
        if (freightText.getVisibility() == View.VISIBLE) {
            SpannableStringUtil.setUpMoneyText(freightPrice, formatMoney(freightAmount));
        }

        if (head.getVisibility() == View.VISIBLE) {
            Gson gson = new Gson();
            // The order's address field holds a JSON object that Gson maps onto ShopAddress; it is
            // parsed only when the header is shown.
            ShopAddress addressItme = gson.fromJson(orderInfo.getAddress(), ShopAddress.class);
            address.setText(formatAddress(addressItme));
        }

        BigDecimal total = new BigDecimal("0.0");
        BigDecimal origTotal = new BigDecimal("0.0");
        if (orderInfo != null && orderInfo.getProduct_list() != null)
            for (int i = 0; i < orderInfo.getProduct_list().size(); i++) {
                OrderInfo.ProductListBean productInfo = orderInfo.getProduct_list().get(i);
                int productNum = productInfo.getNum();
                // A count of 0 is treated as 1, so a line stored without a quantity still adds its
                // price once. pay_price and diag_price must be numeric strings, or parseDouble
                // throws.
                if (productNum == 0) {
                    productNum = 1;
                }
                total = total.add(BigDecimalUtil.mulInt(Double.parseDouble(productInfo.getPay_price()), productNum));
                origTotal = origTotal.add(BigDecimalUtil.mulInt(Double.parseDouble(productInfo.getDiag_price()), productNum));
            }
        // The original total is drawn struck through next to the paid total. vehiclePurchaseTotal
        // shows the order-level pay_price string as given rather than the sum computed here.
        origPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        SpannableStringUtil.setUpMoneyText(origPrice, origTotal + "");
        SpannableStringUtil.setUpMoneyText(price, total + "");
        SpannableStringUtil.setUpMoneyText(vehiclePurchaseTotal, orderInfo.getPay_price());
    }

    /**
     * 计算并显示商品总价
     */
    public double calculateTotalPrice() {
        // Sums pay and diag prices the same way bindOrderInfo does, then writes them with a "$"
        // prefix from the double value. The original total is revealed only when it is larger than
        // the paid total. The return value is the sum of product pay prices alone; tax, freight
        // and points are not part of it.
        BigDecimal total = new BigDecimal("0.0");
        BigDecimal origTotal = new BigDecimal("0.0");
        if (orderInfo != null && orderInfo.getProduct_list() != null)
            for (int i = 0; i < orderInfo.getProduct_list().size(); i++) {
                OrderInfo.ProductListBean productInfo = orderInfo.getProduct_list().get(i);
                int productNum = productInfo.getNum();
                if (productNum == 0) {
                    productNum = 1;
                }
                total = total.add(BigDecimalUtil.mulInt(Double.parseDouble(productInfo.getPay_price()), productNum));
                origTotal = origTotal.add(BigDecimalUtil.mulInt(Double.parseDouble(productInfo.getDiag_price()), productNum));
            }
        price.setText("$" + total.doubleValue());

        if (origTotal.doubleValue() > total.doubleValue()) {
            origText.setVisibility(View.VISIBLE);
            origPrice.setText("$" + origTotal.doubleValue());
        }

        BigDecimal appendMoney = BigDecimalUtil.add(taxAmount, freightAmount);
        BigDecimal totalMoney = total.add(appendMoney);
        if (totalMoney.doubleValue() != 0) {
           totalMoney = totalMoney.subtract(new BigDecimal(points.isChecked() ? pointsUsed : 0));
        }

        return total.doubleValue();
    }

    @Override
    public void initData() {
        // serialNo identifies the device's software records and is used again in handlePaySuccess
        // for the local icon lookup and the refresh.
        serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        BaseQuickAdapter adapter = new CarIconAdapter(orderInfo.getIs_soft_pack());
        mRecyclerView.setAdapter(adapter);
        adapter.setNewData(orderInfo.getProduct_list());

    }

    /**
     * Renders one order line. Software products (type 1) get a letter or an image icon, while
     * other products get an icon loaded from a URL. softPackType comes from the order's
     * is_soft_pack value and controls whether the free_time label stays visible.
     */
    public class CarIconAdapter extends BaseQuickAdapter<OrderInfo.ProductListBean, BaseViewHolder> {
        public int softPackType;
        public String packageName = mActivity.getPackageName();

        public CarIconAdapter(int is_pack) {

            super(R.layout.sure_order_car_list_item, new ArrayList<>());
            this.softPackType = is_pack;
        }

        @Override
        public void convert(final BaseViewHolder baseViewHolder, final OrderInfo.ProductListBean bean) {


            if (bean.getProduct_type() == 1) {
                baseViewHolder.getView(R.id.free_time).setVisibility(View.VISIBLE);
                // With no soft name, the icon is the first character of soft_package_id drawn in a
                // white gradient, so the id must be non-empty or substring throws.
                if (StringUtils2.isEmpty(bean.getSoft_name())) {

                    String newPackageName = bean.getSoft_package_id().substring(0, 1);
                    baseViewHolder.setText(R.id.icon_name, SpannableStringUtil.getLinearGradientFontText(newPackageName, OrderDetailFragment.this.getColor(com.zenmeno.core.R.color.white), OrderDetailFragment.this.getColor(com.fenrerix.video.R.color.color_80ffffff)));
                    baseViewHolder.setVisible(R.id.icon_name, true);
                    baseViewHolder.setVisible(R.id.icon_img, false);
                } else {
                    // Ids starting with "RESET" use a bundled mipmap whose name is the lowercased
                    // id without "_sf". getIdentifier returns 0 when no drawable of that name
                    // exists.
                    if (bean.getSoft_package_id().startsWith("RESET")) {
                        baseViewHolder.setVisible(R.id.icon_name, false);
                        baseViewHolder.setVisible(R.id.icon_img, true);
                        String nameStr = bean.getSoft_package_id().toLowerCase();
                        nameStr = nameStr.replace("_sf", "");
                        baseViewHolder.setImageResource(R.id.icon_img, baseViewHolder.itemView.getContext().getResources().getIdentifier(
                                nameStr, "mipmap", packageName));
                    } else {
                        baseViewHolder.setVisible(R.id.icon_name, true);
                        baseViewHolder.setVisible(R.id.icon_img, false);
                        String newPackageName = bean.getSoft_name().substring(0, 1);
                        baseViewHolder.setText(R.id.icon_name, SpannableStringUtil.getLinearGradientFontText(newPackageName, OrderDetailFragment.this.getColor(com.zenmeno.core.R.color.white), OrderDetailFragment.this.getColor(com.fenrerix.video.R.color.color_80ffffff)));
                    }
                }
                SpannableStringUtil.setUpMoneyText((TextView) baseViewHolder.getView(R.id.price), bean.getPay_price());

            } else {
                baseViewHolder.getView(R.id.free_time).setVisibility(View.INVISIBLE);
                baseViewHolder.setVisible(R.id.icon_name, false);
                baseViewHolder.setGone(R.id.icon_img, true);

                SpannableStringUtil.setUpMoneyText((TextView) baseViewHolder.getView(R.id.price), bean.getPay_price());
                Glide.with(OrderDetailFragment.this).load(bean.getIcon_url()).into((ImageView) baseViewHolder.getView(R.id.icon_img));
            }

            if (StringUtils2.isEmpty(bean.getSoft_name())) {
                // The title falls back to the package id with the "_SF" suffix removed when the
                // product has no soft name.
                baseViewHolder.setText(R.id.name, bean.getSoft_package_id().replace("_SF", ""));
            } else {
                baseViewHolder.setText(R.id.name, bean.getSoft_name());
            }

            // This runs after the type-specific branches, so for every row free_time ends up gone
            // unless softPackType is 1, overriding the visibility set above. The selection box is
            // always hidden because the order is read-only here.
            baseViewHolder.setGone(R.id.free_time, softPackType != 1);
            baseViewHolder.setGone(R.id.seleteBox, true);

            // Only the last row clears the gone state of its "view" element; the other rows keep
            // the layout's default.
            if (getData().size() == baseViewHolder.getLayoutPosition() + 1) {
                baseViewHolder.setGone(R.id.view, false);
            }
        }
    }

    /**
     * These presenter callbacks do nothing here; the content comes from the static orderInfo that
     * initView reads.
     */
    @Override
    public void setOrderInfo(OrderInfo orderInfo) {

    }

    @Override
    public void setPayPalURL(String url) {

    }

    @Override
    public void setPayToken(PayInfo payInfo) {

    }

    @Override
    public void initView(View rootView) {
        // The header is hidden first so that bindOrderInfo can reveal it only for orders that need
        // an address. Points is made non-clickable because the order's points value is
        // display-only.
        totalTag.setVisibility(View.GONE);
        head.setVisibility(View.GONE);
        enter.setVisibility(View.GONE);
        setupRecyclerView(mRecyclerView);

        top.setVisibility(View.VISIBLE);
        orderLayout.setVisibility(View.VISIBLE);
        points.setClickable(false);

        // Freight and tax arrive as strings; empty values default to "0", and any non-numeric text
        // makes parseDouble throw.
        freightAmount = Double.parseDouble(StringUtils2.isEmpty(orderInfo.getFreight()) ? "0" : orderInfo.getFreight());
        taxAmount = Double.parseDouble(StringUtils2.isEmpty(orderInfo.getTax()) ? "0" : orderInfo.getTax());
        pointsUsed = orderInfo.getPay_jifen();

        bindOrderInfo();
        // The button is relabeled as the customer service contact; onClick opens the dialer rather
        // than paying.
        buyBtn.setText(getString(com.fenrerix.video.R.string.customer_online));
    }

    @Override
    public boolean usePermisson() {
        return true;
    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    public void loadAllError() {

    }

    /**
     * The free-shipping row, the express row and their two divider lines are always shown or
     * hidden together.
     */
    public void setShippingVisible(boolean isShow) {
        if (isShow) {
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
     * 购买成功的处理
     */
    public void handlePaySuccess() {
        // The button is disabled first so that it cannot be tapped again while local records are
        // updated and the screen closes.
        buyBtn.setEnabled(false);
        if (orderInfo.getProduct_list() != null) {
            for (int i = 0; i < orderInfo.getProduct_list().size(); i++) {
                OrderInfo.ProductListBean productInfo = orderInfo.getProduct_list().get(i);
                if (productInfo.getProduct_type() == 1) {
                    // Only type 1 products map to local software records. The lookup uses serialNo
                    // from initData and the package id without "_SF", and a missing record is
                    // skipped.
                    CarIcon soft = CarIconManager.getInstance(mActivity).queryCarIcon(serialNo, productInfo.getSoft_package_id().replace("_SF", ""));
                    if (soft != null) {
                        soft.setIsPurchased("1");
                        soft.setServerTime(TimeUtils.getCurTimeYMD());
                        // Purchase date is set to today and the free-use end date to one year
                        // later, both computed by TimeUtils.
                        soft.setFreeUseEndTime(TimeUtils.getTimeAddOneYear());
                        CarIconManager.getInstance(mActivity).updateCarIcon(soft);
                    }
                }
            }
        }

        // The preference flag and the CarSoftManager refresh ask other screens to reload their
        // software icons after this purchase.
        PreferenceHelper.getInstance(mActivity).putBoolean("IconNeedRefresh", true);

        CarSoftManager.getInstance().refresh(serialNo);
        hideCenterLoading();

        // Software detail and pay screens are removed from the activity stack, so finishing this
        // one does not return to them; the caller receives RESULT_OK.
        ActivityHandler.getInstance().removeActivity(SoftDetailActivity.class);
        ActivityHandler.getInstance().removeActivity(PayActivity.class);
        showSnackSuccessMessage(getString(com.fenrerix.video.R.string.pay_status_success));

        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The center loading dialog is hidden for every result, before the request code is
        // checked. Code 1000 takes no action, and 1001 counts as a purchase only when the result
        // is RESULT_OK.
        hideCenterLoading();
        switch (requestCode) {
            case 1000:

                break;
            case 1001: //购买成功
                if (Activity.RESULT_OK == resultCode) {
                    handlePaySuccess();

                }
                break;
        }

    }

    @OnClick({R.id.buy_btn})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.buy_btn:
                Intent intent = new Intent();
                // ACTION_DIAL only opens the dialer with the fixed tel: number filled in; it does
                // not place the call.
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + "5550100100"));
                getActivity().startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
