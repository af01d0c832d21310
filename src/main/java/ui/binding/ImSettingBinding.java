/*
 * Binds activity_imsetting: bind finds a CommonTitleView and a LinearLayout under a LinearLayout
 * root. The inflate overloads create the root and call bind. A missing child stops binding with a
 * NullPointerException naming the first id not found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtavo.minozo.R;
import com.evtavo.minozo.ui.widget.CommonTitleView;

public final class ImSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * App-specific CommonTitleView widget; the layout must use that class for the ctv id, or the
   * cast in bind fails.
   */
  @NonNull
  public final CommonTitleView ctv;

  @NonNull
  public final LinearLayout llSearch;

  public ImSettingBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleView ctv,
      @NonNull LinearLayout llSearch) {
    this.rootView = rootView;
    this.ctv = ctv;
    this.llSearch = llSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params unless attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_imsetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // If ctv is absent, id stays R.id.ctv and ll_search is not searched.
    missingId: {
      id = R.id.ctv;
      CommonTitleView ctv = (CommonTitleView) ViewBindings.findChildViewById(rootView, id);
      if (ctv == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      // Both lookups succeeded; the root is cast to LinearLayout as it is stored.
      return new ImSettingBinding((LinearLayout) rootView, ctv, llSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
