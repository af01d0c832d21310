/*
 * Wires the Me screen's layout to NewMineFragment. The constructor looks up each required view in
 * the inflated source, stores typed references in the fragment's fields, and attaches click
 * listeners that all forward to the fragment's single onViewClicked handler. Each clickable view
 * is also kept in a field of this object so that unbind can later detach its listener and drop the
 * reference. The constructor runs on the UI thread against an already inflated layout. unbind may
 * succeed only once, and a second call throws.
 */
package com.evratix.thinksnsplus.modules.home.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evratix.baseproject.widget.UserAvatarView;
import com.evratix.baseproject.widget.button.CombinationButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class NewMineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to detect a repeated call.
   */
  public NewMineFragment target;

  /**
   * Each View field here keeps a clickable view only so unbind can remove its listener. Views
   * bound without a fragment field, such as the device, order, cart or FAQ rows, would otherwise
   * be unreachable there.
   */
  public View personalPageView;

  public View accountManagentView;

  public View firmwareFixView;

  public View settingView;

  public View diagnoseFeedbackView;

  public View userinfoContainerView;

  public View faqView;

  public View mineDeviceView;

  public View headIconView;

  public View mineOrderView;

  public View mineReportView;

  public View deviceActiviView;

  public View mineCartView;

  public View mineRewardsView;

  @UiThread
  public NewMineFragment_ViewBinding(final NewMineFragment target, View source) {
    this.target = target;

    View view;
    // These three are display-only: they are bound to fragment fields with no click listener, so
    // unbind only nulls them.
    target.mIvHeadIcon = Utils.findRequiredViewAsType(source, com.us.evtavo.R.id.iv_head_icon, "field 'mIvHeadIcon'", UserAvatarView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, com.us.evtavo.R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserSignature = Utils.findRequiredViewAsType(source, com.us.evtavo.R.id.tv_user_signature, "field 'mTvUserSignature'", TextView.class);
    // The description string is used only in the error message. It names both the field and the
    // handler, so a missing id points at both.
    view = Utils.findRequiredView(source, com.us.evtavo.R.id.bt_personal_page, "field 'btPersonalPage' and method 'onViewClicked'");
    target.btPersonalPage = Utils.castView(view, com.us.evtavo.R.id.bt_personal_page, "field 'btPersonalPage'", CombinationButton.class);
    personalPageView = view;
    // DebouncingOnClickListener drops a tap that arrives before clicks are re-enabled on the next
    // main-thread pass, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to the same handler, so the view argument and its id are the
        // only thing telling onViewClicked which control was tapped.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.us.evtavo.R.id.bt_account_managent, "field 'btAccountManagent' and method 'onViewClicked'");
    target.btAccountManagent = Utils.castView(view, com.us.evtavo.R.id.bt_account_managent, "field 'btAccountManagent'", CombinationButton.class);
    accountManagentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.us.evtavo.R.id.bt_firmware_fix, "field 'btFirmwareFix' and method 'onViewClicked'");
    target.btFirmwareFix = Utils.castView(view, com.us.evtavo.R.id.bt_firmware_fix, "field 'btFirmwareFix'", CombinationButton.class);
    firmwareFixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.us.evtavo.R.id.bt_setting, "field 'btSetting' and method 'onViewClicked'");
    target.btSetting = Utils.castView(view, com.us.evtavo.R.id.bt_setting, "field 'btSetting'", CombinationButton.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.us.evtavo.R.id.bt_diagnose_feedback, "field 'btDiagnoseFeedback' and method 'onViewClicked'");
    target.btDiagnoseFeedback = Utils.castView(view, com.us.evtavo.R.id.bt_diagnose_feedback, "field 'btDiagnoseFeedback'", CombinationButton.class);
    diagnoseFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.us.evtavo.R.id.rl_userinfo_container, "field 'rlUserinfoContainer' and method 'onViewClicked'");
    target.rlUserinfoContainer = Utils.castView(view, com.us.evtavo.R.id.rl_userinfo_container, "field 'rlUserinfoContainer'", RelativeLayout.class);
    userinfoContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views have no fragment field; only the listener and this object's reference
    // are kept.
    view = Utils.findRequiredView(source, com.us.evtavo.R.id.bt_device_activi, "method 'onViewClicked'");
    deviceActiviView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.us.evtavo.R.id.rl_mine_device, "method 'onViewClicked'");
    mineDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.us.evtavo.R.id.rl_head_icon, "method 'onViewClicked'");
    headIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.us.evtavo.R.id.rl_mine_order, "method 'onViewClicked'");
    mineOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.us.evtavo.R.id.rl_mine_report, "method 'onViewClicked'");
    mineReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.us.evtavo.R.id.rl_mine_cart, "method 'onViewClicked'");
    mineCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.us.evtavo.R.id.rl_mine_rewards, "method 'onViewClicked'");
    mineRewardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.us.evtavo.R.id.bt_faq, "method 'onViewClicked'");
    faqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor: clears the fragment's view fields, then removes each listener and
   * drops each stored view. Removing the listeners matters because each anonymous listener
   * captures target, so a view that outlives the fragment would otherwise keep it reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewMineFragment target = this.target;
    // Reading target into a local and clearing the field first makes a second unbind fail here
    // instead of reaching the already nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeadIcon = null;
    target.mTvUserName = null;
    target.mTvUserSignature = null;
    target.btPersonalPage = null;
    target.btAccountManagent = null;
    target.btFirmwareFix = null;
    target.btSetting = null;
    target.btDiagnoseFeedback = null;
    target.rlUserinfoContainer = null;

    personalPageView.setOnClickListener(null);
    personalPageView = null;
    accountManagentView.setOnClickListener(null);
    accountManagentView = null;
    firmwareFixView.setOnClickListener(null);
    firmwareFixView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    diagnoseFeedbackView.setOnClickListener(null);
    diagnoseFeedbackView = null;
    userinfoContainerView.setOnClickListener(null);
    userinfoContainerView = null;
    deviceActiviView.setOnClickListener(null);
    deviceActiviView = null;
    mineDeviceView.setOnClickListener(null);
    mineDeviceView = null;
    headIconView.setOnClickListener(null);
    headIconView = null;
    mineOrderView.setOnClickListener(null);
    mineOrderView = null;
    mineReportView.setOnClickListener(null);
    mineReportView = null;
    mineCartView.setOnClickListener(null);
    mineCartView = null;
    mineRewardsView.setOnClickListener(null);
    mineRewardsView = null;
    faqView.setOnClickListener(null);
    faqView = null;
  }
}
