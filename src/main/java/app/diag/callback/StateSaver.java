/*
 * Receives a start notice and a Bundle into which to save state.
 */
package app.diag.callback;

import android.os.Bundle;

/**
 * 状态保存器
 */

public interface StateSaver {

    public void onStart();

    public void onSaveState(Bundle outBundle);

}
