/*
 * Sets ShopAddressFragment's singleRecycler to the single_recycler view under the given root,
 * throwing if that view is missing or is not a RecyclerView. unbind nulls the field, and a second
 * unbind throws IllegalStateException because the first one clears target.
 */
package com.renvenix.diagnose.activity.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.us.evtavo.R;

import annotation.CallSuper;
import annotation.UiThread;

public class ShopAddressFragment_ViewBinding implements Unbinder {
    public ShopAddressFragment target;

    @UiThread
    public ShopAddressFragment_ViewBinding(ShopAddressFragment target, View source) {
        this.target = target;
        target.singleRecycler = Utils.findRequiredViewAsType(source, R.id.single_recycler, "field 'singleRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopAddressFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.singleRecycler = null;
    }
}
