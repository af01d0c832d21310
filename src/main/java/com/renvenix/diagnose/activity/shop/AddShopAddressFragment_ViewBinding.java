/*
 * Connects AddShopAddressFragment's annotated fields to views in the inflated layout. The
 * constructor finds each view by id in source, casts it and assigns it to the target. It also
 * routes clicks on the country and state containers to target.onClick through debouncing
 * listeners. unbind reverses all of this by clearing the fields and detaching the listeners. A
 * second call to unbind throws IllegalStateException.
 */
package com.renvenix.diagnose.activity.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.evtavo.R;
import com.evratix.baseproject.widget.edittext.DeleteEditText;

import f.CallSuper;
import f.UiThread;

public class AddShopAddressFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. Setting it to null is how a repeated unbind is detected.
   */
  public AddShopAddressFragment target;

  /**
   * The container views are kept here so that unbind can remove their click listeners.
   */
  public View countryContainerView;

  public View stateContainerView;

  @UiThread
  public AddShopAddressFragment_ViewBinding(final AddShopAddressFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the id is missing from the
    // layout or has another type.
    target.fistName = Utils.findRequiredViewAsType(source, R.id.fist_name, "field 'fistName'", DeleteEditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastName'", DeleteEditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", DeleteEditText.class);
    target.zip = Utils.findRequiredViewAsType(source, R.id.zip, "field 'zip'", DeleteEditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", DeleteEditText.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", TextView.class);
    // The description names both the field and the method, because this one lookup serves the
    // field binding and the click binding.
    view = Utils.findRequiredView(source, R.id.country_container, "field 'countryContainer' and method 'onClick'");
    target.countryContainer = Utils.castView(view, R.id.country_container, "field 'countryContainer'", LinearLayout.class);
    countryContainerView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach target.onClick,
    // so a picker is not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.stateRegion = Utils.findRequiredViewAsType(source, R.id.state_region, "field 'stateRegion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.state_container, "field 'stateContainer' and method 'onClick'");
    target.stateContainer = Utils.castView(view, R.id.state_container, "field 'stateContainer'", LinearLayout.class);
    stateContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", DeleteEditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", DeleteEditText.class);
    target.address2 = Utils.findRequiredViewAsType(source, R.id.address2, "field 'address2'", DeleteEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddShopAddressFragment target = this.target;
    // unbind is allowed only once. A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fistName = null;
    target.lastName = null;
    target.phone = null;
    target.zip = null;
    target.email = null;
    target.country = null;
    target.countryContainer = null;
    target.stateRegion = null;
    target.stateContainer = null;
    target.city = null;
    target.address = null;
    target.address2 = null;

    // Detaching the listeners stops the container views from keeping a reference to the fragment
    // after unbind.
    countryContainerView.setOnClickListener(null);
    countryContainerView = null;
    stateContainerView.setOnClickListener(null);
    stateContainerView = null;
  }
}
