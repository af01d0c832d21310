/*
 * Binds the chat message list layout, whose SmartRefreshLayout root wraps a RecyclerView for
 * messages. bind looks up only message_list and reuses the root as refreshLayout, so rootView and
 * refreshLayout point to one refresh view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evtavo.minozo.R;

public final class ChatMessageListBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public ChatMessageListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView messageList, @NonNull SmartRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.messageList = messageList;
    this.refreshLayout = srlRefresh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes this return the SmartRefreshLayout root that bind's casts need.
    // Attaching with a null parent fails in addView below.
    View root = inflater.inflate(R.layout.view_chat_message_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The RecyclerView is the single required child, so its absence is the only way to reach the
      // exception below.
      id = R.id.message_list;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      // The root must itself be a SmartRefreshLayout; otherwise this cast throws
      // ClassCastException before the binding is built.
      SmartRefreshLayout srlRefresh = (SmartRefreshLayout) rootView;

      return new ChatMessageListBinding((SmartRefreshLayout) rootView, messageList, srlRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
