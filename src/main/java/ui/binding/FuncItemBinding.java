/*
 * Wraps the views of the item_func layout so callers reach them as typed final fields instead of
 * repeated lookups. Either inflate overload builds the layout and passes its root to bind, which
 * finds each required child by id and hands them to the constructor. The root must be a
 * LinearLayout, and mainContent is that same root view rather than a separate child. A binding is
 * returned only when every looked-up child exists; otherwise bind throws, naming the first absent
 * id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evtavo.minozo.R;

public final class FuncItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView msgStateIcon;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView unreadCount;

  /**
   * Stores the views exactly as given without checking them, so bind is the path that guarantees
   * every required child was found.
   */
  public FuncItemBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView avatar,
      @NonNull ImageView ivArrow, @NonNull ImageView ivMsgState,
      @NonNull ImageView ivState, @NonNull LinearLayout llMainContent,
      @NonNull TextView tvMessage, @NonNull TextView tvName, @NonNull TextView tvState,
      @NonNull TextView tvTime, @NonNull TextView tvUnreadMsgNumber) {
    this.root = rootView;
    this.avatar = avatar;
    this.arrow = ivArrow;
    this.msgStateIcon = ivMsgState;
    this.stateIcon = ivState;
    this.mainContent = llMainContent;
    this.message = tvMessage;
    this.name = tvName;
    this.state = tvState;
    this.time = tvTime;
    this.unreadCount = tvUnreadMsgNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is not attached anywhere.
   */
  @NonNull
  public static FuncItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate func item binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the func item binding
   */
  @NonNull
  public static FuncItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params while still
    // returning the layout's own root, so bind receives that root and not the parent.
    View root = inflater.inflate(R.layout.item_func, parent, false);
    // Parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind func item binding.
   *
   * @param rootView the root view
   * @return the func item binding
   */
  @NonNull
  public static FuncItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this block, so the return inside is reached only when all
    // nine children are found.
    missingId: {
      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.iv_msg_state;
      ImageView msgStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (msgStateIcon == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is cast, so root and mainContent are the same
      // object, and a root that is not a LinearLayout fails here with a ClassCastException.
      LinearLayout mainContent = (LinearLayout) rootView;

      id = R.id.tv_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_unread_msg_number;
      TextView unreadCount = ViewBindings.findChildViewById(rootView, id);
      if (unreadCount == null) {
        break missingId;
      }

      return new FuncItemBinding((LinearLayout) rootView, avatar, arrow, msgStateIcon, stateIcon,
          mainContent, message, name, state, time, unreadCount);
    }
    // For example, if tv_name is absent, id still equals R.id.tv_name, so the exception message
    // carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
