/*
 * Fills five of the photo viewer fragment's view fields from the inflated layout and sends
 * complete-button clicks to the fragment's onClick. unbind sets those fields to null, detaches the
 * click listener, and throws if it is called a second time because target is cleared first.
 */
package com.evratix.thinksnsplus.modules.photopicker;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.evtavo.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class PhotoViewFragment_ViewBinding implements Unbinder {
  public PhotoViewFragment target;

  /**
   * This is held apart from mBtComplete so that unbind can still remove the listener after the
   * fragment's field has been nulled.
   */
  public View viewBtComplete;

  @UiThread
  public PhotoViewFragment_ViewBinding(final PhotoViewFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_photos, "field 'mViewPager'", ViewPager.class);
    target.mRbSelectPhoto = Utils.findRequiredViewAsType(source, R.id.rb_select_photo, "field 'mRbSelectPhoto'", CheckBox.class);
    // The button is looked up once as a plain View to attach the listener, then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.bt_complete, "field 'mBtComplete' and method 'onClick'");
    // castView throws if bt_complete is not a TextView, so a change to a different widget type
    // fails when binding, not later.
    target.mBtComplete = Utils.castView(view, R.id.bt_complete, "field 'mBtComplete'", TextView.class);
    viewBtComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mActivityPhotoView = Utils.findRequiredViewAsType(source, R.id.activity_photo_view, "field 'mActivityPhotoView'", LinearLayout.class);
    target.mRlBottomContainer = Utils.findRequiredViewAsType(source, R.id.rl_bottom_container, "field 'mRlBottomContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mRbSelectPhoto = null;
    target.mBtComplete = null;
    target.mActivityPhotoView = null;
    target.mRlBottomContainer = null;

    // A debouncing listener is removed here as well; otherwise the detached view would keep a
    // reference to the fragment.
    viewBtComplete.setOnClickListener(null);
    viewBtComplete = null;
  }
}
