/*
 * Binds the payment screen's views to a PayFragment. The constructor looks up each required view
 * under source, casts it, and assigns it into the fragment's fields. Seven views route clicks to
 * the fragment's single onClick: the address, the points box, the buy button, and the free and
 * express boxes with their rows. Each of those seven is also kept in a field of its own, so unbind
 * can detach its listener after nulling the fragment's fields. unbind succeeds once; a second call
 * throws.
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

public class PayFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as already cleared.
   */
  private PayFragment target;

  /**
   * The seven view fields from here down exist only so unbind can remove each listener, because
   * the matching fragment fields are already nulled by then.
   */
  private View addressView;

  private View pointsView;

  private View buyBtnView;

  private View freeBoxView;

  private View freeLayoutView;

  private View expressBoxView;

  private View expressLayoutView;

  /**
   * Any lookup throws IllegalStateException, quoting its message string, if the id is missing from
   * source or the view has another type, so the layout must contain all of these ids.
   */
  @UiThread
  public PayFragment_ViewBinding(final PayFragment target, View source) {
    this.target = target;

    // The local view is reused for every clickable lookup below. Each result is copied into its
    // own field before the next lookup overwrites it.
    View view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'onClick'");
    target.address = Utils.castView(view, R.id.address, "field 'address'", TextView.class);
    addressView = view;
    // The listener drops further clicks until the main thread re-enables it after the current one
    // is handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.enter = Utils.findRequiredViewAsType(source, R.id.enter, "field 'enter'", ImageView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", LinearLayout.class);
    // This id is resolved from a different R class than the neighbouring lookups.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.fenrerix.video.R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.origText = Utils.findRequiredViewAsType(source, R.id.orig_text, "field 'origText'", TextView.class);
    target.taxText = Utils.findRequiredViewAsType(source, R.id.tax_text, "field 'taxText'", TextView.class);
    target.freightText = Utils.findRequiredViewAsType(source, R.id.freight_text, "field 'freightText'", TextView.class);
    // On a CheckBox the click listener runs after the box has toggled, so onClick sees the new
    // checked state. A click the listener ignores still toggles the box.
    view = Utils.findRequiredView(source, R.id.points, "field 'points' and method 'onClick'");
    target.points = Utils.castView(view, R.id.points, "field 'points'", CheckBox.class);
    pointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.origPrice = Utils.findRequiredViewAsType(source, R.id.orig_price, "field 'origPrice'", TextView.class);
    target.taxPrice = Utils.findRequiredViewAsType(source, R.id.tax_price, "field 'taxPrice'", TextView.class);
    target.point_price = Utils.findRequiredViewAsType(source, R.id.point_price, "field 'point_price'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvBtmDiscount = Utils.findRequiredViewAsType(source, R.id.tv_btm_discount, "field 'tvBtmDiscount'", TextView.class);
    target.freightPrice = Utils.findRequiredViewAsType(source, R.id.freight_price, "field 'freightPrice'", TextView.class);
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'totalLayout'", ConstraintLayout.class);
    // The buy button shares the same onClick as the options above, so the fragment must tell the
    // clicked view apart from the argument.
    view = Utils.findRequiredView(source, R.id.buy_btn, "field 'buyBtn' and method 'onClick'");
    target.buyBtn = Utils.castView(view, R.id.buy_btn, "field 'buyBtn'", AppCompatButton.class);
    buyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBtmTotal = Utils.findRequiredViewAsType(source, R.id.tv_btm_total, "field 'tvBtmTotal'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // Here bottomLayout is cast to LinearLayout, so the layout's view with this id must be one, or
    // the lookup throws.
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    // An untyped lookup, so no cast can fail for viewline1.
    target.viewline1 = Utils.findRequiredView(source, R.id.viewline1, "field 'viewline1'");
    // The free box and its surrounding row each get their own listener, so a tap on either one
    // reaches onClick with a different view.
    view = Utils.findRequiredView(source, R.id.freeBox, "field 'freeBox' and method 'onClick'");
    target.freeBox = Utils.castView(view, R.id.freeBox, "field 'freeBox'", CheckBox.class);
    freeBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.free_layout, "field 'freeLayout' and method 'onClick'");
    target.freeLayout = Utils.castView(view, R.id.free_layout, "field 'freeLayout'", RelativeLayout.class);
    freeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewline2 = Utils.findRequiredView(source, R.id.viewline2, "field 'viewline2'");
    view = Utils.findRequiredView(source, R.id.expressBox, "field 'expressBox' and method 'onClick'");
    target.expressBox = Utils.castView(view, R.id.expressBox, "field 'expressBox'", CheckBox.class);
    expressBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text id comes from the butterknife R class, not the app's.
    target.text = Utils.findRequiredViewAsType(source, butterknife.R.id.text, "field 'text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.express_layout, "field 'expressLayout' and method 'onClick'");
    target.expressLayout = Utils.castView(view, R.id.express_layout, "field 'expressLayout'", RelativeLayout.class);
    expressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSerial = Utils.findRequiredViewAsType(source, R.id.tv_serial, "field 'tvSerial'", TextView.class);
    target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling so any later call hits the guard above.
    this.target = null;

    // Nulling each view reference lets the views be collected even while the fragment object stays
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
    target.tvDiscount = null;
    target.tvBtmDiscount = null;
    target.freightPrice = null;
    target.totalLayout = null;
    target.buyBtn = null;
    target.tvBtmTotal = null;
    target.tvTotal = null;
    target.bottomLayout = null;
    target.viewline1 = null;
    target.freeBox = null;
    target.text1 = null;
    target.freeLayout = null;
    target.viewline2 = null;
    target.expressBox = null;
    target.text = null;
    target.expressLayout = null;
    target.tvSerial = null;
    target.tvValidity = null;

    // Each listener captures target, so all seven are removed to keep the views from holding the
    // fragment.
    addressView.setOnClickListener(null);
    addressView = null;
    pointsView.setOnClickListener(null);
    pointsView = null;
    buyBtnView.setOnClickListener(null);
    buyBtnView = null;
    freeBoxView.setOnClickListener(null);
    freeBoxView = null;
    freeLayoutView.setOnClickListener(null);
    freeLayoutView = null;
    expressBoxView.setOnClickListener(null);
    expressBoxView = null;
    expressLayoutView.setOnClickListener(null);
    expressLayoutView = null;
  }
}
