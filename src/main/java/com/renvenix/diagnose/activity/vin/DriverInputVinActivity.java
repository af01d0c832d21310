/*
 * Android screen for typing a VIN by hand, opened through the "/driver/inputvin" route, whose
 * content is a VinInputFragment.
 */
package com.renvenix.diagnose.activity.vin;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evratix.baseproject.base.TSActivity;

import vin.input.VinInputFragment;

/**
 * description: 手动输入vin码界面
 */
@Route(path = "/driver/inputvin")
public class DriverInputVinActivity extends TSActivity {
    @Override
    public void componentInject() {

    }

    @Override
    public Fragment getFragment() {
        // The launching intent's extras go to the fragment as they are.
        return VinInputFragment.newInstance(getIntent().getExtras());
    }
}
