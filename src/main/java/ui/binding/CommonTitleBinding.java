/*
 * Binds view_common_title_layout, a FrameLayout root holding an ImageView, a TextView and a
 * ViewStub that bind finds by id. The inflate overloads create the root and then call bind. Any
 * missing id ends in a NullPointerException that names it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtavo.minozo.R;

public final class CommonTitleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the stub as found at bind time; an Android ViewStub replaces itself in the hierarchy
   * when inflated, so this reference then points at a view that is no longer attached.
   */
  @NonNull
  public final ViewStub viewStub;

  /**
   * The stub argument is named vs after its layout id and is stored as viewStub.
   */
  public CommonTitleBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvTitle, @NonNull ViewStub vs) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.viewStub = vs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the layout params unless attachToParent is true, in which case
    // it is required.
    View root = inflater.inflate(R.layout.view_common_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A break leaves id holding whichever of iv_back, tv_title or vs was not found.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vs;
      ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new CommonTitleBinding((FrameLayout) rootView, ivBack, tvTitle, viewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
