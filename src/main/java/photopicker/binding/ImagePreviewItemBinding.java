/*
 * Gives typed access to the single zoomable image inside one preview page, whose root must be a
 * FrameLayout. Both inflate overloads inflate the item layout and pass the root to bind, which is
 * the only place the view lookup happens.
 */
package photopicker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bramerel.picker.R;
import com.luck.picture.lib.photoview.PhotoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * An implementation of {@link ViewBinding} for {@code R.layout.item_image_preview_layout}.
 */
public final class ImagePreviewItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PhotoView previewImage;

  public ImagePreviewItemBinding(@NonNull FrameLayout rootView, @NonNull PhotoView previewImage) {
    this.rootView = rootView;
    this.previewImage = previewImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the inflater returns it instead of the parent; a true
    // attachToParent then requires a non-null parent.
    final View root = inflater.inflate(R.layout.item_image_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePreviewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, if the view is missing, the labelled break leaves it
      // naming the failed id for the exception message.
      id = R.id.preview_image;
      PhotoView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      return new ImagePreviewItemBinding((FrameLayout) rootView, previewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
