/*
 * Sets three view fields of ShopListSelectSoftFragment from the given root, throwing if an id is
 * missing or has the wrong type. The recycler id comes from com.zenmeno.core.R and the two text
 * views from the app's R. No click listeners are attached, so unbind only nulls the fields.
 */
package com.renvenix.diagnose.activity.shop;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.core.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ShopListSelectSoftFragment_ViewBinding implements Unbinder {
    public ShopListSelectSoftFragment target;

    @UiThread
    public ShopListSelectSoftFragment_ViewBinding(ShopListSelectSoftFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.selectCountView = Utils.findRequiredViewAsType(source, com.us.evtavo.R.id.tv_select_count, "field 'tvSelect'", TextView.class);
        target.freeObtainButton = Utils.findRequiredViewAsType(source, com.us.evtavo.R.id.btn_free_obtain, "field 'btnFree'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopListSelectSoftFragment target = this.target;
        // Clearing target first is what makes a second unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.selectCountView = null;
        target.freeObtainButton = null;
    }
}
