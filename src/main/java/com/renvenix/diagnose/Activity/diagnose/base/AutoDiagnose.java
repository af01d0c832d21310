/*
 * Activity that hosts the diagnosis fragment and lets that code borrow two activity callbacks. A
 * registered ActivityResultHandler receives every activity result in place of the default
 * handling, and a registered OnKeyDownListener sees key presses first. A time-sync callback drops
 * the result handler once its timestamp matches, and the back key also clears the stored plate
 * number when the login state is 0.
 */
package com.renvenix.diagnose.Activity.diagnose.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.renvenix.diagnose.Activity.BaseActivity;
import com.renvenix.diagnose.Activity.diagnose.fragment.DiagnoseFragment2;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.x431.diag.R;

import app.diag.callback.ActivityResultHandler;
import app.diag.callback.KeyEventHost;
import app.diag.callback.TimeSyncListener;

/**
 *  诊断页面
*/
public class AutoDiagnose extends BaseActivity implements TimeSyncListener, KeyEventHost {
    public ActivityResultHandler resultHandler = null;
    public OnKeyDownListener keyHandler = null;

    @Override
    public void setActivityResultHandler(ActivityResultHandler handler) {
        resultHandler = handler;
    }

    @Override
    public void onTimeSynced(long timestamp) {
        // Only a handler whose own timestamp equals the synced one is dropped. A handler stamped
        // 1000 is cleared by onTimeSynced(1000) but kept by onTimeSynced(999).
        if (resultHandler != null) {
            if (resultHandler.getTimestamp() == timestamp) {
                resultHandler = null;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultHandler != null) {
            resultHandler.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_fragment);
        // A non-null bundle means the activity is being recreated, so the fragment is shown only
        // on a fresh start and not a second time.
        if (savedInstanceState == null) {
            showFragmentByName(DiagnoseFragment2.class.getName());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyHandler != null) {
            // A listener that returns true consumes the key, so neither the plate reset below nor
            // the default back handling runs.
            if (keyHandler.onKeyDown(keyCode, event)) return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int state = LoginState.getState();
            // The plate is cleared, but the event still falls through to super, so back navigation
            // goes ahead as usual.
            if (state == 0) {// 清空车牌号
                DiagnoseConstants.LICENSEPLATE = "";
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setKeyDownListener(OnKeyDownListener listener) {
        this.keyHandler = listener;
    }
}
