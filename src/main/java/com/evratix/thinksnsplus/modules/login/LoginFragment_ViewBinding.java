/*
 * Connects a LoginFragment's view fields to views found under a given root view, and sends clicks
 * on three of those views to the fragment's handlers. The constructor looks up each view by id,
 * checks or casts its type, and assigns it to the fragment. It also keeps the three clickable
 * views in private fields so that unbind can detach their listeners. ButterKnife's Utils throws if
 * an id is missing or a view has the wrong type, so the layout must contain every id listed here.
 * unbind clears every bound field and listener, and a second call throws.
 */
package com.evratix.thinksnsplus.modules.login;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.evtavo.R;
import com.wcy.overscroll.OverScrollLayout;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private LoginFragment target;

  /**
   * These three references are kept only for unbind. It nulls the fragment's own fields first, so
   * it needs its own handles to remove the listeners.
   */
  private View lookAroundView;
  private View forgetPasswordView;
  private View registView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    // The quoted description only appears in the exception message when the view is missing or has
    // the wrong type.
    target.mEtLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mEtLoginPhone'", EditText.class);
    target.mEtLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mEtLoginPassword'", EditText.class);
    // Bound as a plain View with no type check and no listener, so any view type with this id is
    // accepted.
    target.mBtLogiMLogin = Utils.findRequiredView(source, R.id.bt_login_login, "field 'mBtLogiMLogin'");
    View view;
    // The description names both the field and the handler because this one view serves both
    // bindings: it is looked up once, then cast, stored and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_look_around, "field 'mTvLookAround' and method 'onClick'");
    target.mTvLookAround = Utils.castView(view, R.id.tv_look_around, "field 'mTvLookAround'", TextView.class);
    lookAroundView = view;
    // The debouncing base class filters rapid repeat clicks before it calls doClick, so a double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Look-around and forget-password both call the same onClick with the clicked view. The
        // fragment must tell them apart, presumably by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword' and method 'onClick'");
    target.mTvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same handler as the look-around view. Only the view passed in differs.
        target.onClick(p0);
      }
    });
    target.mIvClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    target.mEtCompleteInput = Utils.findRequiredViewAsType(source, R.id.et_complete_input, "field 'mEtCompleteInput'", AppCompatAutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onRegistClicked'");
    target.tvRegist = Utils.castView(view, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    registView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onRegistClicked takes no argument, so the clicked view is dropped here.
        target.onRegistClicked();
      }
    });
    target.tvLoginByFb = Utils.findRequiredViewAsType(source, R.id.tv_login_by_fb, "field 'tvLoginByFb'", TextView.class);
    target.tvLoginByG = Utils.findRequiredViewAsType(source, R.id.tv_login_by_g, "field 'tvLoginByG'", TextView.class);
    target.tvLoginByT = Utils.findRequiredViewAsType(source, R.id.tv_login_by_t, "field 'tvLoginByT'", TextView.class);
    target.mFlPlaceholder = Utils.findRequiredViewAsType(source, R.id.fl_placeholder, "field 'mFlPlaceholder'", FrameLayout.class);
    target.mRlLoginByVertify = Utils.findRequiredViewAsType(source, R.id.rl_login_by_vertify, "field 'mRlLoginByVertify'", RelativeLayout.class);
    target.mEtLoginVertifyCode = Utils.findRequiredViewAsType(source, R.id.et_login_vertify_code, "field 'mEtLoginVertifyCode'", EditText.class);
    target.mBtLoginSendVertifyCode = Utils.findRequiredViewAsType(source, R.id.bt_login_send_vertify_code, "field 'mBtLoginSendVertifyCode'", TextView.class);
    target.mIvVertifyLoading = Utils.findRequiredViewAsType(source, R.id.iv_vertify_loading, "field 'mIvVertifyLoading'", ImageView.class);
    target.mRlTouristorContainer = Utils.findRequiredViewAsType(source, R.id.rl_touristor_container, "field 'mRlTouristorContainer'", RelativeLayout.class);
    // This id comes from the core module's R class rather than the app's, but it must still exist
    // in the inflated layout.
    target.mLlPsdContainer = Utils.findRequiredViewAsType(source, com.zenmeno.core.R.id.ll_psd_container, "field 'mLlPsdContainer'", LinearLayout.class);
    target.overscroll = Utils.findRequiredViewAsType(source, com.zenmeno.core.R.id.overscroll, "field 'overscroll'", OverScrollLayout.class);
    target.tvLastLoginType = Utils.findRequiredViewAsType(source, R.id.tv_last_login_type, "field 'tvLastLoginType'", TextView.class);
    target.ivTopClose = Utils.findRequiredViewAsType(source, R.id.iv_top_close, "field 'ivTopClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // Guards against unbinding twice; the second call fails loudly instead of dereferencing null
    // listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a call that throws partway still counts as
    // unbound.
    this.target = null;

    target.mEtLoginPhone = null;
    target.mEtLoginPassword = null;
    target.mBtLogiMLogin = null;
    target.mTvLookAround = null;
    target.mTvForgetPassword = null;
    target.mIvClear = null;
    target.mEtCompleteInput = null;
    target.tvRegist = null;
    target.tvLoginByFb = null;
    target.tvLoginByG = null;
    target.tvLoginByT = null;
    target.mFlPlaceholder = null;
    target.mRlLoginByVertify = null;
    target.mEtLoginVertifyCode = null;
    target.mBtLoginSendVertifyCode = null;
    target.mIvVertifyLoading = null;
    target.mRlTouristorContainer = null;
    target.mLlPsdContainer = null;
    target.overscroll = null;
    target.tvLastLoginType = null;
    target.ivTopClose = null;


    // Removing the listener stops the anonymous listener, which captures the fragment, from
    // keeping the fragment reachable through the view.
    lookAroundView.setOnClickListener(null);
    lookAroundView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    registView.setOnClickListener(null);
    registView = null;
  }
}
