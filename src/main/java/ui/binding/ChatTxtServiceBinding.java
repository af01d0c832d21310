/*
 * Binds the item_chat_txt_service_layout view tree to typed fields, either by inflating the layout
 * or by binding an existing root. Six children are resolved by id in order, and the first one that
 * is absent stops binding with an exception naming it. The bubble field is not looked up: bind
 * passes the root layout for both root and bubble, so the two fields refer to the same view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtavo.minozo.R;

public final class ChatTxtServiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivUserhead;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvDelived;

  @NonNull
  public final TextView tvService;

  public ChatTxtServiceBinding(@NonNull LinearLayout root, @NonNull LinearLayout bubble,
      @NonNull ImageView ivError, @NonNull ImageView ivUserhead, @NonNull ProgressBar progressBar,
      @NonNull TextView timestamp, @NonNull TextView tvDelived, @NonNull TextView tvService) {
    this.root = root;
    this.bubble = bubble;
    this.ivError = ivError;
    this.ivUserhead = ivUserhead;
    this.progressBar = progressBar;
    this.timestamp = timestamp;
    this.tvDelived = tvDelived;
    this.tvService = tvService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatTxtServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatTxtServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater uses the parent only for the root's layout params. Attaching happens on the
    // next lines, and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_txt_service_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatTxtServiceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A null lookup jumps past the return to the exception below, with id left at the id that
    // failed.
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before a missing child can be reported. This same reference later
      // serves as both root and bubble.
      LinearLayout rootView2 = (LinearLayout) rootView;

      // The ids here mix camelCase spellings (ivError, progressBar, tvDelived) with snake_case
      // ones (iv_userhead, tv_service). The layout must declare exactly these spellings, or bind
      // throws.
      id = R.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      ImageView ivUserhead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserhead == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tvDelived;
      TextView tvDelived = ViewBindings.findChildViewById(rootView, id);
      if (tvDelived == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      // rootView2 is passed twice, so getRoot() and bubble return the same LinearLayout.
      return new ChatTxtServiceBinding(rootView2, rootView2, ivError, ivUserhead, progressBar,
          timestamp, tvDelived, tvService);
    }
    // Reached only through a break. For example, if the progressBar view is absent, the message
    // ends in id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
