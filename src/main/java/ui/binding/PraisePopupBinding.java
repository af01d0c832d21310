/*
 * Gives typed access to a layout whose FrameLayout root holds a BaseRatingBar and two TextViews,
 * tv_cancel and tv_sure. Both inflate overloads inflate the layout unattached and pass it to bind.
 * bind resolves the rating bar first, then the two text views, and throws naming the first id not
 * found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtavo.minozo.R;
import com.willy.ratingbar.BaseRatingBar;

public final class PraisePopupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BaseRatingBar simpleRatingBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  /**
   * Stores the views as given; only bind guarantees that they are non-null.
   */
  public PraisePopupBinding(@NonNull FrameLayout rootView,
      @NonNull BaseRatingBar simpleRatingBar, @NonNull TextView tvCancel,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.simpleRatingBar = simpleRatingBar;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PraisePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PraisePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent only provides layout params, and attaching through
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.praise_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PraisePopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The rating bar's id is simpleRatingBar, so that exact name appears in the message when the
    // bar is absent. If the bar is present but both text views are missing, tv_cancel is reported,
    // since it is checked before tv_sure.
    missingId: {
      id = R.id.simpleRatingBar;
      BaseRatingBar simpleRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (simpleRatingBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException after all three
      // lookups succeed.
      return new PraisePopupBinding((FrameLayout) rootView, simpleRatingBar, tvCancel, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
