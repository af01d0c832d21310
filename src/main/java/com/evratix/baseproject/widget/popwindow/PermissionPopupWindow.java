package com.evratix.baseproject.widget.popwindow;

/**
 * The action sheet that asks for a permission the user refused: it starts an ActionPopupWindow
 * builder whose description is the permission's name.
 */
public class PermissionPopupWindow {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public ActionPopupWindow.Builder permissionName(String permissionName) {
            return ActionPopupWindow.builder().desStr(permissionName);
        }
    }
}
