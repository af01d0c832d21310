/*
 * Hosts the black box upload screen by passing the launching intent's extras to a new
 * BlackBoxUploadFragment; this activity injects no components.
 */
package com.renvenix.diagnose.activity.blackbox.upload;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

import app.blackbox.BlackBoxUploadFragment;

/**
 *
 * 黑匣子上传
 *
 */
public class BlackBoxUploadActivity extends TSActivity {

    @Override
    public Fragment getFragment() {
        Bundle bundle = getIntent().getExtras();
        return BlackBoxUploadFragment.newInstance(bundle);
    }

    @Override
    public void componentInject() {

    }
}
