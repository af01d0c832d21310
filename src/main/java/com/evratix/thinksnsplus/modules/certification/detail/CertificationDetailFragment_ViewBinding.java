/*
 * Binds the views of an inflated certification-detail layout to fields on a
 * CertificationDetailFragment and later releases them. The constructor looks up each view by id in
 * the source view and stores it in the matching field on the target. unbind then nulls those same
 * fields and drops the target reference, so it must follow the constructor and run only once.
 */
package com.evratix.thinksnsplus.modules.certification.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.us.evtavo.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class CertificationDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  public CertificationDetailFragment target;

  @UiThread
  public CertificationDetailFragment_ViewBinding(CertificationDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is absent from source or the
    // view is not the requested type, so the layout must contain all fourteen ids.
    target.mTvStatusHint = Utils.findRequiredViewAsType(source, R.id.tv_status_hint, "field 'mTvStatusHint'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'mTvIdCard'", TextView.class);
    target.mTvIdPhone = Utils.findRequiredViewAsType(source, R.id.tv_id_phone, "field 'mTvIdPhone'", TextView.class);
    target.mLlPersonage = Utils.findRequiredViewAsType(source, R.id.ll_personage, "field 'mLlPersonage'", LinearLayout.class);
    target.mTvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'mTvCompanyAddress'", TextView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvCompanyPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_company_principal, "field 'mTvCompanyPrincipal'", TextView.class);
    target.mTvCompanyPrincipalIdCard = Utils.findRequiredViewAsType(source, R.id.tv_company_principal_id_card, "field 'mTvCompanyPrincipalIdCard'", TextView.class);
    target.mTvCompanyPrincipalPhone = Utils.findRequiredViewAsType(source, R.id.tv_company_principal_phone, "field 'mTvCompanyPrincipalPhone'", TextView.class);
    target.mLlCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'mLlCompany'", LinearLayout.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
    target.mIvPicOne = Utils.findRequiredViewAsType(source, R.id.iv_pic_one, "field 'mIvPicOne'", ImageView.class);
    target.mIvPicTwo = Utils.findRequiredViewAsType(source, R.id.iv_pic_two, "field 'mIvPicTwo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationDetailFragment target = this.target;
    // A second call finds target already null and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field bound in the constructor stops the fragment from holding on to views it
    // no longer displays.
    target.mTvStatusHint = null;
    target.mTvName = null;
    target.mTvIdCard = null;
    target.mTvIdPhone = null;
    target.mLlPersonage = null;
    target.mTvCompanyAddress = null;
    target.mTvCompanyName = null;
    target.mTvCompanyPrincipal = null;
    target.mTvCompanyPrincipalIdCard = null;
    target.mTvCompanyPrincipalPhone = null;
    target.mLlCompany = null;
    target.mTvDescription = null;
    target.mIvPicOne = null;
    target.mIvPicTwo = null;
  }
}
