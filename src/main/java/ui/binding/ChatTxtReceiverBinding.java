/*
 * Binds the item_chat_txt_receiver_layout layout by finding five views under its LinearLayout
 * root. Here bubble is a separate child looked up by id, not the root itself. Both inflate
 * overloads create the root and defer to bind, and bind can also be used directly on an existing
 * root. The first lookup that returns nothing aborts with a NullPointerException naming that id; a
 * view of an unexpected class aborts with a ClassCastException.
 */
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

import com.google.android.material.imageview.ShapeableImageView;
import com.evtavo.minozo.R;

public final class ChatTxtReceiverBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bubble;

  /**
   * Material ShapeableImageView; the layout must declare that class for iv_userhead or the cast in
   * bind fails.
   */
  @NonNull
  public final ShapeableImageView ivUserhead;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvChatContent;

  @NonNull
  public final TextView tvUserid;

  public ChatTxtReceiverBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bubble,
      @NonNull ShapeableImageView ivUserhead, @NonNull TextView timestamp,
      @NonNull TextView tvChatContent, @NonNull TextView tvUserid) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.ivUserhead = ivUserhead;
    this.timestamp = timestamp;
    this.tvChatContent = tvChatContent;
    this.tvUserid = tvUserid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTxtReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatTxtReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_chat_txt_receiver_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatTxtReceiverBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A break leaves id holding the failing id. For example, a missing tv_chat_content exits with
    // id equal to R.id.tv_chat_content, and tv_userid is not searched.
    missingId: {
      id = R.id.bubble;
      LinearLayout bubble = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      ShapeableImageView ivUserhead = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserhead == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tv_chat_content;
      TextView tvChatContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChatContent == null) {
        break missingId;
      }

      id = R.id.tv_userid;
      TextView tvUserid = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserid == null) {
        break missingId;
      }

      // All five lookups succeeded; the root is cast to LinearLayout as it is stored.
      return new ChatTxtReceiverBinding((LinearLayout) rootView, bubble, ivUserhead, timestamp,
          tvChatContent, tvUserid);
    }
    // The resource name of the id that failed becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
