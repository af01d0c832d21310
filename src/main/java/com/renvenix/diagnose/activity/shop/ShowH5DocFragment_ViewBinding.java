/*
 * Looks up the text view and loading layout in the fragment's view, assigns them to the fragment's
 * fields and nulls them again on unbind. findRequiredViewAsType throws if either id is absent or
 * the view has the wrong type.
 */
package com.renvenix.diagnose.activity.shop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenix.diagnose.widget.LoadingLayout;
import com.zenmeno.core.R;

public class ShowH5DocFragment_ViewBinding implements Unbinder {
    public ShowH5DocFragment target;

    @UiThread
    public ShowH5DocFragment_ViewBinding(ShowH5DocFragment target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", TextView.class);
        // This id comes from com.us.evtavo.R while the text view's id comes from
        // com.zenmeno.core.R; both must resolve within the same layout.
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, com.us.evtavo.R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowH5DocFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mLoadingLayout = null;
    }
}
