/*
 * Looks up the views of the order detail screen inside a given root view and stores each one in
 * the matching field of MyOrderDetailFragment, following ButterKnife's Unbinder pattern. The
 * constructor does every lookup at once. It also sends taps on two views to the fragment's
 * onViewClicked through debouncing listeners. unbind later detaches those listeners and nulls each
 * field, so the fragment stops holding the views. It may run only once after construction.
 */
package com.evratix.thinksnsplus.modules.home.mine.order.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.evtavo.R;

public class MyOrderDetailFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields get filled. unbind sets it to null, which is how a second unbind call
     * is detected.
     */
    private MyOrderDetailFragment target;
    /**
     * Kept only so unbind can remove the click listener set on the vehicle_purchase_ok view.
     */
    private View vehiclePurchaseOkView;
    /**
     * The iv_integral view has no field on the fragment, so this reference is the only way unbind
     * can reach it to detach its listener.
     */
    private View integralView;

    /**
     * Must run on the UI thread with a source view that contains every id below. A missing id, or
     * a view of another type, makes the lookup throw, and the quoted field text ends up in that
     * error message.
     */
    @UiThread
    public MyOrderDetailFragment_ViewBinding(final MyOrderDetailFragment target, View source) {
        this.target = target;

        target.ivOrderIcon = Utils.findRequiredViewAsType(source, R.id.iv_order_icon, "field 'ivOrderIcon'"
                , ImageView.class);
        target.tvCarVin = Utils.findRequiredViewAsType(source, R.id.tv_car_vin, "field 'tvCarVin'", TextView.class);
        target.tvCarMake = Utils.findRequiredViewAsType(source, R.id.tv_car_make, "field 'tvCarMake'", TextView.class);
        target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
        target.tvCarYear = Utils.findRequiredViewAsType(source, R.id.tv_car_year, "field 'tvCarYear'", TextView.class);
        target.tvSerialNo = Utils.findRequiredViewAsType(source, R.id.tv_serialNo, "field 'tvSerialNo'", TextView.class);
        target.tvProductDate = Utils.findRequiredViewAsType(source, R.id.tv_product_date, "field 'tvProductDate'", TextView.class);
        target.vehiclePurchasePrice = Utils.findRequiredViewAsType(source, R.id.vehicle_purchase_price, "field 'vehiclePurchasePrice'", TextView.class);
        target.vehiclePurchaseTax = Utils.findRequiredViewAsType(source, R.id.vehicle_purchase_tax, "field 'vehiclePurchaseTax'", TextView.class);
        target.vehiclePurchaseFreight = Utils.findRequiredViewAsType(source, R.id.vehicle_purchase_freight, "field 'vehiclePurchaseFreight'", TextView.class);
        target.vehiclePurchaseIntegral = Utils.findRequiredViewAsType(source, R.id.vehicle_purchase_integral, "field 'vehiclePurchaseIntegral'", TextView.class);
        target.vehiclePurchaseTotal = Utils.findRequiredViewAsType(source, R.id.vehicle_purchase_total, "field 'vehiclePurchaseTotal'", TextView.class);
        target.tv_bottom_price = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tv_bottom_price'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.rl_bottom_pay = Utils.findRequiredViewAsType(source, R.id.rl_bottom_pay, "field 'rl_bottom_pay'", RelativeLayout.class);
        View view;
        // The raw view is fetched first because it serves both as a typed field and as a click
        // target. castView then checks that it really is a TextView.
        view = Utils.findRequiredView(source, R.id.vehicle_purchase_ok, "field 'vehiclePurchaseOk' and method 'onViewClicked'");
        target.vehiclePurchaseOk = Utils.castView(view, R.id.vehicle_purchase_ok, "field 'vehiclePurchaseOk'", TextView.class);
        vehiclePurchaseOkView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid
        // double tap on this view reaches the fragment only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners call the same onViewClicked with the tapped view. That method
                // therefore receives either the vehicle_purchase_ok view or the iv_integral view
                // and has to branch on which one it got.
                target.onViewClicked(p0);
            }
        });
        target.ivOrderState = Utils.findRequiredViewAsType(source, R.id.iv_order_state, "field 'ivOrderState'", ImageView.class);
        target.tvOrderStateText = Utils.findRequiredViewAsType(source, R.id.tv_order_state_text, "field 'tvOrderStateText'", TextView.class);
        target.originalPriceTag = Utils.findRequiredViewAsType(source, R.id.original_price_tag, "field 'originalPriceTag'",
                TextView.class);
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'",
                TextView.class);
        target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.order_detail_type_name,
                "field 'mTvProductName'", TextView.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.vehicle_purchase_full_system_message,
                "field 'mTvTips'",
                TextView.class);
        target.mRlVin = Utils.findRequiredViewAsType(source, R.id.rl_vin, "field 'mRlVin'",
                RelativeLayout.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'",
                TextView.class);
        target.tvPaytype = Utils.findRequiredViewAsType(source, R.id.tv_paytype,
                "field 'tvPaytype'", TextView.class);
        ///添加积分入口
        integralView = Utils.findRequiredView(source, R.id.iv_integral, "method 'onViewClicked'");
        // This view is bound only for clicks and gets no fragment field, which is why it is stored
        // on the binding itself.
        integralView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderDetailFragment target = this.target;
        // Copying target to a local and clearing the field right after makes a second unbind throw
        // IllegalStateException instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivOrderIcon = null;
        target.tvCarVin = null;
        target.tvCarMake = null;
        target.tvCarModel = null;
        target.tvCarYear = null;
        target.tvSerialNo = null;
        target.tvProductDate = null;
        target.vehiclePurchasePrice = null;
        target.vehiclePurchaseTax = null;
        target.vehiclePurchaseFreight = null;
        target.vehiclePurchaseIntegral = null;
        target.vehiclePurchaseTotal = null;
        target.tv_bottom_price = null;
        target.tvOrderNo = null;
        target.tvOrderTime = null;
        target.rl_bottom_pay = null;
        target.vehiclePurchaseOk = null;
        target.ivOrderState = null;
        target.tvOrderStateText = null;
        target.originalPriceTag = null;
        target.tvOriginalPrice = null;
        target.mTvProductName = null;
        target.mTvTips = null;
        target.mRlVin = null;
        target.tvPayTime = null;
        target.tvPaytype = null;

        // The listeners capture the fragment, so removing them keeps the views from calling into
        // it after unbind.
        vehiclePurchaseOkView.setOnClickListener(null);
        vehiclePurchaseOkView = null;
        integralView.setOnClickListener(null);
        integralView = null;
    }
}
