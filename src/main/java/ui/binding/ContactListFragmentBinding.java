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

/**
 * The type Contact list fragment binding.
 *
 */
public final class ContactListFragmentBinding implements ViewBinding {
  /**
   * The Root.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * The Title view.
   */
  @NonNull
  public final CommonTitleView titleView;

  /**
   * Stores the views as given, with ctv becoming titleView. Both are expected non-null.
   */
  public ContactListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleView ctv) {
    this.root = rootView;
    this.titleView = ctv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflate contact list fragment binding.
   *
   * @param inflater the inflater
   * @return the contact list fragment binding
   */
  @NonNull
  public static ContactListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate contact list fragment binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the contact list fragment binding
   */
  @NonNull
  public static ContactListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the LinearLayout root instead of parent. Attaching happens separately so the
    // returned view stays the root.
    View root = inflater.inflate(R.layout.fragment_contact_list_layout, parent, false);
    // parent must be non-null if attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind contact list fragment binding.
   *
   * @param rootView the root view
   * @return the contact list fragment binding
   */
  @NonNull
  public static ContactListFragmentBinding bind(@NonNull View rootView) {
    // Only the title view is required. If ctv is absent, id still holds its ID, and the exception
    // names it.
    int id;
    missingId: {
      id = R.id.ctv;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ContactListFragmentBinding((LinearLayout) rootView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
