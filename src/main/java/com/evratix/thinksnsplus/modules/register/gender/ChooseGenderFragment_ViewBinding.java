package com.evratix.thinksnsplus.modules.register.gender;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evratix.baseproject.widget.button.LoadingButton;
import com.us.evtavo.R;

/**
 * Binds the gender page's two icons, its skip text and next button (the page sets their click streams itself).
 */
public class ChooseGenderFragment_ViewBinding implements Unbinder {
  public ChooseGenderFragment target;

  @UiThread
  public ChooseGenderFragment_ViewBinding(ChooseGenderFragment target, View source) {
    this.target = target;
    target.femaleIcon = Utils.findRequiredViewAsType(source, R.id.iv_choose_female, "field 'femaleIcon'", ImageView.class);
    target.maleIcon = Utils.findRequiredViewAsType(source, R.id.iv_choose_male, "field 'maleIcon'", ImageView.class);
    target.skipButton = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'skipButton'", TextView.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.bt_sure, "field 'nextButton'", LoadingButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseGenderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.femaleIcon = null;
    target.maleIcon = null;
    target.skipButton = null;
    target.nextButton = null;
  }
}
