/*
 * Gives typed access to a conversation list layout whose RelativeLayout root holds a
 * SmartRefreshLayout, two RecyclerViews, two ImageViews, a LinearLayout, a nested RelativeLayout,
 * a TextView and a plain View. Both inflate overloads inflate the layout unattached and then pass
 * the root to bind. A caller that already has the root can call bind directly. bind looks up every
 * child by id in a fixed order and either returns a binding whose final fields are all non-null or
 * throws, naming the first id it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evtavo.minozo.R;

public final class FragmentConversationListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llConnect;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final SmartRefreshLayout rlLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvOfficialMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  /**
   * Stores the views exactly as given, with no checks, so a caller using this constructor directly
   * must uphold the non-null contract that bind otherwise enforces.
   */
  public FragmentConversationListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBg, @NonNull ImageView ivSearch, @NonNull LinearLayout llConnect,
      @NonNull RelativeLayout relativeLayout, @NonNull SmartRefreshLayout rlLayout,
      @NonNull RecyclerView rvList, @NonNull RecyclerView rvOfficialMessage,
      @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivSearch = ivSearch;
    this.llConnect = llConnect;
    this.relativeLayout = relativeLayout;
    this.rlLayout = rlLayout;
    this.rvList = rvList;
    this.rvOfficialMessage = rvOfficialMessage;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent to build the root's
    // layout params; any attaching is done by the addView below. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_conversation_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Lookups run in field order, and the first null breaks out with id still holding that
    // lookup's value. For example, a layout lacking both rv_list and tv_title reports rv_list,
    // because rv_list is checked first.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_connect;
      LinearLayout llConnect = ViewBindings.findChildViewById(rootView, id);
      if (llConnect == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      SmartRefreshLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rv_official_message;
      RecyclerView rvOfficialMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvOfficialMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed in is not a RelativeLayout, even
      // when every child was found.
      return new FragmentConversationListBinding((RelativeLayout) rootView, ivBg, ivSearch,
          llConnect, relativeLayout, rlLayout, rvList, rvOfficialMessage, tvTitle, view);
    }
    // getResourceName returns the full package:type/entry form, so a missing search icon produces
    // a message ending in id/iv_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
