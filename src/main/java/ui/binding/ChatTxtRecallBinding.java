/*
 * Binds the item_chat_txt_recall_layout layout by collecting its LinearLayout root and six views
 * beneath it into final fields. bind does the lookups, and both inflate overloads call it after
 * creating the root. bubble is the one field that is not searched for: it is the root itself, so
 * bubble and rootView refer to the same object. Lookups run in a fixed order, and the first one
 * that returns null ends binding with a NullPointerException naming that id.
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

public final class ChatTxtRecallBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView; bind sets it by casting the root, not by an id lookup.
   */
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

  /**
   * Stores the references without checking them; bind passes the root twice, once as rootView and
   * once as bubble.
   */
  public ChatTxtRecallBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bubble,
      @NonNull ImageView ivError, @NonNull ImageView ivUserhead,
      @NonNull ProgressBar progressBar, @NonNull TextView timestamp,
      @NonNull TextView tvDelived, @NonNull TextView tvService) {
    this.rootView = rootView;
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
    return rootView;
  }

  @NonNull
  public static ChatTxtRecallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatTxtRecallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching with a null parent cannot work, so
    // attachToParent true needs one.
    View root = inflater.inflate(R.layout.item_chat_txt_recall_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatTxtRecallBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Any break leaves id set to the failing lookup's id. For example, a layout without tvDelived
    // exits with id equal to R.id.tvDelived, and tv_service is never searched.
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      LinearLayout bubble = (LinearLayout) rootView;

      id = R.id.ivError;
      ImageView ivError = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      ImageView ivUserhead = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserhead == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tvDelived;
      TextView tvDelived = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDelived == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      // Only reached after all six lookups returned non-null views.
      return new ChatTxtRecallBinding((LinearLayout) rootView, bubble, ivError, ivUserhead,
          progressBar, timestamp, tvDelived, tvService);
    }
    // Names the last id tried, which is the one that came back missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
