package com.renvenix.diagnose.activity.model;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

import car.select.CarModelFragment;

/**
 * Second step of picking a car by hand: the model list of the chosen brand. The launching
 * intent's extras become the fragment's arguments.
 */
public class SelectCarModelActivity extends TSActivity {
    @Override
    public void componentInject() {
    }

    @Override
    public Fragment getFragment() {
        return CarModelFragment.newInstance(getIntent().getExtras());
    }
}
