package as;

import android.view.View;

/** Acts on a click on one item of the chat's extend menu, told by the item's code. */
public interface MenuClickHandler {
    void onMenuClick(int code, View view);
}
