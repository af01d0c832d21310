/*
 * Routes fragment menu-visibility and user-visible-hint calls through a small handler chain.
 * NoOpVisibilityHandler ignores both calls, MenuVisibilityHandler forwards the menu call to
 * MenuVisibilityUtils, and UserVisibilityHandler adds the user-hint call through UserHintUtils.
 * The static setMenuVisible and setUserVisible delegate to the single final handler, so both calls
 * reach the fragment.
 */
package feedback.ui;

import androidx.fragment.app.Fragment;

public class FragmentVisibility {
    /**
     * Because the field is final, the handler is fixed for the process; using
     * MenuVisibilityHandler or the no-op handler instead means changing this line.
     */
    public static final FragmentVisibilityHandler visibilityHandler = new UserVisibilityHandler(); // 默认使用UserVisibilityHandler

    public interface FragmentVisibilityHandler {
        void setMenuVisible(Fragment fragment, boolean isVisibleToUser);

        void setUserVisible(Fragment fragment, boolean isVisibleToUser);
    }

    // 设置菜单可见性
    public static class MenuVisibilityHandler extends NoOpVisibilityHandler {
        @Override
        public void setMenuVisible(Fragment fragment, boolean isVisibleToUser) {
            MenuVisibilityUtils.applyMenuVisibility(fragment, isVisibleToUser);
        }
    }

    // 在MenuVisibilityHandler基础上设置用户可见提示
    public static class UserVisibilityHandler extends MenuVisibilityHandler {
        @Override
        public void setUserVisible(Fragment fragment, boolean isVisibleToUser) {
            UserHintUtils.applyUserVisibleHint(fragment, isVisibleToUser);
        }
    }

    // 默认空实现
    public static class NoOpVisibilityHandler implements FragmentVisibilityHandler {
        @Override
        public void setMenuVisible(Fragment fragment, boolean isVisibleToUser) {
            // empty implementation
        }

        @Override
        public void setUserVisible(Fragment fragment, boolean isVisibleToUser) {
            // empty implementation
        }
    }

    public static void setMenuVisible(Fragment fragment, boolean isVisibleToUser){
        visibilityHandler.setMenuVisible(fragment, isVisibleToUser);
    }

    public static void setUserVisible(Fragment fragment, boolean isVisibleToUser){
        visibilityHandler.setUserVisible(fragment, isVisibleToUser);
    }
}
