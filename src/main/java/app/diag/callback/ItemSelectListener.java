/*
 * Reports selection of a list item by its position and view.
 */
package app.diag.callback;

import android.view.View;

public interface ItemSelectListener {
    void onItemSelect(int position, View v);
}
