/*
 * Connects HisDecodingFragment's two view fields to views found by id under the given root view
 * and casts them to RecyclerView and TextView. unbind nulls those fields and drops the target,
 * which ties a binding to a single fragment lifetime.
 */
package com.evratix.thinksnsplus.modules.home.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrerix.video.R;

public class HisDecodingFragment_ViewBinding implements Unbinder {
    private HisDecodingFragment target;

    @UiThread
    public HisDecodingFragment_ViewBinding(HisDecodingFragment target, View source) {
        this.target = target;

        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleView'", RecyclerView.class);
        target.mTvEmptyView = Utils.findRequiredViewAsType(source, com.us.evtavo.R.id.tv_empty_view, "field 'mTvEmptyView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HisDecodingFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleView = null;
        target.mTvEmptyView = null;
    }
}
