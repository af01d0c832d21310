/*
 * Hosts SystemMaintenanceFragment and passes back presses to it.
 */
package com.evratix.thinksnsplus.modules.develop.maintenance;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

import maintenance.SystemMaintenanceFragment;

public class TSSystemMantenanceActivity extends TSActivity {
    @Override
    public void componentInject() {

    }

    @Override
    public Fragment getFragment() {
        return SystemMaintenanceFragment.newInstance();
    }

    /**
     * The activity's default back handling is skipped. The cast throws ClassCastException if the
     * container fragment is of any other type.
     */
    @Override
    public void onBackPressed() {
        ((SystemMaintenanceFragment) mContanierFragment).onBackPressed();
    }
}
