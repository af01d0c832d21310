/*
 * Binds a DriverMineFragment's views from an inflated layout, wires their click handlers, and
 * undoes both in unbind. The constructor looks up each view by id and stores the ones the fragment
 * keeps in its fields. For each clickable view it installs a debouncing listener that passes the
 * clicked view to the fragment's single onViewClicked method, which must tell the views apart by
 * id. Every clickable view is also held in a field of this object so unbind can detach its
 * listener later. unbind may run only once, after the constructor, and it leaves the fragment's
 * bound view fields null.
 */
package com.evratix.thinksnsplus.modules.home.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.evtavo.R;
import com.evratix.baseproject.widget.UserAvatarView;

public class DriverMineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bound views and the clicks. unbind sets this to null, which
   * marks the binding as cleared, so a second unbind throws.
   */
  public DriverMineFragment target;

  /**
   * Each of these fields holds a view that got a click listener in the constructor, so unbind can
   * remove that listener and then drop the view.
   */
  public View headIconView;

  public View membersEntranceView;

  public View settingView;

  public View pointMallView;

  public View pointsCenterView;

  public View deviceSelectView;

  public View userInfoContainerView;

  public View orderView;

  public View reportView;

  public View invitationView;

  public View diagnoseFeedbackView;

  public View fcaDiagnosticsView;

  public View deleteSoftView;

  public View firmwareFixView;

  public View pointView;

  public View contactUsView;

  public View invitationTextView;

  public View shopView;

  /**
   * Must run on the main thread, with source being a root that contains every id below.
   * findRequiredView throws IllegalStateException quoting the description string when an id is
   * absent. castView and findRequiredViewAsType throw when the view has another type. A layout
   * change therefore fails here at once instead of leaving a null field to fail later.
   */
  @UiThread
  public DriverMineFragment_ViewBinding(final DriverMineFragment target, View source) {
    this.target = target;

    // A scratch slot reused for each view that is both looked up and given a listener, because the
    // same object goes into a target field, a field here and setOnClickListener.
    View view;
    target.mIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'mIvHeadIcon'", UserAvatarView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserSignature = Utils.findRequiredViewAsType(source, R.id.tv_user_signature, "field 'mTvUserSignature'", TextView.class);
    target.tvTotalPoint = Utils.findRequiredViewAsType(source, R.id.tv_points_size, "field 'tvTotalPoint'", TextView.class);
    target.rvDriverFree = Utils.findRequiredViewAsType(source, R.id.rv_driver_free, "field 'rvDriverFree'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvVinNum = Utils.findRequiredViewAsType(source, R.id.tv_vin_num, "field 'tvVinNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llDriverFree = Utils.findRequiredViewAsType(source, R.id.ll_driver_free, "field 'llDriverFree'", LinearLayout.class);
    target.llVinGet = Utils.findRequiredViewAsType(source, R.id.ll_vin_get, "field 'llVinGet'", TextView.class);
    // This view is both a fragment field, cast to RelativeLayout, and a click source. The
    // description names the field and the method, so a missing-view error mentions both.
    view = Utils.findRequiredView(source, R.id.rl_members_entrance, "field 'mRlMembersEntrance' and method 'onViewClicked'");
    target.mRlMembersEntrance = Utils.castView(view, R.id.rl_members_entrance, "field 'mRlMembersEntrance'", RelativeLayout.class);
    membersEntranceView = view;
    // DebouncingOnClickListener uses one flag shared by all such listeners. After one click, any
    // other debounced click on any view is ignored until the re-enable it posts to the main thread
    // has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvVipLogo = Utils.findRequiredViewAsType(source, R.id.iv_vip_logo, "field 'mIvVipLogo'", ImageView.class);
    target.mIvMembersEntrance = Utils.findRequiredViewAsType(source, R.id.iv_members_entrance, "field 'mIvMembersEntrance'", ImageView.class);
    target.mTvVipText1 = Utils.findRequiredViewAsType(source, R.id.tv_vip_text1, "field 'mTvVipText1'", TextView.class);
    target.mTvVipText2 = Utils.findRequiredViewAsType(source, R.id.tv_vip_text2, "field 'mTvVipText2'", TextView.class);
    target.mTvActivate = Utils.findRequiredViewAsType(source, R.id.tv_activate, "field 'mTvActivate'", TextView.class);
    target.mTvDefaultSn = Utils.findRequiredViewAsType(source, R.id.tv_default_sn, "field 'mTvDefaultSn'", TextView.class);
    // This id comes from the com.zenmeno.core module's R class, not the app's. The view must still
    // be present in the same inflated source.
    target.mTvSnName = Utils.findRequiredViewAsType(source, com.zenmeno.core.R.id.tv_sn_name, "field 'mTvSnName'", TextView.class);
    target.mTvActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_active_time, "field 'mTvActiveTime'", TextView.class);
    // mDeviceSelect is stored as a plain View with no cast, so the layout may use any view type
    // for this id.
    view = Utils.findRequiredView(source, R.id.bt_mine_device, "field 'mDeviceSelect' and method 'onViewClicked'");
    target.mDeviceSelect = view;
    deviceSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Also bound as a plain View, so only the id has to match, not a widget class.
    target.mVSettingTip = Utils.findRequiredView(source, R.id.v_setting_tip, "field 'mVSettingTip'");
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip_icon, "field 'mIvVip'", ImageView.class);
    // From here on, views are bound for clicks only and the fragment gets no field for them, so
    // this object keeps the reference used later to unbind.
    view = Utils.findRequiredView(source, R.id.rl_head_icon, "method 'onViewClicked'");
    headIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_point, "method 'onViewClicked'");
    pointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_mine_report, "method 'onViewClicked'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_mine_order, "method 'onViewClicked'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_diagnose_feedback, "method 'onViewClicked'");
    diagnoseFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_firmware_fix, "method 'onViewClicked'");
    firmwareFixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_contact_us, "method 'onViewClicked'");
    contactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invitation, "method 'onViewClicked'");
    invitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_point_mall, "method 'onViewClicked'");
    pointMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_fca_diagnostics, "method 'onViewClicked'");
    fcaDiagnosticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invitation, "method 'onViewClicked'");
    invitationTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop, "method 'onViewClicked'");
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_points_center, "method 'onViewClicked'");
    pointsCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userinfo_container, "method 'onViewClicked'");
    userInfoContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_del_soft, "method 'onViewClicked'");
    deleteSoftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * CallSuper obliges an overriding subclass to call this method. The target is copied into a
   * local and this.target cleared first, so a second call fails fast with IllegalStateException
   * while this call still reaches the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    DriverMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the view tree be collected even if the fragment
    // instance lives on. Fragment code must not touch these fields after this point.
    target.mIvHeadIcon = null;
    target.mTvUserName = null;
    target.mTvUserSignature = null;
    target.tvTotalPoint = null;
    target.rvDriverFree = null;
    target.tvCount = null;
    target.tvVinNum = null;
    target.tvTime = null;
    target.llDriverFree = null;
    target.llVinGet = null;
    target.mRlMembersEntrance = null;
    target.mIvVipLogo = null;
    target.mIvMembersEntrance = null;
    target.mTvVipText1 = null;
    target.mTvVipText2 = null;
    target.mTvActivate = null;
    target.mTvDefaultSn = null;
    target.mTvSnName = null;
    target.mTvActiveTime = null;
    target.mDeviceSelect = null;
    target.mVSettingTip = null;
    target.mIvVip = null;

    // Each listener is removed before its reference is dropped. The anonymous listener captures
    // the fragment through target and would otherwise keep it reachable from the view.
    membersEntranceView.setOnClickListener(null);
    membersEntranceView = null;
    deviceSelectView.setOnClickListener(null);
    deviceSelectView = null;
    headIconView.setOnClickListener(null);
    headIconView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    pointView.setOnClickListener(null);
    pointView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    diagnoseFeedbackView.setOnClickListener(null);
    diagnoseFeedbackView = null;
    firmwareFixView.setOnClickListener(null);
    firmwareFixView = null;
    contactUsView.setOnClickListener(null);
    contactUsView = null;
    invitationView.setOnClickListener(null);
    invitationView = null;
    pointMallView.setOnClickListener(null);
    pointMallView = null;
    fcaDiagnosticsView.setOnClickListener(null);
    fcaDiagnosticsView = null;
    invitationTextView.setOnClickListener(null);
    invitationTextView = null;
    shopView.setOnClickListener(null);
    shopView = null;
    pointsCenterView.setOnClickListener(null);
    pointsCenterView = null;
    userInfoContainerView.setOnClickListener(null);
    userInfoContainerView = null;
    deleteSoftView.setOnClickListener(null);
    deleteSoftView = null;
  }
}
