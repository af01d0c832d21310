/*
 * Holds typed references to the two RecyclerViews of the extend-menu layout under its LinearLayout
 * root. Callers either inflate the layout through inflate, which hands the new root to bind, or
 * pass an already inflated view straight to bind. Both routes end in one constructor call with
 * every reference non-null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtavo.minozo.R;

public final class ChatExtendMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView extendMenu;

  @NonNull
  public final RecyclerView indicator;

  public ChatExtendMenuBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvExtendMenu, @NonNull RecyclerView rvIndicator) {
    this.rootView = rootView;
    this.extendMenu = rvExtendMenu;
    this.indicator = rvIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatExtendMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatExtendMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching happens
    // below, and a true attachToParent with a null parent fails at addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_chat_extend_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatExtendMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rv_extend_menu;
      RecyclerView rvExtendMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvExtendMenu == null) {
        break missingId;
      }

      id = R.id.rv_indicator;
      RecyclerView rvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rvIndicator == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ChatExtendMenuBinding((LinearLayout) rootView, rvExtendMenu, rvIndicator);
    }
    // getResourceName yields the full package:type/entry name, so when only the indicator is
    // absent the name ends in id/rv_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
