/*
 * Binds the fragment's retrieve button and progress bar from the inflated layout and routes button
 * clicks to the fragment's onClick. unbind clears those fields and the listener, and a second
 * unbind throws.
 */
package com.renvenix.diagnose.activity.blackbox.segmentationsync;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvenix.diagnose.widget.dialog.TCarProgressBar;
import com.us.evtavo.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SegmentationsSyncFragment_ViewBinding implements Unbinder {
  public SegmentationsSyncFragment target;

  public View uploadRetrieveView;

  @UiThread
  public SegmentationsSyncFragment_ViewBinding(final SegmentationsSyncFragment target,
      View source) {
    this.target = target;

    View view;
    // Fails with the given description if the layout lacks the button.
    view = Utils.findRequiredView(source, R.id.btn_upload_retrieve, "field 'btn_upload_retrieve' and method 'onClick'");
    target.btn_upload_retrieve = Utils.castView(view, R.id.btn_upload_retrieve, "field 'btn_upload_retrieve'", Button.class);
    uploadRetrieveView = view;
    // The debouncing listener drops repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.system_Progressbar = Utils.findRequiredViewAsType(source, R.id.upload_Progressbar, "field 'system_Progressbar'", TCarProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SegmentationsSyncFragment target = this.target;
    // Unbinding twice is an error because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_upload_retrieve = null;
    target.system_Progressbar = null;

    uploadRetrieveView.setOnClickListener(null);
    uploadRetrieveView = null;
  }
}
