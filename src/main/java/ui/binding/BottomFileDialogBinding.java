package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtavo.minozo.R;

/**
 * The type Bottom file dialog binding.
 *
 */
public final class BottomFileDialogBinding implements ViewBinding {
  /**
   * The Root.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * The Cancel.
   */
  @NonNull
  public final TextView cancel;

  /**
   * The Save local.
   */
  @NonNull
  public final TextView saveLocal;

  /**
   * Stores the views as given, with tvSaveLocal becoming saveLocal. Each argument is expected to
   * be non-null, as annotated.
   */
  public BottomFileDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView tvSaveLocal) {
    this.root = rootView;
    this.cancel = cancel;
    this.saveLocal = tvSaveLocal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflate bottom file dialog binding.
   *
   * @param inflater the inflater
   * @return the bottom file dialog binding
   */
  @NonNull
  public static BottomFileDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate bottom file dialog binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the bottom file dialog binding
   */
  @NonNull
  public static BottomFileDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the layout's own root rather than parent. Parent still
    // supplies layout params, so bind always receives the LinearLayout.
    View root = inflater.inflate(R.layout.dialog_bottom_file_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind bottom file dialog binding.
   *
   * @param rootView the root view
   * @return the bottom file dialog binding
   */
  @NonNull
  public static BottomFileDialogBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break the message names the first missing
    // view. The order of lookups decides which view is reported.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_save_local;
      TextView saveLocal = ViewBindings.findChildViewById(rootView, id);
      if (saveLocal == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new BottomFileDialogBinding((LinearLayout) rootView, cancel, saveLocal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
