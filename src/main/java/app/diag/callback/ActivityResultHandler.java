/*
 * Callback contract that receives activity results, reports a timestamp, and may consume key
 * events.
 */
package app.diag.callback;

import android.content.Intent;
import android.view.KeyEvent;

/**
 * 回调处理
 */

public interface ActivityResultHandler {

    public void onActivityResult(int requestCode, int resultCode, Intent data);

    public long getTimestamp();

    public boolean onKeyEvent(KeyEvent event);
}
