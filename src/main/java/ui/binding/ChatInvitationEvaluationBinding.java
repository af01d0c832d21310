/*
 * Binds the invitation-evaluation chat item: a LinearLayout root with ten required children. Among
 * them are a message EditText, a BaseRatingBar, a progress bar, a success layout and the text
 * views tv_cancel and tv_sure. inflate always inflates item_chat_invitation_evaluation_layout and
 * then calls bind, and bind can also be called on an existing root. bind checks the ids one at a
 * time and constructs the binding only when all ten are found, so every public field is non-null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtavo.minozo.R;
import com.willy.ratingbar.BaseRatingBar;

public final class ChatInvitationEvaluationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final ImageView userHead;

  @NonNull
  public final LinearLayout successLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final BaseRatingBar ratingBar;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView sureText;

  public ChatInvitationEvaluationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bubble, @NonNull EditText etMessage,
      @NonNull ImageView ivError, @NonNull ImageView ivUserhead,
      @NonNull LinearLayout llSuccess, @NonNull ProgressBar progressBar,
      @NonNull BaseRatingBar simpleRatingBar, @NonNull TextView timestamp,
      @NonNull TextView tvCancel, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.messageInput = etMessage;
    this.errorIcon = ivError;
    this.userHead = ivUserhead;
    this.successLayout = llSuccess;
    this.progressBar = progressBar;
    this.ratingBar = simpleRatingBar;
    this.timestamp = timestamp;
    this.cancelText = tvCancel;
    this.sureText = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInvitationEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for a detached view: no parent is supplied, so the caller must add the returned
    // root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInvitationEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the item root rather than the
    // parent, which bind needs for its LinearLayout cast.
    View root = inflater.inflate(R.layout.item_chat_invitation_evaluation_layout, parent, false);
    // A true flag with a null parent reaches addView on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInvitationEvaluationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bubble;
      LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      ImageView ivUserhead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserhead == null) {
        break missingId;
      }

      id = R.id.ll_success;
      LinearLayout llSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llSuccess == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This id is mixed-case unlike the others. The found view must be a BaseRatingBar, or the
      // assignment from the generic lookup fails with ClassCastException.
      id = R.id.simpleRatingBar;
      BaseRatingBar simpleRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (simpleRatingBar == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root cast requires the layout's top
      // element to be a LinearLayout.
      return new ChatInvitationEvaluationBinding((LinearLayout) rootView, bubble, etMessage,
          ivError, ivUserhead, llSuccess, progressBar, simpleRatingBar, timestamp, tvCancel,
          tvSure);
    }
    // If only tv_sure is absent, id holds tv_sure. getResourceName turns it into a
    // package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
