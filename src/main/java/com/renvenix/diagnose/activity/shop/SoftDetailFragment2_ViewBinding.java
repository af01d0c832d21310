/*
 * Connects SoftDetailFragment2 to its layout. Each of 27 views is found by id and stored in a
 * fragment field, and seven views get a click listener that forwards the clicked view to the
 * fragment's single onClick. The binding keeps its own references to those seven clickable views,
 * because unbind must remove their listeners after it has nulled the fragment's fields. The
 * constructor runs once on the UI thread with the inflated root, and unbind undoes it and may be
 * called only once.
 */
package com.renvenix.diagnose.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvenix.diagnose.Activity.diagnose.view.MarqueeScrollView;
import com.us.evtavo.R;
import com.evratix.baseproject.widget.EmptyView;

public class SoftDetailFragment2_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    public SoftDetailFragment2 target;

    /**
     * These seven views are held here because toolbarLeftView has no fragment field, and the
     * others are nulled in the fragment before unbind clears their listeners.
     */
    public View addCartView;
    public View buyBtnView;
    public View shopCarView;
    public View freeBtnView;
    public View freeLayoutBgView;
    public View freeEverBtnView;
    public View toolbarLeftView;

    @UiThread
    public SoftDetailFragment2_ViewBinding(final SoftDetailFragment2 target, View source) {
        this.target = target;

        // Each required lookup throws an IllegalStateException naming the quoted field when the id
        // is missing from the layout. A layout that lacks any of these ids therefore fails at bind
        // time rather than later through a null field.
        target.iconName = Utils.findRequiredViewAsType(source, R.id.icon_name, "field 'iconName'", TextView.class);
        target.textBg = Utils.findRequiredViewAsType(source, R.id.text_bg, "field 'textBg'", TextView.class);
        target.nameScrollView = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", MarqueeScrollView.class);
        target.versionCodeText = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'versionCode'", TextView.class);
        // One local is reused for every view that needs both a field and a listener.
        View view;
        // A view bound to both a field and a click method is looked up once as a plain View, and
        // castView then checks its type for the field. The same view object receives the listener
        // and is kept for unbind.
        view = Utils.findRequiredView(source, R.id.add_cart, "field 'addCart' and method 'onClick'");
        target.addCartText = Utils.castView(view, R.id.add_cart, "field 'addCart'", TextView.class);
        addCartView = view;
        // Every listener calls the same onClick with the clicked view, so the fragment tells the
        // views apart by id. The debouncing base class ignores a click that follows another too
        // closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.buy_btn, "field 'buyBtn' and method 'onClick'");
        target.buyText = Utils.castView(view, R.id.buy_btn, "field 'buyBtn'", TextView.class);
        buyBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
        target.badgeView = Utils.findRequiredViewAsType(source, R.id.bage_view, "field 'bagView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shop_car, "field 'shopCar' and method 'onClick'");
        target.shopCarIcon = Utils.castView(view, R.id.shop_car, "field 'shopCar'", ImageView.class);
        shopCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Fields declared as plain View are fetched with findRequiredView alone, and no type check
        // applies.
        target.divider = Utils.findRequiredView(source, R.id.line, "field 'line'");
        view = Utils.findRequiredView(source, R.id.free_btn, "field 'freeBtn' and method 'onClick'");
        target.freeButton = Utils.castView(view, R.id.free_btn, "field 'freeBtn'", Button.class);
        freeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.priceTopText = Utils.findRequiredViewAsType(source, R.id.price_top, "field 'price_top'", TextView.class);
        target.freeText = Utils.findRequiredViewAsType(source, R.id.freeText, "field 'freeText'", TextView.class);
        // freeLayoutBg is bound as a plain View, so no cast is needed.
        view = Utils.findRequiredView(source, R.id.free_layout_bg, "field 'freeBgView' and method 'onClick'");
        target.freeLayoutBg = view;
        freeLayoutBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.diagnoseTitle = Utils.findRequiredViewAsType(source, R.id.fragment_diagnose_title, "field 'title'", TextView.class);
        target.ratingNumText = Utils.findRequiredViewAsType(source, R.id.ratingnum, "field 'ratingnum'", TextView.class);
        target.freeLayout = Utils.findRequiredViewAsType(source, R.id.free_layout, "field 'freeLayout'", RelativeLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", EmptyView.class);
        // This id comes from the com.zenmeno.core R class, unlike the others, and it must still
        // resolve inside this fragment's layout.
        target.commentRecycler = Utils.findRequiredViewAsType(source, com.zenmeno.core.R.id.vp_fragment, "field 'mRecyclerView'", RecyclerView.class);
        target.statusBarView = Utils.findRequiredView(source, R.id.v_status_bar, "field 'v_status_bar'");
        target.expireTimeText = Utils.findRequiredViewAsType(source, R.id.tv_pb_time, "field 'tvPbTime'", TextView.class);
        target.fileSizeText = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tvFileSize'", TextView.class);
        target.freeBg = Utils.findRequiredView(source, R.id.free_bg, "field 'freeBg'");
        target.secondDivider = Utils.findRequiredView(source, R.id.line_1, "field 'line1'");
        target.foreverFreeText = Utils.findRequiredViewAsType(source, R.id.ever_freeText, "field 'everFreeText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.free_ever_btn, "field 'freeEverBtn' and method 'onClick'");
        // This button is cast to AppCompatButton rather than Button, so the layout must use that
        // class or a subclass of it.
        target.foreverFreeButton = Utils.castView(view, R.id.free_ever_btn, "field 'freeEverBtn'", AppCompatButton.class);
        freeEverBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.foreverFreeLayout = Utils.findRequiredViewAsType(source, R.id.forever_free_layout, "field 'foreverFreeLayout'", RelativeLayout.class);
        // The left toolbar button gets only a listener and no fragment field, so unbind has no
        // field to null for it but still removes its listener.
        view = Utils.findRequiredView(source, R.id.ibtn_toolbar_left, "method 'onClick'");
        toolbarLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is cleared first, so a repeated call
        // throws before it touches any view.
        SoftDetailFragment2 target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every fragment field lets the views be released while the fragment itself lives
        // on. Any field added to the constructor must also be cleared here.
        target.iconName = null;
        target.textBg = null;
        target.nameScrollView = null;
        target.versionCodeText = null;
        target.addCartText = null;
        target.buyText = null;
        target.bottomLayout = null;
        target.badgeView = null;
        target.shopCarIcon = null;
        target.divider = null;
        target.freeButton = null;
        target.priceTopText = null;
        target.freeText = null;
        target.freeLayoutBg = null;
        target.diagnoseTitle = null;
        target.ratingNumText = null;
        target.freeLayout = null;
        target.emptyView = null;
        target.commentRecycler = null;
        target.statusBarView = null;
        target.expireTimeText = null;
        target.fileSizeText = null;
        target.freeBg = null;
        target.secondDivider = null;
        target.foreverFreeText = null;
        target.foreverFreeButton = null;
        target.foreverFreeLayout = null;

        // Each anonymous listener holds the target, so its removal keeps the fragment from staying
        // reachable through these views.
        addCartView.setOnClickListener(null);
        addCartView = null;
        buyBtnView.setOnClickListener(null);
        buyBtnView = null;
        shopCarView.setOnClickListener(null);
        shopCarView = null;
        freeBtnView.setOnClickListener(null);
        freeBtnView = null;
        freeLayoutBgView.setOnClickListener(null);
        freeLayoutBgView = null;
        freeEverBtnView.setOnClickListener(null);
        freeEverBtnView = null;
        toolbarLeftView.setOnClickListener(null);
        toolbarLeftView = null;
    }
}
