/*
 * Binds eight views from a layout tree onto fields of an AddInfoFragment and later clears them.
 * The constructor looks each view up by id inside the given source view and writes it straight
 * into the fragment's field. unbind reverses this once, nulling the same fields and the stored
 * target, so it must follow construction.
 */
package com.evratix.thinksnsplus.modules.information.publish.addinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.us.evtavo.R;
import com.evratix.baseproject.widget.button.CombinationButton;
import com.evratix.baseproject.widget.edittext.InfoInputEditText;
import com.evratix.thinksnsplus.widget.UserInfoInroduceInputView;
import com.zhy.view.flowlayout.TagFlowLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class AddInfoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards marks the bindings as cleared.
   */
  public AddInfoFragment target;

  @UiThread
  public AddInfoFragment_ViewBinding(AddInfoFragment target, View source) {
    this.target = target;

    // Each lookup searches only within source; a missing id or a view of another class makes the
    // call throw, and the quoted field name appears in that error.
    target.mBtAddCategory = Utils.findRequiredViewAsType(source, R.EvtavoViewIds.bt_add_category, "field 'mBtAddCategory'", CombinationButton.class);
    target.mFlTags = Utils.findRequiredViewAsType(source, R.EvtavoViewIds.fl_tags, "field 'mFlTags'", TagFlowLayout.class);
    target.mLlTagContainer = Utils.findRequiredViewAsType(source, R.EvtavoViewIds.ll_tag_container, "field 'mLlTagContainer'", LinearLayout.class);
    target.mTvFrom = Utils.findRequiredViewAsType(source, R.EvtavoViewIds.tv_from, "field 'mTvFrom'", InfoInputEditText.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.EvtavoViewIds.tv_author, "field 'mTvAuthor'", InfoInputEditText.class);
    // Plain lookup with no type check, using an id from the core module's R class rather than this
    // module's.
    target.mVHorizontalLine = Utils.findRequiredView(source, com.zenmeno.core.R.LaunchCoreViewIds.v_horizontal_line, "field 'mVHorizontalLine'");
    target.mEtInfoSummary = Utils.findRequiredViewAsType(source, R.EvtavoViewIds.et_info_summary, "field 'mEtInfoSummary'", UserInfoInroduceInputView.class);
    target.mTagsHint = Utils.findRequiredViewAsType(source, R.EvtavoViewIds.tags_hint, "field 'mTagsHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddInfoFragment target = this.target;
    // A second unbind call fails here, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the fragment outlive its views without holding references to them.
    target.mBtAddCategory = null;
    target.mFlTags = null;
    target.mLlTagContainer = null;
    target.mTvFrom = null;
    target.mTvAuthor = null;
    target.mVHorizontalLine = null;
    target.mEtInfoSummary = null;
    target.mTagsHint = null;
  }
}
