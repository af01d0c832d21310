package com.renvenix.diagnose.Activity.Bluetooth;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

import bluetooth2.BluetoothConnectFragment;

/**
 * The dongle connect screen: hosts BluetoothConnectFragment, which scans, pairs and connects the
 * diagnosis dongle and finishes this screen once it is connected. The launching intent's extras
 * become the fragment's arguments.
 */
public class BluetoothActivity extends TSActivity {
    @Override
    public void componentInject() {
    }

    @Override
    public Fragment getFragment() {
        return BluetoothConnectFragment.newInstance(getIntent().getExtras());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The connect screen gets the key first: back closes it and tells the caller.
        return ((BluetoothConnectFragment) mContanierFragment).onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
