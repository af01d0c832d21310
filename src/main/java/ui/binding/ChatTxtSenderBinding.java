/*
 * Gives callers typed references to the views of the item_chat_txt_sender_layout layout. Callers
 * either inflate the layout, which builds the view tree and passes its root to bind, or call bind
 * on a tree that is already inflated. bind looks up seven required children by id, in a fixed
 * order. It builds the binding only when every child is found; otherwise it throws, naming the
 * first id it could not find. All fields are final and are set once, in the constructor.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.evtavo.minozo.R;

public final class ChatTxtSenderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ShapeableImageView ivUserhead;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvChatContent;

  @NonNull
  public final TextView tvUserid;

  public ChatTxtSenderBinding(@NonNull LinearLayout root, @NonNull LinearLayout bubble,
      @NonNull ImageView ivError, @NonNull ShapeableImageView ivUserhead,
      @NonNull ProgressBar progressBar, @NonNull TextView timestamp,
      @NonNull TextView tvChatContent, @NonNull TextView tvUserid) {
    this.root = root;
    this.bubble = bubble;
    this.ivError = ivError;
    this.ivUserhead = ivUserhead;
    this.progressBar = progressBar;
    this.timestamp = timestamp;
    this.tvChatContent = tvChatContent;
    this.tvUserid = tvUserid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatTxtSenderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container, and false keeps the
    // root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatTxtSenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that LayoutInflater can create layout params for the root from it,
    // but attaching is left to the next step. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_chat_txt_sender_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatTxtSenderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, with id still
    // holding the id that failed. Only a run in which every child is found reaches the return. The
    // label and the later local String share a name, which Java allows because labels have their
    // own namespace.
    missingId: {
      id = R.id.bubble;
      // findChildViewById searches below the root. If the root is not a ViewGroup, this first
      // lookup returns null and the error names bubble.
      LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      ShapeableImageView ivUserhead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserhead == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tv_chat_content;
      TextView tvChatContent = ViewBindings.findChildViewById(rootView, id);
      if (tvChatContent == null) {
        break missingId;
      }

      id = R.id.tv_userid;
      TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
      if (tvUserid == null) {
        break missingId;
      }

      // The root is cast only after every child is found. So a missing child is reported first,
      // before a root of the wrong type could raise a ClassCastException.
      return new ChatTxtSenderBinding((LinearLayout) rootView, bubble, ivError, ivUserhead,
          progressBar, timestamp, tvChatContent, tvUserid);
    }
    // getResourceName returns the full resource name. For example, a missing timestamp view gives
    // a message ending in id/timestamp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
