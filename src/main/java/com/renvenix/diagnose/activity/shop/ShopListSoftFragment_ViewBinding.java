/*
 * Binds the RecyclerView with id recyclerView from the fragment's layout into the fragment's
 * shopListController field. On unbind it clears that field, so the fragment stops holding the
 * view.
 */
package com.renvenix.diagnose.activity.shop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.core.R;

public class ShopListSoftFragment_ViewBinding implements Unbinder {
    public ShopListSoftFragment target;

    @UiThread
    public ShopListSoftFragment_ViewBinding(ShopListSoftFragment target, View source) {
        this.target = target;

        target.shopListController = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        ShopListSoftFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shopListController = null;
    }
}
