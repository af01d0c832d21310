/*
 * Connects a ReportFragment to the views inside a given source view, and later lets it drop them.
 * The constructor finds each view by id, checks its class and stores it in a fragment field.
 * unbind clears those fields and the stored target. unbind works only once after construction.
 */
package com.evratix.thinksnsplus.modules.report;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.us.evtavo.R;
import com.evratix.baseproject.widget.button.LoadingButton;
import com.evratix.baseproject.widget.imageview.SquareImageView;
import com.evratix.thinksnsplus.widget.UserInfoInroduceInputView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ReportFragment_ViewBinding implements Unbinder {
  public ReportFragment target;

  @UiThread
  public ReportFragment_ViewBinding(ReportFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not of the given class. The quoted
    // field name appears in that error.
    target.mTvResourceTitle = Utils.findRequiredViewAsType(source, R.id.tv_resource_title, "field 'mTvResourceTitle'", TextView.class);
    // This id comes from a different R class than the other lookups.
    target.tv1 = Utils.findRequiredViewAsType(source, com.zenmeno.core.R.id.tv1, "field 'tv1'", TextView.class);
    target.mTvResourceDes = Utils.findRequiredViewAsType(source, R.id.tv_resource_des, "field 'mTvResourceDes'", TextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", SquareImageView.class);
    // Kept as a plain View, so no class check applies.
    target.mLlResourceContianer = Utils.findRequiredView(source, R.id.ll_resource_contianer, "field 'mLlResourceContianer'");
    target.mEtReportContent = Utils.findRequiredViewAsType(source, R.id.et_report_content, "field 'mEtReportContent'", UserInfoInroduceInputView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    target.mBtReport = Utils.findRequiredViewAsType(source, R.id.bt_report, "field 'mBtReport'", LoadingButton.class);
    target.mBtReport1 = Utils.findRequiredViewAsType(source, R.id.bt_report1, "field 'mBtReport1'", LoadingButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportFragment target = this.target;
    // A second call fails here because the line below nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvResourceTitle = null;
    target.tv1 = null;
    target.mTvResourceDes = null;
    target.mIvImg = null;
    target.mLlResourceContianer = null;
    target.mEtReportContent = null;
    target.input = null;
    target.mBtReport = null;
    target.mBtReport1 = null;
  }
}
