/*
 * Holds no state: onDismiss and onResult do nothing, and onItemSelected returns at once unless
 * stat is 0, otherwise reading values[0], which must then exist.
 */
package app.diagnose.ui;

import android.content.Intent;

import com.renvenix.diagnose.Activity.diagnose.fragment.BaseDiagnoseFragment;

public class ResultCallback {
    /**
     * 选中
     */
    public void onItemSelected(BaseDiagnoseFragment f, int msgCode, int stat, String... values) {
        if (stat != 0) {
            return;
        }
        String value = values[0];
    }

    public void onDismiss() {

    }

    public void onResult(int msgCode, int resultCode, Intent data) {}
}
