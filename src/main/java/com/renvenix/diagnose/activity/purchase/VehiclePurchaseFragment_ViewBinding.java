/*
 * Binds the views of a VehiclePurchaseFragment layout to the fragment's fields and routes clicks
 * on the purchase button and the integral image to the fragment's onClick. The constructor runs on
 * the UI thread with the fragment's root view, and unbind later nulls every field it set. The two
 * clickable views are also kept here so unbind can detach their listeners. Unbind works only once:
 * a second call throws.
 */
package com.renvenix.diagnose.activity.purchase;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.evtavo.R;

public class VehiclePurchaseFragment_ViewBinding implements Unbinder {
    /**
     * The integral image is bound only for clicks, with no field on the fragment, so this
     * reference exists only to clear its listener in unbind.
     */
    private View integralView;
    /**
     * Non-null from construction until unbind; unbind sets it to null, which is how a repeated
     * unbind is detected.
     */
    private VehiclePurchaseFragment target;
    private View purchaseOkView;

    @UiThread
    public VehiclePurchaseFragment_ViewBinding(final VehiclePurchaseFragment target, View source) {
        this.target = target;
        // Each lookup fails with an error naming the quoted field if the id is absent from source
        // or the view is not of the given class, so a layout change surfaces at bind time.
        target.vehiclePurchasePrice = Utils.findRequiredViewAsType(source, R.id.vehicle_purchase_price, "field 'vehiclePurchasePrice'", TextView.class);
        target.vehiclePurchaseTax = Utils.findRequiredViewAsType(source, R.id.vehicle_purchase_tax, "field 'vehiclePurchaseTax'", TextView.class);
        target.vehiclePurchaseFreight = Utils.findRequiredViewAsType(source, R.id.vehicle_purchase_freight, "field 'vehiclePurchaseFreight'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.vehiclePurchaseIntegral = Utils.findRequiredViewAsType(source, R.id.vehicle_purchase_integral, "field 'vehiclePurchaseIntegral'", TextView.class);
        target.vehiclePurchaseTotal = Utils.findRequiredViewAsType(source, R.id.vehicle_purchase_total, "field 'vehiclePurchaseTotal'", TextView.class);
        target.tv_bottom_price = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tv_bottom_price'", TextView.class);
        target.tvCarVin = Utils.findRequiredViewAsType(source, R.id.tv_car_vin, "field 'tvCarVin'", TextView.class);
        target.tvCarMake = Utils.findRequiredViewAsType(source, R.id.tv_car_make, "field 'tvCarMake'", TextView.class);
        target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
        target.tvCarYear = Utils.findRequiredViewAsType(source, R.id.tv_car_year, "field 'tvCarYear'", TextView.class);
        target.tvSerialNo = Utils.findRequiredViewAsType(source, R.id.tv_serialNo, "field 'tvSerialNo'", TextView.class);
        // Found and cast in two steps because the same view is both the fragment's mTvPurchase
        // field and the click target kept in purchaseOkView.
        View view = Utils.findRequiredView(source, R.id.vehicle_purchase_ok, "field 'mTvPurchase' and method 'onClick'");
        target.mTvPurchase = Utils.castView(view, R.id.vehicle_purchase_ok, "field 'mTvPurchase'", TextView.class);
        this.purchaseOkView = view;
        // The debouncing listener drops further clicks until the pending one is handled, so a
        // quick double tap on purchase reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                // The clicked view is passed on, so the fragment's single onClick must tell the
                // purchase button and the integral image apart by the view's id.
                target.onClick(p0);
            }
        });
        target.mPayView = Utils.findRequiredViewAsType(source, R.id.vehicle_purchase_list, "field 'mPayView'", LinearLayout.class);
        target.originalPriceTag = Utils.findRequiredViewAsType(source, R.id.original_price_tag, "field 'originalPriceTag'", TextView.class);
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
        target.mCheckPoint = Utils.findRequiredViewAsType(source, R.id.check_point, "field 'mCheckPoint'", CheckBox.class);
        target.mIvOrderIcon = Utils.findRequiredViewAsType(source, R.id.iv_order_icon, "field 'mIvOrderIcon'", ImageView.class);
        target.mOrderDetailTypeName = Utils.findRequiredViewAsType(source, R.id.order_detail_type_name, "field 'mOrderDetailTypeName'", TextView.class);
        target.mVehiclePurchaseFullSystemMessage = Utils.findRequiredViewAsType(source, R.id.vehicle_purchase_full_system_message, "field 'mVehiclePurchaseFullSystemMessage'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.iv_integral, "method 'onClick'");
        this.integralView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is nulled, so the fields below can
        // still be cleared through it.
        VehiclePurchaseFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.vehiclePurchasePrice = null;
        target.vehiclePurchaseTax = null;
        target.vehiclePurchaseFreight = null;
        target.tvPrice = null;
        target.vehiclePurchaseIntegral = null;
        target.vehiclePurchaseTotal = null;
        target.tv_bottom_price = null;
        target.tvCarVin = null;
        target.tvCarMake = null;
        target.tvCarModel = null;
        target.tvCarYear = null;
        target.tvSerialNo = null;
        target.mTvPurchase = null;
        target.mPayView = null;
        target.originalPriceTag = null;
        target.tvOriginalPrice = null;
        target.mCheckPoint = null;
        target.mIvOrderIcon = null;
        target.mOrderDetailTypeName = null;
        target.mVehiclePurchaseFullSystemMessage = null;
        // The anonymous listeners capture the fragment, so removing them stops these views from
        // keeping it reachable after unbind.
        this.purchaseOkView.setOnClickListener(null);
        this.purchaseOkView = null;
        this.integralView.setOnClickListener(null);
        this.integralView = null;
    }
}
