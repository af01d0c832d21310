/*
 * Collects the views of the photo crop screen under a RelativeLayout root: cancel area, confirm
 * button, title, crop surface, inner root layout and rotate menu. Callers get an instance from
 * inflate, which inflates the crop layout and hands the result to bind, or call bind directly on a
 * view they already inflated. bind resolves the six children in a fixed order and builds the
 * binding only when every one of them is found.
 */
package photopicker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramerel.picker.R;
import com.bramerel.picker.crop.view.ClipImageLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * An implementation of {@link ViewBinding} for {@code R.layout.activity_photo_clip}.
 */
public final class PhotoClipBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cancelLayout;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ClipImageLayout clipImageLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout rotateMenu;

  public PhotoClipBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout cancelLayout,
      @NonNull Button okButton, @NonNull TextView titleView,
      @NonNull ClipImageLayout clipImageLayout, @NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout rotateMenu) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.okButton = okButton;
    this.titleView = titleView;
    this.clipImageLayout = clipImageLayout;
    this.rootLayout = rootLayout;
    this.rotateMenu = rotateMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoClipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the crop layout root; attaching happens only
    // when requested, and then parent must be non-null.
    final View root = inflater.inflate(R.layout.activity_photo_clip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoClipBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any failed lookup breaks out with id still holding the id that was not
    // found, so a layout lacking rotate_menu reaches the throw with id equal to R.id.rotate_menu.
    missingId: {
      id = R.id.bt_photo_cancle;
      RelativeLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.bt_photo_ok;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.clip_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.id_clipImageLayout;
      ClipImageLayout clipImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (clipImageLayout == null) {
        break missingId;
      }

      // rootLayout is a child looked up by id, distinct from the rootView parameter that becomes
      // the binding root.
      id = R.id.root_layout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.rotate_menu;
      RelativeLayout rotateMenu = ViewBindings.findChildViewById(rootView, id);
      if (rotateMenu == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing child is reported before a
      // wrong root type.
      return new PhotoClipBinding((RelativeLayout) rootView, cancelLayout, okButton, titleView,
          clipImageLayout, rootLayout, rotateMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
