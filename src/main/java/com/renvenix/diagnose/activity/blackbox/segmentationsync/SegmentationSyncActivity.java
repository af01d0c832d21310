/*
 * Hosts the segmentation sync screen by passing the launching intent's extras into a new
 * SegmentationsSyncFragment; injection does nothing.
 */
package com.renvenix.diagnose.activity.blackbox.segmentationsync;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

public class SegmentationSyncActivity extends TSActivity {
    @Override
    public void componentInject() {
    }

    @Override
    public Fragment getFragment() {
        return SegmentationsSyncFragment.newInstance(getIntent().getExtras());
    }
}
