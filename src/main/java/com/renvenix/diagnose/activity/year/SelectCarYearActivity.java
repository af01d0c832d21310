package com.renvenix.diagnose.activity.year;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

import caryear.SelectCarYearFragment;

/**
 * Third step of picking a car by hand: the year list of the brand and model chosen before. The
 * launching intent's extras (package_id, brand, model) become the fragment's arguments.
 */
public class SelectCarYearActivity extends TSActivity {
    @Override
    public void componentInject() {
    }

    @Override
    public Fragment getFragment() {
        return SelectCarYearFragment.newInstance(getIntent().getExtras());
    }
}
