/*
 * Binds four views of an UploadCoverFragment's layout to its fields and clears them on unbind. The
 * constructor resolves each id under the source view, so source must be the inflated layout
 * holding all four ids. unbind may run only once, after which the stored target is null.
 */
package com.evratix.thinksnsplus.modules.information.publish.uploadcover;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.core.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class UploadCoverFragment_ViewBinding implements Unbinder {
  public UploadCoverFragment target;

  @UiThread
  public UploadCoverFragment_ViewBinding(UploadCoverFragment target, View source) {
    this.target = target;

    // This id comes from the core module's R class, while the other three come from the evtavo R
    // class.
    target.mBtSure = Utils.findRequiredViewAsType(source, R.LaunchCoreViewIds.bt_sure, "field 'mBtSure'", TextView.class);
    target.mFlInfoCoverContainer = Utils.findRequiredViewAsType(source, com.us.evtavo.R.EvtavoViewIds.fl_info_cover_container, "field 'mFlInfoCoverContainer'", FrameLayout.class);
    target.mIvInfoCoverIamge = Utils.findRequiredViewAsType(source, com.us.evtavo.R.EvtavoViewIds.iv_info_cover_iamge, "field 'mIvInfoCoverIamge'", ImageView.class);
    target.mTvInfoCover = Utils.findRequiredViewAsType(source, com.us.evtavo.R.EvtavoViewIds.tv_info_cover, "field 'mTvInfoCover'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy first lets the rest of the method still clear the fragment's fields
    // after this binding already marks itself cleared.
    UploadCoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is nulled here, so the two lists must stay in step.
    target.mBtSure = null;
    target.mFlInfoCoverContainer = null;
    target.mIvInfoCoverIamge = null;
    target.mTvInfoCover = null;
  }
}
