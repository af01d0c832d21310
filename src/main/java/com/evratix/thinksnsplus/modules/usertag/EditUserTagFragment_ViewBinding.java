/*
 * Binds the views of an edit-user-tag layout into fields of its fragment and later clears them.
 * The constructor looks up each view by id under the given root view and stores it on the target.
 * Unbind nulls those same fields and drops the target, so it must follow construction and may run
 * only once per binding.
 */
package com.evratix.thinksnsplus.modules.usertag;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.us.evtavo.R;
import com.evratix.baseproject.widget.button.LoadingButton;

public class EditUserTagFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; unbind sets this to null, which is how a second unbind
     * is detected.
     */
    public EditUserTagFragment target;

    @UiThread
    public EditUserTagFragment_ViewBinding(EditUserTagFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing under source or the view is
        // not of the stated class, so the layout must contain all nine views.
        target.mTvChoosedTagTip = Utils.findRequiredViewAsType(source, R.id.tv_choosed_tag_tip, "field 'mTvChoosedTagTip'", TextView.class);
        target.mRvChoosedTag = Utils.findRequiredViewAsType(source, R.id.rv_choosed_tag, "field 'mRvChoosedTag'", RecyclerView.class);
        target.mRvTagClass = Utils.findRequiredViewAsType(source, R.id.rv_tag_class, "field 'mRvTagClass'", RecyclerView.class);
        target.rlTopHeader = Utils.findRequiredViewAsType(source, R.id.rl_top_header, "field 'rlTopHeader'", RelativeLayout.class);
        target.tvTopHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_header_title, "field 'tvTopHeaderTitle'", TextView.class);
        target.btSkip = Utils.findRequiredViewAsType(source, R.id.bt_skip, "field 'btSkip'", LoadingButton.class);
        target.llBottomContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_container, "field 'llBottomContainer'", LinearLayout.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        target.tvAgreementText = Utils.findRequiredViewAsType(source, R.id.tv_agreement_text, "field 'tvAgreementText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditUserTagFragment target = this.target;
        // A null target means unbind already ran, so a repeated call throws instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls exactly the nine fields set in the constructor, so the fragment no longer holds
        // these views.
        target.mTvChoosedTagTip = null;
        target.mRvChoosedTag = null;
        target.mRvTagClass = null;
        target.rlTopHeader = null;
        target.tvTopHeaderTitle = null;
        target.btSkip = null;
        target.llBottomContainer = null;
        target.ivSelect = null;
        target.tvAgreementText = null;
    }
}
