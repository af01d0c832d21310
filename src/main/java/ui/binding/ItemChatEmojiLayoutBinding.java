/*
 * Gives typed access to a layout whose LinearLayout root holds one required TextView,
 * tv_expression. Both inflate overloads inflate the layout unattached and pass the root to bind.
 * bind either returns both views or throws, naming the missing id.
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

import com.evtavo.minozo.R;

public final class ItemChatEmojiLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvExpression;

  public ItemChatEmojiLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvExpression) {
    this.rootView = rootView;
    this.tvExpression = tvExpression;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatEmojiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatEmojiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent only shapes layout params, and attaching through
    // addView requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_emoji_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatEmojiLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // There is a single lookup, so a failure here always reports tv_expression.
    missingId: {
      id = R.id.tv_expression;
      TextView tvExpression = ViewBindings.findChildViewById(rootView, id);
      if (tvExpression == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemChatEmojiLayoutBinding((LinearLayout) rootView, tvExpression);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
