/*
 * Host that takes one nested key-down listener, which returns whether a key press was handled.
 */
package app.diag.callback;

import android.view.KeyEvent;

public interface KeyEventHost {
    void setKeyDownListener(OnKeyDownListener listener);
    interface OnKeyDownListener {
        boolean onKeyDown(int keyCode, KeyEvent event);
    }
}
