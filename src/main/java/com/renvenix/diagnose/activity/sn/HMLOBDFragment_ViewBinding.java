/*
 * Attaches one listener to each of the two package choice views, both forwarding to the fragment's
 * onViewClicked, and removes them on unbind. No fragment field is assigned, so the binding keeps
 * the two views itself in order to clear their listeners later.
 */
package com.renvenix.diagnose.activity.sn;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.evtavo.R;

public class HMLOBDFragment_ViewBinding implements Unbinder {
    public HMLOBDFragment target;

    public View obdView;
    public View hmlObdView;

    @UiThread
    public HMLOBDFragment_ViewBinding(final HMLOBDFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_obd, "method 'onViewClicked'");
        obdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hml_obd, "method 'onViewClicked'");
        hmlObdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // This checks and clears the field directly instead of using a local copy; a second call
        // still throws because target is already null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target = null;

        obdView.setOnClickListener(null);
        obdView = null;
        hmlObdView.setOnClickListener(null);
        hmlObdView = null;
    }
}
