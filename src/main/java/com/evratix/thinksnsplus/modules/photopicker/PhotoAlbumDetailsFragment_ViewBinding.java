/*
 * Connects two views in the album details fragment's layout, the preview text and the complete
 * button, to the fragment's onClick, and removes those links on unbind. The constructor must run
 * on the UI thread once the layout is inflated. unbind works only once, because it clears target
 * first and throws if target is already null.
 */
package com.evratix.thinksnsplus.modules.photopicker;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.evtavo.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class PhotoAlbumDetailsFragment_ViewBinding implements Unbinder {
  public PhotoAlbumDetailsFragment target;

  /**
   * Both views are kept here so that unbind can detach their listeners without going back to the
   * layout.
   */
  public View viewTvPreview;

  public View viewBtComplete;

  @UiThread
  public PhotoAlbumDetailsFragment_ViewBinding(final PhotoAlbumDetailsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_preview, "method 'onClick'");
    viewTvPreview = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_complete, "method 'onClick'");
    viewBtComplete = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTvPreview.setOnClickListener(null);
    viewTvPreview = null;
    viewBtComplete.setOnClickListener(null);
    viewBtComplete = null;
  }
}
