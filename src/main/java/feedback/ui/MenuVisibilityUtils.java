/*
 * Sets a fragment's menu visibility on behalf of FragmentVisibility's handlers.
 */
package feedback.ui;

import androidx.fragment.app.Fragment;

public class MenuVisibilityUtils {
    public static void applyMenuVisibility(Fragment fragment, boolean isVisibleToUser) {
        fragment.setMenuVisibility(isVisibleToUser);
    }
}
