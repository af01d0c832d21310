/*
 * Connects the fragment's list view and scan button by id and routes clicks on the scan and
 * confirm buttons to the fragment's onClick through DebouncingOnClickListener. The source view
 * must contain all three views. unbind undoes this once and throws if it is called again.
 */
package com.renvenix.diagnose.Activity.Bluetooth;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvenix.x431.diag.R;

import f.CallSuper;
import f.UiThread;

public class BluetoothTcarFragment_ViewBinding implements Unbinder {
    public BluetoothTcarFragment target;

    /**
     * Held only so unbind can clear the listeners; the fragment keeps no field for the confirm
     * button.
     */
    public View btnScanView;

    public View btnConfirmView;

    @UiThread
    public BluetoothTcarFragment_ViewBinding(final BluetoothTcarFragment target, View source) {
        this.target = target;

        View view;
        target.listview_show = Utils.findRequiredViewAsType(source, R.id.listview_show, "field 'listview_show'", ListView.class);
        view = Utils.findRequiredView(source, R.id.btn_scan, "field 'mBtnScan' and method 'onClick'");
        target.mBtnScan = Utils.castView(view, R.id.btn_scan, "field 'mBtnScan'", Button.class);
        btnScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BluetoothTcarFragment target = this.target;
        // A second call finds target already null and throws, so each binding is released exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listview_show = null;
        target.mBtnScan = null;

        // Clearing the listeners stops the buttons from calling into the fragment after unbinding.
        btnScanView.setOnClickListener(null);
        btnScanView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
