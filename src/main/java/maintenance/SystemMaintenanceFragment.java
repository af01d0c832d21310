package maintenance;

import android.view.View;

import com.evratix.baseproject.base.TSFragment;
import com.us.evtavo.R;

/**
 * The page of TSSystemMantenanceActivity (the system is under maintenance), on its layout
 * fragment_ts_system_maintenance; back closes it.
 */
public class SystemMaintenanceFragment extends TSFragment {

    public static SystemMaintenanceFragment newInstance() {
        return new SystemMaintenanceFragment();
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_ts_system_maintenance;
    }

    @Override
    protected void initView(View rootView) {
    }

    public void onBackPressed() {
        mActivity.finish();
    }
}
