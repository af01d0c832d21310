/*
 * Wraps view_common_title_right_text_layout, whose root is a single TextView and is also the only
 * bound view. bind performs no child lookups; it checks the root for null and stores it in both
 * fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtavo.minozo.R;

public final class CommonTitleRightTextBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * Holds the same object as rootView, because the layout's root is the text view itself.
   */
  @NonNull
  public final TextView tvRightText;

  public CommonTitleRightTextBinding(@NonNull TextView rootView,
      @NonNull TextView tvRightText) {
    this.rootView = rootView;
    this.tvRightText = tvRightText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleRightTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleRightTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater takes the parent's layout params for the root but does not attach it.
    // Attaching needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_common_title_right_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleRightTextBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would dereference rootView. The cast below accepts null,
    // so without this check a null root would silently produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView tvRightText = (TextView) rootView;

    return new CommonTitleRightTextBinding((TextView) rootView, tvRightText);
  }
}
