package com.renvenix.diagnose.Activity.Bluetooth;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * The dongle connect screen: hosts BluetoothTcarFragment, which scans, pairs and connects the
 * diagnosis dongle and finishes this screen once it is connected. The launching intent's extras
 * become the fragment's arguments.
 */
public class BluetoothActivity extends TSActivity {
    @Override
    public void componentInject() {
    }

    @Override
    public Fragment getFragment() {
        return BluetoothTcarFragment.newInstance(getIntent().getExtras());
    }
}
