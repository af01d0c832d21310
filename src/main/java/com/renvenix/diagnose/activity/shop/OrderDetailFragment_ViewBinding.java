/*
 * Binds the order-detail screen's views to an OrderDetailFragment. The constructor looks up each
 * required view under source, casts it, and stores it directly into the fragment's fields. Only
 * the buy button gets a click listener, which forwards to the fragment's onClick. unbind reverses
 * this by nulling every field the constructor set and detaching that listener. Between the two
 * calls the binding holds the fragment in target and the button in buyBtnView, and unbind may
 * succeed only once.
 */
package com.renvenix.diagnose.activity.shop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.evtavo.R;

/**
 * Implementing Unbinder lets a caller release these bindings through that interface alone, without
 * knowing this class.
 */
public class OrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its already-cleared marker.
   */
  private OrderDetailFragment target;

  /**
   * Kept apart from target.buyBtn because unbind nulls the fragment's field before it removes the
   * listener through this reference.
   */
  private View buyBtnView;

  /**
   * Every lookup below throws IllegalStateException, quoting its message string, if the id is
   * absent from source or the view has the wrong type. A layout missing any of these ids therefore
   * fails here rather than later.
   */
  @UiThread
  public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
    this.target = target;

    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.enter = Utils.findRequiredViewAsType(source, R.id.enter, "field 'enter'", ImageView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", LinearLayout.class);
    // This id is resolved from a different R class than most lookups. The quoted string serves
    // only the error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.fenrerix.video.R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.origText = Utils.findRequiredViewAsType(source, R.id.orig_text, "field 'origText'", TextView.class);
    target.taxText = Utils.findRequiredViewAsType(source, R.id.tax_text, "field 'taxText'", TextView.class);
    target.freightText = Utils.findRequiredViewAsType(source, R.id.freight_text, "field 'freightText'", TextView.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", CheckBox.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.origPrice = Utils.findRequiredViewAsType(source, R.id.orig_price, "field 'origPrice'", TextView.class);
    target.taxPrice = Utils.findRequiredViewAsType(source, R.id.tax_price, "field 'taxPrice'", TextView.class);
    target.point_price = Utils.findRequiredViewAsType(source, R.id.point_price, "field 'point_price'", TextView.class);
    target.freightPrice = Utils.findRequiredViewAsType(source, R.id.freight_price, "field 'freightPrice'", TextView.class);
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'totalLayout'", ConstraintLayout.class);
    // The button is fetched once as a plain View, so the same instance serves as the typed field,
    // the listener host and buyBtnView.
    View view = Utils.findRequiredView(source, R.id.buy_btn, "field 'buyBtn' and method 'onClick'");
    target.buyBtn = Utils.castView(view, R.id.buy_btn, "field 'buyBtn'", AppCompatButton.class);
    buyBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the current click is handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The fragment's onClick receives the clicked view and must identify the source from it.
        target.onClick(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    // An untyped lookup, so viewline1 is held as a plain View and no cast can fail.
    target.viewline1 = Utils.findRequiredView(source, R.id.viewline1, "field 'viewline1'");
    target.freeBox = Utils.findRequiredViewAsType(source, R.id.freeBox, "field 'freeBox'", CheckBox.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.freeLayout = Utils.findRequiredViewAsType(source, R.id.free_layout, "field 'freeLayout'", RelativeLayout.class);
    target.viewline2 = Utils.findRequiredView(source, R.id.viewline2, "field 'viewline2'");
    target.expressBox = Utils.findRequiredViewAsType(source, R.id.expressBox, "field 'expressBox'", CheckBox.class);
    target.text = Utils.findRequiredViewAsType(source, butterknife.R.id.text, "field 'text'", TextView.class);
    target.expressLayout = Utils.findRequiredViewAsType(source, R.id.express_layout, "field 'expressLayout'", RelativeLayout.class);
    target.ivOrderState = Utils.findRequiredViewAsType(source, R.id.iv_order_state, "field 'ivOrderState'", ImageView.class);
    target.tvOrderStateText = Utils.findRequiredViewAsType(source, R.id.tv_order_state_text, "field 'tvOrderStateText'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, com.lxj.xpopup.R.id.top, "field 'top'", RelativeLayout.class);
    target.tvSerialNo = Utils.findRequiredViewAsType(source, R.id.tv_serialNo, "field 'tvSerialNo'", TextView.class);
    target.tvOrderNoTag = Utils.findRequiredViewAsType(source, R.id.tv_order_no_tag, "field 'tvOrderNoTag'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderTimeTag = Utils.findRequiredViewAsType(source, R.id.tv_order_time_tag, "field 'tvOrderTimeTag'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvPaytypeTag = Utils.findRequiredViewAsType(source, R.id.tv_paytype_tag, "field 'tvPaytypeTag'", TextView.class);
    target.tvPaytype = Utils.findRequiredViewAsType(source, R.id.tv_paytype, "field 'tvPaytype'", TextView.class);
    target.tvPayTimeTag = Utils.findRequiredViewAsType(source, R.id.tv_pay_time_tag, "field 'tvPayTimeTag'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.orderLayout = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'orderLayout'", RelativeLayout.class);
    target.totalTag = Utils.findRequiredViewAsType(source, R.id.total_tag, "field 'totalTag'", TextView.class);
    target.vehiclePurchaseTotal = Utils.findRequiredViewAsType(source, R.id.vehicle_purchase_total, "field 'vehiclePurchaseTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above also trips on any later call.
    this.target = null;

    // Nulling each reference lets the views be collected even while the fragment object is still
    // reachable.
    target.address = null;
    target.enter = null;
    target.head = null;
    target.mRecyclerView = null;
    target.priceText = null;
    target.origText = null;
    target.taxText = null;
    target.freightText = null;
    target.points = null;
    target.price = null;
    target.origPrice = null;
    target.taxPrice = null;
    target.point_price = null;
    target.freightPrice = null;
    target.totalLayout = null;
    target.buyBtn = null;
    target.bottomLayout = null;
    target.viewline1 = null;
    target.freeBox = null;
    target.text1 = null;
    target.freeLayout = null;
    target.viewline2 = null;
    target.expressBox = null;
    target.text = null;
    target.expressLayout = null;
    target.ivOrderState = null;
    target.tvOrderStateText = null;
    target.top = null;
    target.tvSerialNo = null;
    target.tvOrderNoTag = null;
    target.tvOrderNo = null;
    target.tvOrderTimeTag = null;
    target.tvOrderTime = null;
    target.tvPaytypeTag = null;
    target.tvPaytype = null;
    target.tvPayTimeTag = null;
    target.tvPayTime = null;
    target.orderLayout = null;
    target.totalTag = null;
    target.vehiclePurchaseTotal = null;

    // The listener captures target, so removing it keeps the button from holding the fragment.
    buyBtnView.setOnClickListener(null);
    buyBtnView = null;
  }
}
