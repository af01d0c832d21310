/*
 * Reports a click on a list item by its position and view.
 */
package app.diag.callback;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(int position, View v);
}
