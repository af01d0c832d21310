/*
 * Looks up the photo ViewPager and its MagicIndicator in a GalleryFragment's view, stores both on
 * the fragment, and nulls them when unbind is called. The lookups run in the constructor on the UI
 * thread, and a repeated unbind throws.
 */
package com.evratix.thinksnsplus.modules.gallery;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.us.evtavo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GalleryFragment_ViewBinding implements Unbinder {
  public GalleryFragment target;

  @UiThread
  public GalleryFragment_ViewBinding(GalleryFragment target, View source) {
    this.target = target;

    target.mVpPhotos = Utils.findRequiredViewAsType(source, R.id.vp_photos, "field 'mVpPhotos'", ViewPager.class);
    target.mMiIndicator = Utils.findRequiredViewAsType(source, R.id.mi_indicator, "field 'mMiIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because this.target is cleared before the fields, a repeated call hits the null check above.
    this.target = null;

    target.mVpPhotos = null;
    target.mMiIndicator = null;
  }
}
