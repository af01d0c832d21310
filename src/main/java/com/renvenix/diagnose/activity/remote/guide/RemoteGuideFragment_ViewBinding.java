/*
 * Butter Knife binding for RemoteGuideFragment that assigns both tip TextViews and sends
 * start-button taps to onClick through a debouncing listener. unbind clears the fields and
 * detaches the listener.
 */
package com.renvenix.diagnose.activity.remote.guide;

import com.us.evtavo.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class RemoteGuideFragment_ViewBinding implements Unbinder {
  public RemoteGuideFragment target;

  /**
   * Kept only so unbind can remove the listener; the fragment has no field for this button.
   */
  public View viewGuideStart;

  @UiThread
  public RemoteGuideFragment_ViewBinding(final RemoteGuideFragment target, View source) {
    this.target = target;

    target.mTvTips2 = Utils.findRequiredViewAsType(source, R.id.remote_guide_start_tips_two_step2, "field 'mTvTips2'", TextView.class);
    target.mTvTips1 = Utils.findRequiredViewAsType(source, R.id.remote_guide_start_tips_two_step1, "field 'mTvTips1'", TextView.class);
    View view;
    // Fails at bind time if the layout lacks the start button, because the lookup is required.
    view = Utils.findRequiredView(source, R.id.remote_diagnose_guide_start, "method 'onClick'");
    viewGuideStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoteGuideFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTips2 = null;
    target.mTvTips1 = null;

    // Removing the listener drops the button's reference to the fragment after the fields are
    // cleared.
    viewGuideStart.setOnClickListener(null);
    viewGuideStart = null;
  }
}
