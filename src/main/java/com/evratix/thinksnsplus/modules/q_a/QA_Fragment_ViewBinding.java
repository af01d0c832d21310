/*
 * Looks up the question-and-answer screen's back button, type radio group and buttons, search
 * icon, toolbar containers, content frame and send button in an inflated view, storing each on the
 * fragment, then nulls every one on unbind. The constructor must run first, and unbind succeeds
 * only once.
 */
package com.evratix.thinksnsplus.modules.q_a;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.us.evtavo.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class QA_Fragment_ViewBinding implements Unbinder {
    public QA_Fragment target;

    @UiThread
    public QA_Fragment_ViewBinding(QA_Fragment qaFragment, View view) {
        this.target = qaFragment;
        // Each lookup throws with a message naming the field if its id is absent or the view has
        // another type, so the layout must contain all nine views.
        qaFragment.mIvBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        qaFragment.mRbQa = Utils.findRequiredViewAsType(view, R.id.rb_qa, "field 'mRbQa'", RadioButton.class);
        qaFragment.mRbTopic = Utils.findRequiredViewAsType(view, R.id.rb_topic, "field 'mRbTopic'", RadioButton.class);
        qaFragment.mRgQaType = Utils.findRequiredViewAsType(view, R.id.rg_qa_type, "field 'mRgQaType'", RadioGroup.class);
        qaFragment.mIvSerach = Utils.findRequiredViewAsType(view, R.id.iv_serach, "field 'mIvSerach'", ImageView.class);
        qaFragment.mRlToolbarContainer = Utils.findRequiredViewAsType(view, R.id.rl_toolbar_container, "field 'mRlToolbarContainer'", RelativeLayout.class);
        qaFragment.mQaFragmentContainer = Utils.findRequiredViewAsType(view, R.id.qa_fragment_container, "field 'mQaFragmentContainer'", FrameLayout.class);
        qaFragment.mLlToolbarContainerParent = Utils.findRequiredViewAsType(view, R.id.ll_toolbar_container_parent, "field 'mLlToolbarContainerParent'", LinearLayout.class);
        qaFragment.mBtnSendDynamic = Utils.findRequiredViewAsType(view, R.id.btn_send_dynamic, "field 'mBtnSendDynamic'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QA_Fragment qaFragment = this.target;
        // Calling unbind a second time reaches here with target already null and throws.
        if (qaFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields is what makes any later unbind fail, and the nulling
        // below stops the fragment holding views from the old layout.
        this.target = null;
        qaFragment.mIvBack = null;
        qaFragment.mRbQa = null;
        qaFragment.mRbTopic = null;
        qaFragment.mRgQaType = null;
        qaFragment.mIvSerach = null;
        qaFragment.mRlToolbarContainer = null;
        qaFragment.mQaFragmentContainer = null;
        qaFragment.mLlToolbarContainerParent = null;
        qaFragment.mBtnSendDynamic = null;
    }
}
