/*
 * Binds a GalleryPictureFragment to ten views in its layout and routes clicks on the pay, VIP and
 * GIF-control views to the fragment's single onViewClicked handler, which receives the clicked
 * view to tell them apart. The constructor also stores the three clickable views in fields of its
 * own. That lets unbind, after nulling the fragment's view fields, still detach their listeners.
 * Unbind must follow construction and may run only once, since a second call throws.
 */
package com.evratix.thinksnsplus.modules.gallery;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.core.R;

public class GalleryPictureFragment_ViewBinding implements Unbinder {
  public GalleryPictureFragment target;

  /**
   * These are kept apart from the fragment's fields because unbind nulls those first yet still
   * needs these views to remove their listeners.
   */
  public View toPayView;

  public View toVipView;

  public View gifControlView;

  @UiThread
  public GalleryPictureFragment_ViewBinding(final GalleryPictureFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view so it can be cast to the field type,
    // saved for unbinding, and given a listener.
    View view;
    target.mFlImageContaienr = Utils.findRequiredViewAsType(source, R.id.fl_image_contaienr, "field 'mFlImageContaienr'", FrameLayout.class);
    target.mFlGalleryPhoto = Utils.findRequiredViewAsType(source, R.id.fl_gallery_photo, "field 'mFlGalleryPhoto'", FrameLayout.class);
    target.mIvOriginPager = Utils.findRequiredViewAsType(source, R.id.iv_orin_pager, "field 'mIvOriginPager'", ImageView.class);
    target.mIvPager = Utils.findRequiredViewAsType(source, R.id.iv_pager, "field 'mIvPager'", ImageView.class);
    target.mPbProgressImage = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPbProgressImage'", ImageView.class);
    target.mTvOriginPhoto = Utils.findRequiredViewAsType(source, R.id.tv_origin_photo, "field 'mTvOriginPhoto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_pay, "field 'mTvToPay' and method 'onViewClicked'");
    target.mTvToPay = Utils.castView(view, R.id.tv_to_pay, "field 'mTvToPay'", TextView.class);
    toPayView = view;
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, so rapid taps
    // do not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_vip, "field 'mTvToVip' and method 'onViewClicked'");
    target.mTvToVip = Utils.castView(view, R.id.tv_to_vip, "field 'mTvToVip'", TextView.class);
    toVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLlToll = Utils.findRequiredViewAsType(source, R.id.ll_toll, "field 'mLlToll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_gif_control, "field 'mIvGifControl' and method 'onViewClicked'");
    target.mIvGifControl = Utils.castView(view, R.id.iv_gif_control, "field 'mIvGifControl'", ImageView.class);
    gifControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryPictureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlImageContaienr = null;
    target.mFlGalleryPhoto = null;
    target.mIvOriginPager = null;
    target.mIvPager = null;
    target.mPbProgressImage = null;
    target.mTvOriginPhoto = null;
    target.mTvToPay = null;
    target.mTvToVip = null;
    target.mLlToll = null;
    target.mIvGifControl = null;

    // Listeners are removed last, through the saved views, since the fragment fields are already
    // null. This drops the anonymous listeners' hold on the fragment.
    toPayView.setOnClickListener(null);
    toPayView = null;
    toVipView.setOnClickListener(null);
    toVipView = null;
    gifControlView.setOnClickListener(null);
    gifControlView = null;
  }
}
