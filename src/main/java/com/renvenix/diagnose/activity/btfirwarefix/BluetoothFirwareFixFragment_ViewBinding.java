/*
 * Binds a BluetoothFirwareFixFragment's layout to its fields. The constructor looks up four
 * required views in the source view and stores them on the target. Clicks on the progress bar and
 * the positive button go to the target's onClick through debouncing listeners. unbind undoes all
 * of this by nulling the fields and the listeners, and it may run only once per binding.
 */
package com.renvenix.diagnose.activity.btfirwarefix;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvenix.baselib.R;
import com.renvenix.diagnose.widget.dialog.TCarProgressBar;

public class BluetoothFirwareFixFragment_ViewBinding implements Unbinder {
  private BluetoothFirwareFixFragment target;

  private View progressBarView;

  private View positiveButtonView;

  @UiThread
  public BluetoothFirwareFixFragment_ViewBinding(final BluetoothFirwareFixFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.progress_dialog, "field 'mProgressBar' and method 'onClick'");
    target.mProgressBar = Utils.castView(view, R.id.progress_dialog, "field 'mProgressBar'", TCarProgressBar.class);
    // The view is kept here so unbind can detach its listener after the target reference is gone.
    progressBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.progress_info, "field 'mTvInfo'", TextView.class);
    // This id comes from a different R class than the other three views.
    view = Utils.findRequiredView(source, com.us.evtavo.R.id.positiveButton, "field 'mPositiveButton' and method 'onClick'");
    target.mPositiveButton = Utils.castView(view, com.us.evtavo.R.id.positiveButton, "field 'mPositiveButton'", Button.class);
    positiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlProgressContain = Utils.findRequiredViewAsType(source, R.id.ll_progress_contain, "field 'mLlProgressContain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothFirwareFixFragment target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so the null check above catches any later call.
    this.target = null;

    target.mProgressBar = null;
    target.mTvInfo = null;
    target.mPositiveButton = null;
    target.mLlProgressContain = null;

    progressBarView.setOnClickListener(null);
    progressBarView = null;
    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
  }
}
