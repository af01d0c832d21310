/*
 * Binds view_common_title_right_img_layout, a FrameLayout root with a TextView and an ImageView
 * under it. The inflate overloads create the root and pass it to bind. bind finds both children by
 * id and throws a NullPointerException naming the first one missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtavo.minozo.R;

public final class CommonTitleRightImgBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvBadge;

  /**
   * Typed as ImageView; bind casts the tv_right_img view to that class, so any other class there
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView tvRightImg;

  public CommonTitleRightImgBinding(@NonNull FrameLayout rootView, @NonNull TextView tvBadge,
      @NonNull ImageView tvRightImg) {
    this.rootView = rootView;
    this.tvBadge = tvBadge;
    this.tvRightImg = tvRightImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleRightImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleRightImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives matching layout params; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_common_title_right_img_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleRightImgBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // If tv_badge is missing, the block exits with id equal to R.id.tv_badge and tv_right_img is
    // never looked up.
    missingId: {
      id = R.id.tv_badge;
      TextView tvBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_right_img;
      ImageView tvRightImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvRightImg == null) {
        break missingId;
      }

      // Both lookups succeeded; the root is cast to FrameLayout here.
      return new CommonTitleRightImgBinding((FrameLayout) rootView, tvBadge, tvRightImg);
    }
    // Looks up the readable resource name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
