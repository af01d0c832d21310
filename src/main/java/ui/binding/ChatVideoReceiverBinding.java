/*
 * Gives typed access to the views of item_chat_video_receiver_layout: a LinearLayout root, a
 * FrameLayout bubble, two ShapeableImageViews and two TextViews. The inflate overloads create the
 * tree and pass its root to bind, which can also be called on an existing tree. bind resolves five
 * children by id in a fixed order and throws, naming the first missing id, if any of them is
 * absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evtavo.minozo.R;

public final class ChatVideoReceiverBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Typed as FrameLayout. If the view with id bubble in this layout is of another type, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout bubble;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ShapeableImageView ivUserhead;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvTime;

  public ChatVideoReceiverBinding(@NonNull LinearLayout root, @NonNull FrameLayout bubble,
      @NonNull ShapeableImageView image, @NonNull ShapeableImageView ivUserhead,
      @NonNull TextView timestamp, @NonNull TextView tvTime) {
    this.root = root;
    this.bubble = bubble;
    this.image = image;
    this.ivUserhead = ivUserhead;
    this.timestamp = timestamp;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatVideoReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatVideoReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is a separate step, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_video_receiver_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatVideoReceiverBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this block with id holding the id that failed. Only a full
    // run reaches the return.
    missingId: {
      id = R.id.bubble;
      FrameLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      // The image and ivUserhead views are both cast to ShapeableImageView, so both must be
      // declared with that type in the layout.
      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      ShapeableImageView ivUserhead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserhead == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast after all children are found, so a missing child is reported ahead of any
      // ClassCastException for the root.
      return new ChatVideoReceiverBinding((LinearLayout) rootView, bubble, image, ivUserhead,
          timestamp, tvTime);
    }
    // For example, a missing tv_time view gives a message ending in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
