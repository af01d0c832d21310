/*
 * Connects ShopCartFragment's view fields to views in its inflated layout and routes taps on five
 * of them to the fragment's single onClick. The constructor looks up each id under source and
 * casts the view to the field's type. For clickable views it also keeps the view in a field of
 * this class, so unbind can detach the listener after the fragment's own fields are cleared.
 * unbind may run only once.
 */
package com.renvenix.diagnose.activity.shop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.core.R;
import com.evratix.thinksnsplus.widget.SlideRecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ShopCartFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings are already gone.
     */
    public ShopCartFragment target;

    /**
     * These hold the five clickable views only so unbind can remove their listeners.
     */
    public View seleteBoxView;
    public View seleteTextView;
    public View fastBuyView;
    public View tvEditView;
    public View backBtnView;

    @UiThread
    public ShopCartFragment_ViewBinding(final ShopCartFragment target, View source) {
        this.target = target;

        // recyclerView and toolbar_layout come from com.zenmeno.core.R and the rest from the app's
        // R. Every id must exist in the inflated layout, or binding throws with the given field
        // description.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SlideRecyclerView.class);
        View view;
        // Lookup and cast are split because the same view is both stored in a field and given a
        // listener; the description string names both uses for the error thrown when the id is
        // missing.
        view = Utils.findRequiredView(source, com.us.evtavo.R.id.seleteBox, "field 'seleteBox' and method 'onClick'");
        target.seleteBox = Utils.castView(view, com.us.evtavo.R.id.seleteBox, "field 'seleteBox'", CheckBox.class);
        seleteBoxView = view;
        // A DebouncingOnClickListener ignores a tap that arrives while an earlier debounced click
        // is still pending, so quick repeated taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each of the five listeners calls the same target.onClick, so only the view
                // passed in tells which one was tapped.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.us.evtavo.R.id.selete_text, "field 'selete' and method 'onClick'");
        target.selete_text = Utils.castView(view, com.us.evtavo.R.id.selete_text, "field 'selete'", TextView.class);
        seleteTextView = view;
        seleteTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.us.evtavo.R.id.fast_buy, "field 'fastBuy' and method 'onClick'");
        target.fast_buy = Utils.castView(view, com.us.evtavo.R.id.fast_buy, "field 'fastBuy'", TextView.class);
        fastBuyView = view;
        fastBuyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler are looked up and cast in one call.
        target.priceSum = Utils.findRequiredViewAsType(source, com.us.evtavo.R.id.priceSum, "field 'priceSum'", TextView.class);
        target.buy_layout = Utils.findRequiredViewAsType(source, com.us.evtavo.R.id.buy_layout, "field 'buyLayout'", RelativeLayout.class);
        target.no_data = Utils.findRequiredViewAsType(source, com.us.evtavo.R.id.no_data, "field 'noData'", TextView.class);
        // This id comes from com.zenmeno.core.R, like recyclerView above.
        target.toolbar_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, com.us.evtavo.R.id.tv_edit, "field 'mTvEdit' and method 'onClick'");
        target.tv_edit = Utils.castView(view, com.us.evtavo.R.id.tv_edit, "field 'mTvEdit'", TextView.class);
        tvEditView = view;
        tvEditView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.us.evtavo.R.id.ibtn_toolbar_left, "field 'mBackBtn' and method 'onClick'");
        target.ibtn_toolbar_left = Utils.castView(view, com.us.evtavo.R.id.ibtn_toolbar_left, "field 'mBackBtn'", ImageButton.class);
        backBtnView = view;
        backBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopCartFragment target = this.target;
        // Clearing target first is what makes a second unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.seleteBox = null;
        target.selete_text = null;
        target.fast_buy = null;
        target.priceSum = null;
        target.buy_layout = null;
        target.no_data = null;
        target.toolbar_layout = null;
        target.tv_edit = null;
        target.ibtn_toolbar_left = null;

        // Listeners are removed through this class's own view fields because the fragment's
        // matching fields were nulled just above.
        seleteBoxView.setOnClickListener(null);
        seleteBoxView = null;
        seleteTextView.setOnClickListener(null);
        seleteTextView = null;
        fastBuyView.setOnClickListener(null);
        fastBuyView = null;
        tvEditView.setOnClickListener(null);
        tvEditView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
