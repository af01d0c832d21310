/*
 * Binds ResetFragment's recycler view and swipe refresh layout from the inflated view, and sets
 * both fields back to null on unbind.
 */
package com.renvenix.diagnose.activity.maintanance;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.evratix.thinksnsplus.widget.CusSwipeRefreshLayout;
import com.fenrerix.video.R;

public class ResetFragment_ViewBinding implements Unbinder {
    private ResetFragment target;

    @UiThread
    public ResetFragment_ViewBinding(ResetFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type; the
        // quoted string names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, com.us.evtavo.R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", CusSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetFragment target = this.target;
        // The target is cleared on the first unbind, so a second call throws instead of running
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
