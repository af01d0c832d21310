/*
 * Wires ToolsFragment's views and click handlers. The constructor looks up each required view,
 * stores it in the fragment's bound fields, and installs debouncing listeners. The listeners send
 * the speed tile to accelerationTimeClick and the other seven tiles to onClick. Each clicked view
 * is also kept in a private field so unbind can detach its listener. unbind clears everything once
 * and throws if it is called again.
 */
package com.evratix.thinksnsplus.modules.home.tools;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.us.evtavo.R;

public class ToolsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null target marks the bindings as already released.
   */
  private ToolsFragment target;

  /**
   * These view fields are kept only so unbind can remove listeners. The fragment holds no
   * reference to the repair-info, TPMS, easy, coverage or ELM views.
   */
  private View viewFlash;

  private View viewSpeed;

  private View viewThinkObd900;

  private View viewRepairInfo;

  private View viewEasy;

  private View viewCoverageList;

  private View viewTpms;

  private View viewElm327;

  @UiThread
  public ToolsFragment_ViewBinding(final ToolsFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws when the id is missing or the view has another type, and the description
    // string names the field in that error.
    target.ivFlashlight = Utils.findRequiredViewAsType(source, R.id.obd_icon, "field 'ivFlashlight'", ImageView.class);
    target.toggleIcon = Utils.findRequiredViewAsType(source, R.id.toggle_icon, "field 'toggleIcon'", ImageView.class);
    // A single lookup serves both the light field and the click binding, so the cast view and the
    // listened view are the same object.
    view = Utils.findRequiredView(source, R.id.diagnose_main_flash, "field 'light' and method 'onClick'");
    target.light = Utils.castView(view, R.id.diagnose_main_flash, "field 'light'", RelativeLayout.class);
    viewFlash = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diagnose_main_speed, "field 'speed' and method 'accelerationTimeClick'");
    target.speed = Utils.castView(view, R.id.diagnose_main_speed, "field 'speed'", RelativeLayout.class);
    viewSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes no view, because accelerationTimeClick takes no argument, unlike the shared
        // onClick.
        target.accelerationTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.thinkobd_900, "field 'thinkObd900' and method 'onClick'");
    target.thinkObd900 = Utils.castView(view, R.id.thinkobd_900, "field 'thinkObd900'", RelativeLayout.class);
    viewThinkObd900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // space gets no click handler, so no private view field is kept for it.
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
    view = Utils.findRequiredView(source, R.id.diagnose_main_repair_info, "method 'onClick'");
    viewRepairInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diagnose_main_tpms, "method 'onClick'");
    viewTpms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diagnose_main_easy, "method 'onClick'");
    viewEasy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diagnose_main_coverage_list, "method 'onClick'");
    viewCoverageList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.elm_327, "method 'onClick'");
    viewElm327 = view;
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
    ToolsFragment target = this.target;
    // A second call throws here, before reaching the view fields that the first call already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first, then every stored view drops its listener and reference.
    target.ivFlashlight = null;
    target.toggleIcon = null;
    target.light = null;
    target.speed = null;
    target.thinkObd900 = null;
    target.space = null;

    viewFlash.setOnClickListener(null);
    viewFlash = null;
    viewSpeed.setOnClickListener(null);
    viewSpeed = null;
    viewThinkObd900.setOnClickListener(null);
    viewThinkObd900 = null;
    viewRepairInfo.setOnClickListener(null);
    viewRepairInfo = null;
    viewTpms.setOnClickListener(null);
    viewTpms = null;
    viewEasy.setOnClickListener(null);
    viewEasy = null;
    viewCoverageList.setOnClickListener(null);
    viewCoverageList = null;
    viewElm327.setOnClickListener(null);
    viewElm327 = null;
  }
}
