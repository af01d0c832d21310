package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.luck.picture.lib.photoview.PhotoView;
import com.evtavo.minozo.R;

/**
 * The type Full image item binding.
 *
 */
public final class FullImageItemBinding implements ViewBinding {
  /**
   * The Root.
   */
  @NonNull
  public final PhotoView root;

  /**
   * The Photo.
   */
  @NonNull
  public final PhotoView photo;

  /**
   * bind passes the same PhotoView as both rootView and ivPhoto, so root and photo refer to one
   * object.
   */
  public FullImageItemBinding(@NonNull PhotoView rootView, @NonNull PhotoView ivPhoto) {
    this.root = rootView;
    this.photo = ivPhoto;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return root;
  }

  /**
   * Inflate full image item binding.
   *
   * @param inflater the inflater
   * @return the full image item binding
   */
  @NonNull
  public static FullImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate full image item binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the full image item binding
   */
  @NonNull
  public static FullImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the PhotoView itself rather than parent.
    View root = inflater.inflate(R.layout.item_full_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind full image item binding.
   *
   * @param rootView the root view
   * @return the full image item binding
   */
  @NonNull
  public static FullImageItemBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException naming rootView, despite the @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout is a single PhotoView, so there is no child lookup and no missing-ID error. A
    // root of any other type throws ClassCastException.
    PhotoView photo = (PhotoView) rootView;
    return new FullImageItemBinding((PhotoView) rootView, photo);
  }
}
