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

/**
 * Binds the product detail views. Clicks on shopCar, addCart, buyBtn and tv_toolbar_left all go to
 * target.onClick, which must tell them apart by view id. Every id must be present, or binding
 * throws.
 */
public class ShopDeviceDetailFragment_ViewBinding implements Unbinder {
    public ShopDeviceDetailFragment target;

    public View shopCarView;
    public View addCartView;
    public View buyBtnView;
    public View tvToolbarLeftView;

    @UiThread
    public ShopDeviceDetailFragment_ViewBinding(final ShopDeviceDetailFragment target, View source) {
        this.target = target;

        target.fragmentDiagnoseTitle = Utils.findRequiredViewAsType(source, R.id.fragment_diagnose_title, "field 'fragmentDiagnoseTitle'", TextView.class);
        target.ivPublishWeibo = Utils.findRequiredViewAsType(source, R.id.iv_publish_weibo, "field 'ivPublishWeibo'", ImageView.class);
        View view;
        // The view is looked up once as a plain View, then cast. A type mismatch throws
        // IllegalStateException naming the field.
        view = Utils.findRequiredView(source, R.id.shop_car, "field 'shopCar' and method 'onClick'");
        target.shopCar = Utils.castView(view, R.id.shop_car, "field 'shopCar'", RelativeLayout.class);
        shopCarView = view;
        shopCarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.bageView = Utils.findRequiredViewAsType(source, R.id.bage_view, "field 'bageView'", TextView.class);
        // toolbarView and line are bound as plain View with no cast, so any view type works for
        // those ids.
        target.toolbarView = Utils.findRequiredView(source, R.id.toolbar_view, "field 'toolbarView'");
        target.itemBanner = Utils.findRequiredViewAsType(source, R.id.item_banner, "field 'itemBanner'", Banner.class);
        target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
        target.shopDetail = Utils.findRequiredViewAsType(source, R.id.shop_detail, "field 'shopDetail'", TextView.class);
        target.pice = Utils.findRequiredViewAsType(source, R.id.pice, "field 'pice'", TextView.class);
        // This id comes from com.zenmeno.core.R while the other ids come from the app's R. Both
        // must resolve to views in the inflated layout.
        target.recyclerView = Utils.findRequiredViewAsType(source, com.zenmeno.core.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.freeText = Utils.findRequiredViewAsType(source, R.id.freeText, "field 'freeText'", TextView.class);
        target.freeBtn = Utils.findRequiredViewAsType(source, R.id.free_btn, "field 'freeBtn'", AppCompatButton.class);
        target.freeLayout = Utils.findRequiredViewAsType(source, R.id.free_layout, "field 'freeLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.add_cart, "field 'addCart' and method 'onClick'");
        target.addCart = Utils.castView(view, R.id.add_cart, "field 'addCart'", AppCompatImageButton.class);
        addCartView = view;
        addCartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.buy_btn, "field 'buyBtn' and method 'onClick'");
        target.buyBtn = Utils.castView(view, R.id.buy_btn, "field 'buyBtn'", Button.class);
        buyBtnView = view;
        buyBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
        target.imgRecyclerView = Utils.findRequiredViewAsType(source, R.id.imgRecyclerView, "field 'imgRecyclerView'", RecyclerView.class);
        target.nscrollView = Utils.findRequiredViewAsType(source, R.id.nscrollView, "field 'nscrollView'", NestedScrollView.class);
        // tv_toolbar_left has no field on the fragment. Only its click listener is bound, and the
        // view is kept here just so unbind can remove that listener.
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
        // unbind works only once; calling it again throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentDiagnoseTitle = null;
        target.ivPublishWeibo = null;
        target.shopCar = null;
        target.bageView = null;
        target.toolbarView = null;
        target.itemBanner = null;
        target.shopName = null;
        target.shopDetail = null;
        target.pice = null;
        target.recyclerView = null;
        target.line = null;
        target.freeText = null;
        target.freeBtn = null;
        target.freeLayout = null;
        target.addCart = null;
        target.buyBtn = null;
        target.bottomLayout = null;
        target.emptyView = null;
        target.imgRecyclerView = null;
        target.nscrollView = null;

        // Listeners are cleared after the fields so the views no longer hold a reference to the
        // fragment.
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
