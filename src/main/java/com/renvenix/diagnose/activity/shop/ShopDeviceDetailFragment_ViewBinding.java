/*
 * Connects ShopDeviceDetailFragment's view fields to views in its inflated layout and routes taps
 * on four views to the fragment's onClick. Most views are looked up under source and cast in one
 * step. For the clickable ones the view is also kept in a field of this class, so unbind can
 * detach its listener. The tv_toolbar_left view gets a listener but fills no fragment field, and
 * its id comes from com.fenrerix.video.R. unbind nulls every bound field and listener and may run
 * only once.
 */
package com.renvenix.diagnose.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.evtavo.R;
import com.youth.banner.Banner;
import com.evratix.baseproject.widget.EmptyView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ShopDeviceDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings are already gone.
     */
    public ShopDeviceDetailFragment target;

    /**
     * These hold the four clickable views only so unbind can remove their listeners.
     */
    public View shopCarView;
    public View addCartView;
    public View buyBtnView;
    public View tvToolbarLeftView;

    @UiThread
    public ShopDeviceDetailFragment_ViewBinding(final ShopDeviceDetailFragment target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.fragment_diagnose_title, "field 'fragmentDiagnoseTitle'", TextView.class);
        target.publishIcon = Utils.findRequiredViewAsType(source, R.id.iv_publish_weibo, "field 'ivPublishWeibo'", ImageView.class);
        View view;
        // A missing shop_car id throws with a message naming both the field and onClick; the view
        // is then cast to RelativeLayout.
        view = Utils.findRequiredView(source, R.id.shop_car, "field 'shopCar' and method 'onClick'");
        target.shopCarLayout = Utils.castView(view, R.id.shop_car, "field 'shopCar'", RelativeLayout.class);
        shopCarView = view;
        // The debouncing listener lets a burst of quick taps reach onClick once; all four
        // listeners call the same target.onClick, which gets the tapped view.
        shopCarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cartBadge = Utils.findRequiredViewAsType(source, R.id.bage_view, "field 'bageView'", TextView.class);
        // No cast here, so topView accepts any View subclass; dividerView below is bound the same
        // way.
        target.topView = Utils.findRequiredView(source, R.id.toolbar_view, "field 'toolbarView'");
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.item_banner, "field 'itemBanner'", Banner.class);
        target.nameView = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
        target.descView = Utils.findRequiredViewAsType(source, R.id.shop_detail, "field 'shopDetail'", TextView.class);
        target.priceView = Utils.findRequiredViewAsType(source, R.id.pice, "field 'pice'", TextView.class);
        // This id comes from com.zenmeno.core.R while the other ids come from the app's R. Both
        // must resolve to views in the inflated layout.
        target.commentList = Utils.findRequiredViewAsType(source, com.zenmeno.core.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.dividerView = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.freeText = Utils.findRequiredViewAsType(source, R.id.freeText, "field 'freeText'", TextView.class);
        target.freeButton = Utils.findRequiredViewAsType(source, R.id.free_btn, "field 'freeBtn'", AppCompatButton.class);
        target.freeLayout = Utils.findRequiredViewAsType(source, R.id.free_layout, "field 'freeLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.add_cart, "field 'addCart' and method 'onClick'");
        target.addCartButton = Utils.castView(view, R.id.add_cart, "field 'addCart'", AppCompatImageButton.class);
        addCartView = view;
        addCartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.buy_btn, "field 'buyBtn' and method 'onClick'");
        target.buyButton = Utils.castView(view, R.id.buy_btn, "field 'buyBtn'", Button.class);
        buyBtnView = view;
        buyBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
        target.imageList = Utils.findRequiredViewAsType(source, R.id.imgRecyclerView, "field 'imgRecyclerView'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.nscrollView, "field 'nscrollView'", NestedScrollView.class);
        // This binding is for the click method only: no fragment field receives the view, and
        // tvToolbarLeftView exists so unbind can clear the listener.
        view = Utils.findRequiredView(source, com.fenrerix.video.R.id.tv_toolbar_left, "method 'onClick'");
        tvToolbarLeftView = view;
        tvToolbarLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopDeviceDetailFragment target = this.target;
        // Clearing target first is what makes a second unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.publishIcon = null;
        target.shopCarLayout = null;
        target.cartBadge = null;
        target.topView = null;
        target.bannerView = null;
        target.nameView = null;
        target.descView = null;
        target.priceView = null;
        target.commentList = null;
        target.dividerView = null;
        target.freeText = null;
        target.freeButton = null;
        target.freeLayout = null;
        target.addCartButton = null;
        target.buyButton = null;
        target.bottomLayout = null;
        target.emptyView = null;
        target.imageList = null;
        target.scrollView = null;

        // Listeners are removed through this class's own view fields; tvToolbarLeftView is the
        // only way to reach that view, since the fragment never held it.
        shopCarView.setOnClickListener(null);
        shopCarView = null;
        addCartView.setOnClickListener(null);
        addCartView = null;
        buyBtnView.setOnClickListener(null);
        buyBtnView = null;
        tvToolbarLeftView.setOnClickListener(null);
        tvToolbarLeftView = null;
    }
}
