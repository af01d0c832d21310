package vin.input;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenix.diagnose.widget.view.VinDropdownEditText;
import com.us.evtavo.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

/**
 * View binder for VinInputFragment; it fills vinEditText from the layout and clears it again on
 * unbind.
 */
public class VinInputFragment_ViewBinding implements Unbinder {
  public VinInputFragment target;

  @UiThread
  public VinInputFragment_ViewBinding(VinInputFragment target, View source) {
    this.target = target;

    target.vinEditText = Utils.findRequiredViewAsType(source, R.id.tv_input_vin, "field 'vinEditText'", VinDropdownEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VinInputFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vinEditText = null;
  }
}
