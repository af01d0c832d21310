/*
 * Binds the fragment's views from its layout and wires its clicks. The constructor looks up each
 * id in the source view, fails if one is missing or of the wrong type, and stores it in the
 * matching fragment field. The tip view, the voltage tile and the flashlight icon get debounced
 * listeners that all forward to CarMainFragment.onClick, which switches on the view id.
 */
package com.evratix.thinksnsplus.modules.home.car;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.evtavo.R;
import com.evratix.baseproject.widget.CarMainValueView;
import com.evratix.baseproject.widget.DashboardViewNew;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class CarMainFragment_ViewBinding implements Unbinder {
    public CarMainFragment target;
    /**
     * Kept only so unbind can detach their listeners.
     */
    public View btTipsView;
    public View voltageView;
    public View flashlightView;

    @UiThread
    public CarMainFragment_ViewBinding(final CarMainFragment target, View source) {
        this.target = target;

        View view;
        target.mDashboardViewNew = Utils.findRequiredViewAsType(source, R.id.dash_board_view_new, "field 'mDashboardViewNew'", DashboardViewNew.class);
        view = Utils.findRequiredView(source, R.id.dash_board_view_bt_toast, "field 'mBtTips' and method 'onClick'");
        target.mBtTips = Utils.castView(view, R.id.dash_board_view_bt_toast, "field 'mBtTips'", TextView.class);
        this.btTipsView = view;
        // The debouncing listener drops extra clicks that arrive before the first has been
        // handled, then passes the clicked view on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mValueView1 shares the click handler; its id is the one onClick maps to
        // connectSavedDevice.
        view = Utils.findRequiredView(source, R.id.car_mainfragment_voltage, "field 'mValueView1' and method 'onClick'");
        target.mValueView1 = Utils.castView(view, R.id.car_mainfragment_voltage, "field 'mValueView1'", CarMainValueView.class);
        this.voltageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mValueView2 = Utils.findRequiredViewAsType(source, R.id.car_mainfragment_faultcode, "field 'mValueView2'", CarMainValueView.class);
        target.mValueView3 = Utils.findRequiredViewAsType(source, R.id.car_mainfragment_speed_ratio, "field 'mValueView3'", CarMainValueView.class);
        target.mValueView4 = Utils.findRequiredViewAsType(source, R.id.car_mainfragment_consultion, "field 'mValueView4'", CarMainValueView.class);
        view = Utils.findRequiredView(source, R.id.iv_flashlight, "field 'ivFlashlight' and method 'onClick'");
        target.ivFlashlight = Utils.castView(view, R.id.iv_flashlight, "field 'ivFlashlight'", ImageView.class);
        this.flashlightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.overscroll = Utils.findRequiredViewAsType(source, com.zenmeno.core.R.id.overscroll, "field 'overscroll'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarMainFragment target = this.target;
        // A second call throws, since target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Afterwards the fragment's view fields are null; the Bluetooth receiver's null checks on
        // mBtTips rely on this.
        target.mDashboardViewNew = null;
        target.mBtTips = null;
        target.mValueView1 = null;
        target.mValueView2 = null;
        target.mValueView3 = null;
        target.mValueView4 = null;
        target.ivFlashlight = null;
        target.overscroll = null;
        // Listeners are removed before the held views are dropped, so the views no longer
        // reference the fragment.
        this.btTipsView.setOnClickListener(null);
        this.btTipsView = null;
        this.voltageView.setOnClickListener(null);

        this.voltageView = null;
        this.flashlightView.setOnClickListener(null);

        this.flashlightView = null;

    }
}
