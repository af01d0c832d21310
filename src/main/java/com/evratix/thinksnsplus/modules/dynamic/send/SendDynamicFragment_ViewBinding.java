/*
 * Binds SendDynamicFragment's 24 view fields to views in its inflated layout and releases them on
 * unbind. The constructor resolves every id against source in one pass. Divider lines and the
 * emoji placeholder are kept as plain View references. The rest are typed, including
 * EmojiKeyboard, TagFlowLayout, CombinationButton and UserInfoInroduceInputView. unbind must
 * follow construction and run only once: it clears target first, then nulls every field so the
 * fragment keeps no views after teardown.
 */
package com.evratix.thinksnsplus.modules.dynamic.send;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.us.evtavo.R;
import com.evratix.baseproject.emoji.EmojiKeyboard;
import com.evratix.baseproject.widget.button.CombinationButton;
import com.evratix.thinksnsplus.widget.UserInfoInroduceInputView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SendDynamicFragment_ViewBinding implements Unbinder {
  public SendDynamicFragment target;

  @UiThread
  public SendDynamicFragment_ViewBinding(SendDynamicFragment target, View source) {
    this.target = target;

    // findRequiredView does no type check, so any view class under view_emoji satisfies it; only a
    // missing id throws.
    target.mViewEmoji = Utils.findRequiredView(source, R.id.view_emoji, "field 'mViewEmoji'");
    // This id comes from the com.zenmeno.core R class rather than the app's own, so the view must
    // exist under that resource id in the inflated layout.
    target.mEmojiKeyboard = Utils.findRequiredViewAsType(source, com.zenmeno.core.R.id.emojiview, "field 'mEmojiKeyboard'", EmojiKeyboard.class);
    target.mRvPhotoList = Utils.findRequiredViewAsType(source, R.id.rv_photo_list, "field 'mRvPhotoList'", RecyclerView.class);
    // The view under rv_topic_list must be a TagFlowLayout, not a RecyclerView, or the typed
    // lookup throws.
    target.mRvTopicList = Utils.findRequiredViewAsType(source, R.id.rv_topic_list, "field 'mRvTopicList'", TagFlowLayout.class);
    // The id is matched exactly as line_toipic_bottom, so renaming it only in the layout breaks
    // this lookup.
    target.mLineTopicBottom = Utils.findRequiredView(source, R.id.line_toipic_bottom, "field 'mLineTopicBottom'");
    // Title and content share the UserInfoInroduceInputView type, so both layout entries must use
    // that widget.
    target.mEtDynamicTitle = Utils.findRequiredViewAsType(source, R.id.et_dynamic_title, "field 'mEtDynamicTitle'", UserInfoInroduceInputView.class);
    target.mEtDynamicContent = Utils.findRequiredViewAsType(source, R.id.et_dynamic_content, "field 'mEtDynamicContent'", UserInfoInroduceInputView.class);
    target.mTvToll = Utils.findRequiredViewAsType(source, R.id.tv_toll, "field 'mTvToll'", CombinationButton.class);
    target.mLLToll = Utils.findRequiredViewAsType(source, R.id.send_dynamic_ll_toll, "field 'mLLToll'", LinearLayout.class);
    target.mLlSendDynamic = Utils.findRequiredViewAsType(source, R.id.ll_send_dynamic, "field 'mLlSendDynamic'", LinearLayout.class);
    target.mTvChooseTip = Utils.findRequiredViewAsType(source, R.id.tv_choose_tip, "field 'mTvChooseTip'", TextView.class);
    target.mTvWordsLimit = Utils.findRequiredViewAsType(source, R.id.tv_word_limit, "field 'mTvWordsLimit'", TextView.class);
    // The three radio buttons and their enclosing group are bound as separate fields, so each id
    // must exist on its own in the layout.
    target.mRbOne = Utils.findRequiredViewAsType(source, R.id.rb_one, "field 'mRbOne'", RadioButton.class);
    target.mRbTwo = Utils.findRequiredViewAsType(source, R.id.rb_two, "field 'mRbTwo'", RadioButton.class);
    target.mRbThree = Utils.findRequiredViewAsType(source, R.id.rb_three, "field 'mRbThree'", RadioButton.class);
    target.mRbDaysGroup = Utils.findRequiredViewAsType(source, R.id.rb_days_group, "field 'mRbDaysGroup'", RadioGroup.class);
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    target.mSlSendDynamic = Utils.findRequiredViewAsType(source, R.id.sl_send_dynamic, "field 'mSlSendDynamic'", NestedScrollView.class);
    target.mTollLine = Utils.findRequiredView(source, R.id.v_line_toll, "field 'mTollLine'");
    // Also resolved through the com.zenmeno.core R class, not the app's own.
    target.mTitleUnderLine = Utils.findRequiredView(source, com.zenmeno.core.R.id.v_horizontal_line, "field 'mTitleUnderLine'");
    target.mCustomMoney = Utils.findRequiredViewAsType(source, R.id.tv_custom_money, "field 'mCustomMoney'", TextView.class);
    target.mTvAddTopic = Utils.findRequiredViewAsType(source, R.id.tv_add_topic, "field 'mTvAddTopic'", CombinationButton.class);
    target.mTvAtUser = Utils.findRequiredViewAsType(source, R.id.tv_at_user, "field 'mTvAtUser'", CombinationButton.class);
    // The id is spelled fl_froward_content and must match the layout under that exact name.
    target.mFlForwardContainer = Utils.findRequiredViewAsType(source, R.id.fl_froward_content, "field 'mFlForwardContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendDynamicFragment target = this.target;
    // A repeated unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the binding's own reference before clearing fields means a failure partway through
    // still leaves this binding marked as cleared.
    this.target = null;

    // Fields are nulled in the order they were bound; any field added to the constructor needs a
    // matching line here, or the fragment keeps that view alive after unbind.
    target.mViewEmoji = null;
    target.mEmojiKeyboard = null;
    target.mRvPhotoList = null;
    target.mRvTopicList = null;
    target.mLineTopicBottom = null;
    target.mEtDynamicTitle = null;
    target.mEtDynamicContent = null;
    target.mTvToll = null;
    target.mLLToll = null;
    target.mLlSendDynamic = null;
    target.mTvChooseTip = null;
    target.mTvWordsLimit = null;
    target.mRbOne = null;
    target.mRbTwo = null;
    target.mRbThree = null;
    target.mRbDaysGroup = null;
    target.mEtInput = null;
    target.mSlSendDynamic = null;
    target.mTollLine = null;
    target.mTitleUnderLine = null;
    target.mCustomMoney = null;
    target.mTvAddTopic = null;
    target.mTvAtUser = null;
    target.mFlForwardContainer = null;
  }
}
