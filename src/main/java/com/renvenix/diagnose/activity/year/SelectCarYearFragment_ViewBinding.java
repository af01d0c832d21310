/*
 * Attaches the year fragment's list with ButterKnife: the constructor finds R.id.lv_year in source
 * as a ListView and stores it in target.lv_year. unbind nulls that field and the stored target.
 */
package com.renvenix.diagnose.activity.year;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.us.evtavo.R;

import f.CallSuper;
import f.UiThread;

public class SelectCarYearFragment_ViewBinding implements Unbinder {
  public SelectCarYearFragment target;

  @UiThread
  public SelectCarYearFragment_ViewBinding(SelectCarYearFragment target, View source) {
    this.target = target;

    target.lv_year = Utils.findRequiredViewAsType(source, R.id.lv_year, "field 'lv_year'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCarYearFragment target = this.target;
    // Calling unbind twice throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_year = null;
  }
}
