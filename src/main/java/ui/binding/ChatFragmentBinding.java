package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtavo.minozo.R;
import com.evtavo.minozo.ui.view.ThinkChatInputMenu;
import com.evtavo.minozo.ui.view.ThinkChatMessageListLayout;
import com.evtavo.minozo.ui.widget.CommonTitleView;
import com.evtavo.minozo.ui.widget.ThinkVoiceRecorderView;

/**
 * The type Chat fragment binding.
 *
 */
public final class ChatFragmentBinding implements ViewBinding {
  /**
   * The Root.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * The Title view.
   */
  @NonNull
  public final CommonTitleView titleView;

  /**
   * The Menu.
   */
  @NonNull
  public final ThinkChatInputMenu menu;

  /**
   * The Message list.
   */
  @NonNull
  public final ThinkChatMessageListLayout messageList;

  /**
   * The Voice recorder.
   */
  @NonNull
  public final ThinkVoiceRecorderView voiceRecorder;

  /**
   * Stores the views as given: ctv becomes titleView, layoutMenu becomes menu, and
   * layoutMessageList becomes messageList.
   */
  public ChatFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonTitleView ctv, @NonNull ThinkChatInputMenu layoutMenu,
      @NonNull ThinkChatMessageListLayout layoutMessageList,
      @NonNull ThinkVoiceRecorderView voiceRecorder) {
    this.root = rootView;
    this.titleView = ctv;
    this.menu = layoutMenu;
    this.messageList = layoutMessageList;
    this.voiceRecorder = voiceRecorder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflate chat fragment binding.
   *
   * @param inflater the inflater
   * @return the chat fragment binding
   */
  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate chat fragment binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the chat fragment binding
   */
  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the RelativeLayout root instead of parent. parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.fragment_chat_layout, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind chat fragment binding.
   *
   * @param rootView the root view
   * @return the chat fragment binding
   */
  @NonNull
  public static ChatFragmentBinding bind(@NonNull View rootView) {
    // The four views are required and searched in order: title, menu, message list, voice
    // recorder. id tracks the current one, so the error names the first that is missing.
    int id;
    missingId: {
      id = R.id.ctv;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      ThinkChatInputMenu menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.layout_message_list;
      ThinkChatMessageListLayout messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.voice_recorder;
      ThinkVoiceRecorderView voiceRecorder = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecorder == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new ChatFragmentBinding((RelativeLayout) rootView, titleView, menu, messageList, voiceRecorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
