/*
 * Binds a RegisterOptionFragment to two RecyclerViews and a next button found under a source view,
 * and sends taps on the button and the close view to the fragment's onViewClick. unbind reverses
 * this by nulling the fields and detaching both listeners, and may run only once.
 */
package com.evratix.thinksnsplus.modules.register2.option;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.evtavo.R;

public class RegisterOptionFragment_ViewBinding implements Unbinder {
  public RegisterOptionFragment target;

  public View viewNext;

  public View viewTopClose;

  @UiThread
  public RegisterOptionFragment_ViewBinding(final RegisterOptionFragment target, View source) {
    this.target = target;

    View view;
    target.mRvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'mRvType'", RecyclerView.class);
    target.mRvSex = Utils.findRequiredViewAsType(source, R.id.rv_sex, "field 'mRvSex'", RecyclerView.class);
    // The button is found as a plain View and then cast to Button for mBtnNext. The uncast view is
    // kept in viewNext so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.bt_regist_regist, "field 'mBtnNext' and method 'onViewClick'");
    target.mBtnNext = Utils.castView(view, R.id.bt_regist_regist, "field 'mBtnNext'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_close, "method 'onViewClick'");
    viewTopClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterOptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeat unbind sees this null and throws above.
    this.target = null;

    target.mRvType = null;
    target.mRvSex = null;
    target.mBtnNext = null;

    // Detaching listeners keeps the views from holding the fragment through the anonymous click
    // handlers.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewTopClose.setOnClickListener(null);
    viewTopClose = null;
  }
}
