/*
 * Shows a two-step guide for remote diagnosis, with a toolbar title and a start button that opens
 * RemoteStartActivity. initView looks up the two step text views and wires the button, and
 * initData then fills those views, so initData relies on initView having run first. Taps inside
 * the fast-click window are ignored, so one press does not start the activity twice.
 */
package app.remote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renvenix.diagnose.activity.remote.start.RemoteStartActivity;
import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.utils.FastClickUtil;

public class RemoteGuideFragment extends TSFragment {

    public TextView stepOneText;
    public TextView stepTwoText;

    public static RemoteGuideFragment newInstance(Bundle bundle) {
        RemoteGuideFragment fragment = new RemoteGuideFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.remote_guide_fragment;
    }

    @Override
    public void initData() {
        super.initData();
        stepOneText.setText(R.string.remote_diagnose_start_tips_two_step1);
        stepTwoText.setText(R.string.remote_diagnose_start_tips_two_step2);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        stepOneText = rootView.findViewById(R.id.remote_guide_start_tips_two_step1);
        stepTwoText = rootView.findViewById(R.id.remote_guide_start_tips_two_step2);
        rootView.findViewById(R.id.remote_diagnose_guide_start).setOnClickListener(this::onClick);
    }

    /**
     * Only the start button's id is handled, and a tap that FastClickUtil reports as fast is
     * dropped.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.remote_diagnose_guide_start) {
            if (!FastClickUtil.isFastClick()) {
                startActivity(new Intent(getActivity(), RemoteStartActivity.class));
            }
        }
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public String setCenterTitle() {
        return getString(R.string.remote_diagnose_title);
    }

    /**
     * No presenter is used here, so the passed object is ignored.
     */
    @Override
    public void setPresenter(Object o) {

    }
}
