/*
 * Looks up the six views of DiagSelnoNoFragment by id in the inflated layout, assigns them to its
 * public fields, and clears them again on unbind. findRequiredViewAsType throws if a view is
 * missing or has another type.
 */
package com.renvenix.diagnose.Activity.downloadsoft;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenix.diagnose.widget.dialog.TCarProgressBar;
import com.renvenix.x431.diag.R;

public class DiagSelnoNoFragment_ViewBinding implements Unbinder {
  public DiagSelnoNoFragment target;

  @UiThread
  public DiagSelnoNoFragment_ViewBinding(DiagSelnoNoFragment target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.tcar_upgrade_progress, "field 'mProgressBar'", TCarProgressBar.class);
    target.mTvSoftName = Utils.findRequiredViewAsType(source, R.id.tcar_download_software_name, "field 'mTvSoftName'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tcar_download_software_number, "field 'mTvNumber'", TextView.class);
    target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tcar_download_speed, "field 'tv_speed'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagSelnoNoFragment target = this.target;
    // unbind works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's null checks, such as on mProgressBar and tv_speed,
    // skip view work after unbinding.
    target.mProgressBar = null;
    target.mTvSoftName = null;
    target.mTvNumber = null;
    target.tv_speed = null;
    target.tv_title = null;
    target.tv_content = null;
  }
}
