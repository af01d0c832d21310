/*
 * Butter Knife binding that finds lv_model in the fragment's root view and assigns it; unbind
 * later clears it.
 */
package com.renvenix.diagnose.activity.model;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.us.evtavo.R.EvtavoViewIds;

import f.CallSuper;
import f.UiThread;

public class SelectCarModelFragment_ViewBinding implements Unbinder {
  public SelectCarModelFragment target;

  @UiThread
  public SelectCarModelFragment_ViewBinding(SelectCarModelFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not a ListView.
    target.lv_model = Utils.findRequiredViewAsType(source, EvtavoViewIds.lv_model, "field 'lv_model'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCarModelFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_model = null;
  }
}
