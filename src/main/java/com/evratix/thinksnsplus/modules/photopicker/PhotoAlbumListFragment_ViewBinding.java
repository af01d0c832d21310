/*
 * Finds the album list RecyclerView in the inflated layout and stores it in the fragment's field,
 * then clears that field again on unbind.
 */
package com.evratix.thinksnsplus.modules.photopicker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.us.evtavo.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class PhotoAlbumListFragment_ViewBinding implements Unbinder {
  public PhotoAlbumListFragment target;

  @UiThread
  public PhotoAlbumListFragment_ViewBinding(PhotoAlbumListFragment target, View source) {
    this.target = target;

    // This throws if the id is missing from the layout or the view is not a RecyclerView, so the
    // field is never left unset after binding.
    target.mRvPhotoAlbumList = Utils.findRequiredViewAsType(source, R.id.rv_photo_album_list, "field 'mRvPhotoAlbumList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoAlbumListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes a second unbind throw instead of running again.
    this.target = null;

    target.mRvPhotoAlbumList = null;
  }
}
