/*
 * Hosts the software download screen: when the class is first initialized it loads a native
 * library named "LICENSE", and it builds its fragment from the launching intent's extras.
 */
package com.renvenix.diagnose.Activity.downloadsoft;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

import software.zendezo.SoftwareDownloadFragment;

public class DiagSelnoNoActvitiy extends TSActivity {
    static {
        System.loadLibrary("LICENSE");
    }
    @Override
    public Fragment getFragment() {
        Bundle bundle= getIntent().getExtras();
        return SoftwareDownloadFragment.newInstance(bundle);
    }

    @Override
    public void componentInject() {

    }
}
