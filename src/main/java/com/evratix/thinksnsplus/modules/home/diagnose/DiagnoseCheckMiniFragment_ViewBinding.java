package com.evratix.thinksnsplus.modules.home.diagnose;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.evtavo.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

/**
 * Binds DiagnoseCheckMiniFragment's @BindView fields and sends each @OnClick view to its onClick,
 * as ButterKnife's generated binding does (written from the fragment's annotations).
 */
public class DiagnoseCheckMiniFragment_ViewBinding implements Unbinder {
  public DiagnoseCheckMiniFragment target;

  public View[] clickViews;

  @UiThread
  public DiagnoseCheckMiniFragment_ViewBinding(final DiagnoseCheckMiniFragment target, View source) {
    this.target = target;
    target.diagnoseMainMaintanceLayout = Utils.findRequiredViewAsType(source, R.id.diagnose_main_maintance_layout, "field 'diagnoseMainMaintanceLayout'", LinearLayout.class);
    target.diagnose_main_obd_layout = Utils.findRequiredViewAsType(source, R.id.diagnose_main_obd_layout, "field 'diagnose_main_obd_layout'", LinearLayout.class);
    target.diagnose_main_obd_layout_big = Utils.findRequiredViewAsType(source, R.id.diagnose_main_obd_layout_big, "field 'diagnose_main_obd_layout_big'", LinearLayout.class);
    target.mDiagnoseMainTpmsLayout = Utils.findRequiredViewAsType(source, R.id.diagnose_main_tpms_layout, "field 'mDiagnoseMainTpmsLayout'", RelativeLayout.class);
    target.diagnose_main_gpt = Utils.findRequiredViewAsType(source, R.id.diagnose_main_gpt, "field 'diagnose_main_gpt'", LinearLayout.class);
    target.tv_report_detail = Utils.findRequiredViewAsType(source, R.id.tv_report_detail, "field 'tv_report_detail'", TextView.class);
    target.mDiagnoseMainHml = Utils.findRequiredViewAsType(source, R.id.diagnose_main_hml, "field 'mDiagnoseMainHml'", LinearLayout.class);
    target.tvAllSystem = Utils.findRequiredViewAsType(source, R.id.tv_all_system, "field 'tvAllSystem'", TextView.class);
    target.diagnose_history = Utils.findRequiredViewAsType(source, R.id.diagnose_history, "field 'diagnose_history'", RelativeLayout.class);
    target.diagnose_main_report = Utils.findRequiredViewAsType(source, R.id.diagnose_main_report, "field 'diagnose_main_report'", LinearLayout.class);
    int[] ids = {R.id.diagnose_main_maintance_layout, R.id.diagnose_history, R.id.diagnose_main_report, R.id.diagnose_main_obd_layout,
        R.id.diagnose_main_obd_layout_big, R.id.diagnose_main_gpt, R.id.diagnose_main_hml, R.id.diagnose_main_tpms_layout,
        R.id.rl_repair_library, R.id.diagnose_main_gadget, R.id.diagnose_main_search, R.id.diagnose_main_fullsys_layout};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagnoseCheckMiniFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.diagnoseMainMaintanceLayout = null;
    target.diagnose_main_obd_layout = null;
    target.diagnose_main_obd_layout_big = null;
    target.mDiagnoseMainTpmsLayout = null;
    target.diagnose_main_gpt = null;
    target.tv_report_detail = null;
    target.mDiagnoseMainHml = null;
    target.tvAllSystem = null;
    target.diagnose_history = null;
    target.diagnose_main_report = null;
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
