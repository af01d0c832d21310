/*
 * Binds the views of a certification input screen into fields of CertificationInputFragment and
 * later releases them. The constructor finds each view in the given source by id and assigns it to
 * the target. unbind must then be called only once: it drops the link to the target and sets every
 * field bound here back to null.
 */
package com.evratix.thinksnsplus.modules.certification.input;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.us.evtavo.R;
import com.evratix.baseproject.widget.button.LoadingButton;
import com.evratix.baseproject.widget.edittext.InfoInputEditText;
import com.evratix.thinksnsplus.widget.UserInfoInroduceInputView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class CertificationInputFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind runs. A null value marks that unbinding has already
     * happened.
     */
    public CertificationInputFragment target;

    @UiThread
    public CertificationInputFragment_ViewBinding(CertificationInputFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException when the id is absent from source or the view
        // has a different class. The quoted field name only appears in that error message.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", InfoInputEditText.class);
        target.mTvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'mTvIdCard'", InfoInputEditText.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", InfoInputEditText.class);
        target.mLlCompanyPersonage = Utils.findRequiredViewAsType(source, R.id.ll_company_personage, "field 'mLlCompanyPersonage'", LinearLayout.class);
        target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", InfoInputEditText.class);
        target.mTvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'mTvCompanyAddress'", InfoInputEditText.class);
        target.mTvCompanyPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_company_principal, "field 'mTvCompanyPrincipal'", InfoInputEditText.class);
        target.mTvCompanyPrincipalIdCard = Utils.findRequiredViewAsType(source, R.id.tv_company_principal_id_card, "field 'mTvCompanyPrincipalIdCard'", InfoInputEditText.class);
        target.mTvCompanyPrincipalPhone = Utils.findRequiredViewAsType(source, R.id.tv_company_principal_phone, "field 'mTvCompanyPrincipalPhone'", InfoInputEditText.class);
        target.mLlCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'mLlCompany'", LinearLayout.class);
        target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.edit_input_description, "field 'mTvDescription'", UserInfoInroduceInputView.class);
        // This id comes from the com.zenmeno.core resources rather than the app's R. The shared
        // layout must therefore still contain that id, or the lookup fails.
        target.mTvErrorTip = Utils.findRequiredViewAsType(source, com.zenmeno.core.R.id.tv_error_tip, "field 'mTvErrorTip'", TextView.class);
        target.mBtToSend = Utils.findRequiredViewAsType(source, R.id.bt_to_send, "field 'mBtToSend'", LoadingButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is set to null.
        CertificationInputFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind fails at the check above.
        this.target = null;

        // After unbind the fragment no longer holds the old views, and reading these fields yields
        // null until it is bound again.
        target.mTvName = null;
        target.mTvIdCard = null;
        target.mTvPhone = null;
        target.mLlCompanyPersonage = null;
        target.mTvCompanyName = null;
        target.mTvCompanyAddress = null;
        target.mTvCompanyPrincipal = null;
        target.mTvCompanyPrincipalIdCard = null;
        target.mTvCompanyPrincipalPhone = null;
        target.mLlCompany = null;
        target.mTvDescription = null;
        target.mTvErrorTip = null;
        target.mBtToSend = null;
    }
}
