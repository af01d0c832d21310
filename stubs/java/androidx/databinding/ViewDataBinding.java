/*
 * Stand-in for the data binding runtime (androidx.databinding:databinding-runtime, not fetchable
 * here; databinding-common is served):
 * a binding of a layout's views.
 */
package androidx.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
    private final View mRoot;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    @Override
    public View getRoot() {
        return mRoot;
    }
}
