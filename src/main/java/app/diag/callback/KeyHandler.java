/*
 * Receives back presses and key-down events, returning true when a key is handled.
 */
package app.diag.callback;

import android.view.KeyEvent;

public interface KeyHandler {
    void onBack();
    boolean onKeyDown(int keyCode, KeyEvent event);

}
