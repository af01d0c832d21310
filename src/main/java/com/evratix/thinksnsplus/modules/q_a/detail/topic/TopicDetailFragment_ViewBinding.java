/*
 * Assigns a TopicDetailFragment's view fields from views found by id under a given root view, and
 * nulls them again on unbind. The constructor does all the lookups and sets no listeners, so
 * clicks must be handled elsewhere. ButterKnife's Utils throws if an id is absent or a view has an
 * unexpected type, so the inflated layout must contain every id here. The binding holds the
 * fragment until unbind, which may be called once.
 */
package com.evratix.thinksnsplus.modules.q_a.detail.topic;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.us.evtavo.R;
import com.evratix.thinksnsplus.widget.ExpandableTextView;
import com.evratix.thinksnsplus.widget.HorizontalStackIconView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TopicDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and used to detect a second unbind.
   */
  private TopicDetailFragment target;

  @UiThread
  public TopicDetailFragment_ViewBinding(TopicDetailFragment target, View source) {
    this.target = target;

    target.mIvTopicCover = Utils.findRequiredViewAsType(source, R.id.iv_topic_cover, "field 'mIvTopicCover'", ImageView.class);
    target.mTvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'mTvTopicName'", TextView.class);
    target.mTvTopicFeedCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_feed_count, "field 'mTvTopicFeedCount'", TextView.class);
    // The field name suggests text, but the view must be a CheckBox or the cast fails.
    target.mTvTopicChangeFollow = Utils.findRequiredViewAsType(source, R.id.tv_topic_change_follow, "field 'mTvTopicChangeFollow'", CheckBox.class);
    target.mTvTopicDescription = Utils.findRequiredViewAsType(source, R.id.tv_topic_description, "field 'mTvTopicDescription'", ExpandableTextView.class);
    target.mExpertList = Utils.findRequiredViewAsType(source, R.id.expert_list, "field 'mExpertList'", HorizontalStackIconView.class);
    // This id and view_diver come from the core module's R class, not the app's.
    target.mMgIndicator = Utils.findRequiredViewAsType(source, com.zenmeno.core.R.id.mg_indicator, "field 'mMgIndicator'", MagicIndicator.class);
    // Bound as a plain View, so any view type with this id is accepted.
    target.mViewDiver = Utils.findRequiredView(source, com.zenmeno.core.R.id.view_diver, "field 'mViewDiver'");
    target.mVpList = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'mVpList'", ViewPager.class);
    target.mBtnPublishQuestion = Utils.findRequiredViewAsType(source, R.id.btn_publish_question, "field 'mBtnPublishQuestion'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailFragment target = this.target;
    // A second unbind throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTopicCover = null;
    target.mTvTopicName = null;
    target.mTvTopicFeedCount = null;
    target.mTvTopicChangeFollow = null;
    target.mTvTopicDescription = null;
    target.mExpertList = null;
    target.mMgIndicator = null;
    target.mViewDiver = null;
    target.mVpList = null;
    target.mBtnPublishQuestion = null;
  }
}
