package com.renvenix.diagnose.activity.blackbox.datastream;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

import app.ui.datastream.DatastreamSelectFragment;

/**
 * Hosts the black-box data stream selection, which reads the groups the segment sync left in
 * AppConstants.
 */
public class BlackBoxDatastreamSelectActivity extends TSActivity {

    @Override
    public Fragment getFragment() {
        return DatastreamSelectFragment.newInstance(getIntent().getExtras());
    }

    @Override
    public void componentInject() {

    }
}
