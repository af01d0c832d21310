/*
 * Binds SnTpmsRegisterFragment's four view fields from a root view by id and routes clicks on the
 * confirm button to onViewClicked. unbind reverses this by clearing the fields and removing the
 * click listener. Build it once the view exists and call unbind only once.
 */
package com.renvenix.diagnose.activity.sn;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.us.evtavo.R;
import com.evratix.baseproject.widget.button.LoadingButton;
import com.evratix.baseproject.widget.edittext.DeleteEditText;

public class SnTpmsRegisterFragment_ViewBinding implements Unbinder {
  private SnTpmsRegisterFragment target;

  private View btSureView;

  @UiThread
  public SnTpmsRegisterFragment_ViewBinding(final SnTpmsRegisterFragment target, View source) {
    this.target = target;

    target.etVertifyCode = Utils.findRequiredViewAsType(source, R.id.et_vertify_code, "field 'etVertifyCode'", DeleteEditText.class);
    target.etSn = Utils.findRequiredViewAsType(source, R.id.et_sn, "field 'etSn'", DeleteEditText.class);
    View view;
    // The button view is also kept in btSureView because unbind must remove its listener after the
    // fragment's field has been cleared.
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'btSure' and method 'onViewClicked'");
    target.btSure = Utils.castView(view, R.id.bt_sure, "field 'btSure'", LoadingButton.class);
    btSureView = view;
    // DebouncingOnClickListener drops extra clicks that arrive right after one it has passed on,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SnTpmsRegisterFragment target = this.target;
    // Nulling target first makes a second unbind throw IllegalStateException instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etVertifyCode = null;
    target.etSn = null;
    target.btSure = null;
    target.sv_root = null;

    btSureView.setOnClickListener(null);
    btSureView = null;
  }
}
