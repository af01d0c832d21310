/*
 * Binds a layout that exposes only its LinearLayout root. bind has no children to resolve; it only
 * rejects a null root and casts it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtavo.minozo.R;

public final class ImLayoutNoDataShowNothingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ImLayoutNoDataShowNothingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImLayoutNoDataShowNothingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImLayoutNoDataShowNothingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done by the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.im_layout_no_data_show_nothing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImLayoutNoDataShowNothingBinding bind(@NonNull View rootView) {
    // No child lookup would otherwise dereference rootView, and a null cast succeeds, so this
    // check keeps a null root from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout makes this cast throw.
    return new ImLayoutNoDataShowNothingBinding((LinearLayout) rootView);
  }
}
