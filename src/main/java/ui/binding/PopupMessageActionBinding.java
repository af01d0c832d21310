/*
 * Binds a layout whose root is itself a RecyclerView. That one view is exposed both as the root
 * and as recyclerView. bind does no id lookups; it only checks the root for null and casts it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtavo.minozo.R;

public final class PopupMessageActionBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public PopupMessageActionBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMessageActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the RecyclerView gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMessageActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params; attaching is done by the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.popup_message_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMessageActionBinding bind(@NonNull View rootView) {
    // With no lookups to dereference rootView, this check is what stops a null root from passing
    // the cast into both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object fills both fields, so an adapter or layout manager set through either is
    // seen through the other. The cast throws if the root is not a RecyclerView.
    RecyclerView view = (RecyclerView) rootView;
    return new PopupMessageActionBinding(view, view);
  }
}
