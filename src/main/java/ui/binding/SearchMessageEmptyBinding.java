/*
 * Binds view_search_message_empty_layout: a ConstraintLayout root holding a RecyclerView and a
 * TextView. The inflate overloads build the tree and pass its root to bind, or bind can wrap an
 * existing root. bind looks up both children by id and throws, naming the first missing id, if
 * either is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtavo.minozo.R;

public final class SearchMessageEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSearchItem;

  @NonNull
  public final TextView tvTip;

  public SearchMessageEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSearchItem, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.rvSearchItem = rvSearchItem;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchMessageEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchMessageEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root but does not receive it here. Attaching
    // happens only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_search_message_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchMessageEmptyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this block with id set to that lookup. For example, a missing
    // tv_tip gives a message ending in id/tv_tip.
    missingId: {
      // rv_search_item is checked first, so when both children are missing, only it is named.
      id = R.id.rv_search_item;
      RecyclerView rvSearchItem = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchItem == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast after both lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException only when both children exist.
      return new SearchMessageEmptyBinding((ConstraintLayout) rootView, rvSearchItem, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
