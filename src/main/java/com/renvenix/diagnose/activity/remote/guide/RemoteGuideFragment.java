/*
 * Remote-diagnosis guide screen with two step texts and a start button that opens
 * RemoteStartActivity. The step texts are set from string resources in initData, which relies on
 * the generated binding having already filled mTvTips1 and mTvTips2. The binding also routes
 * button taps to onClick.
 */
package com.renvenix.diagnose.activity.remote.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvenix.diagnose.activity.remote.start.RemoteStartActivity;
import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.utils.FastClickUtil;

public class RemoteGuideFragment extends TSFragment {

    @BindView(R.id.remote_guide_start_tips_two_step1)
    public TextView mTvTips1;
    @BindView(R.id.remote_guide_start_tips_two_step2)
    public TextView mTvTips2;

    public static RemoteGuideFragment newInstance(Bundle bundle) {
        RemoteGuideFragment fragment = new RemoteGuideFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Left empty; this screen uses no presenter.
     */
    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public String setCenterTitle() {
        return getString(com.fenrerix.video.R.string.remote_diagnose_title);
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.remote_guide_fragment;
    }

    @Override
    public void initData() {
        super.initData();
        // Uses string resources from the com.fenrerix.video R class, not the layout's own R class.
        mTvTips1.setText(com.fenrerix.video.R.string.remote_diagnose_start_tips_two_step1);
        mTvTips2.setText(com.fenrerix.video.R.string.remote_diagnose_start_tips_two_step2);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
    }

    /**
     * Reached through the debounced listener that RemoteGuideFragment_ViewBinding attaches to the
     * start button.
     */
    @OnClick(R.id.remote_diagnose_guide_start)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.remote_diagnose_guide_start:
                // A tap that isFastClick flags returns without starting RemoteStartActivity.
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                startActivity(new Intent(getActivity(), RemoteStartActivity.class));
                break;
            // No other view is wired to this handler, so the default branch does nothing.
            default:
                break;
        }
    }
}
