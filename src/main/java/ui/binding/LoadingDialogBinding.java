package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtavo.minozo.R;

/**
 * The type Loading dialog binding.
 *
 */
public final class LoadingDialogBinding implements ViewBinding {
  /**
   * The Root.
   */
  @NonNull
  public final CardView root;

  /**
   * The Progress bar.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * The Wait message.
   */
  @NonNull
  public final TextView waitMessage;

  /**
   * Stores the views as given, with pb becoming progressBar.
   */
  public LoadingDialogBinding(@NonNull CardView rootView, @NonNull ProgressBar pb,
      @NonNull TextView tvWaitMessage) {
    this.root = rootView;
    this.progressBar = pb;
    this.waitMessage = tvWaitMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  /**
   * Inflate loading dialog binding.
   *
   * @param inflater the inflater
   * @return the loading dialog binding
   */
  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate loading dialog binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the loading dialog binding
   */
  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the CardView root is returned, not parent. That lets bind cast it directly.
    View root = inflater.inflate(R.layout.dialog_loading_layout, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind loading dialog binding.
   *
   * @param rootView the root view
   * @return the loading dialog binding
   */
  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    // id is updated before each search, so a failure reports exactly which of the two views is
    // absent. The progress bar is checked first.
    int id;
    missingId: {
      id = R.id.pb;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_wait_message;
      TextView waitMessage = ViewBindings.findChildViewById(rootView, id);
      if (waitMessage == null) {
        break missingId;
      }

      // The layout root must be a CardView, or the cast throws ClassCastException.
      return new LoadingDialogBinding((CardView) rootView, progressBar, waitMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
