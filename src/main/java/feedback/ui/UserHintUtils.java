/*
 * Passes a user-visible hint to a fragment for FragmentVisibility's handlers.
 */
package feedback.ui;

import androidx.fragment.app.Fragment;

public class UserHintUtils {
    public static void applyUserVisibleHint(Fragment fragment, boolean isVisibleToUser) {
        fragment.setUserVisibleHint(isVisibleToUser);
    }
}
