/*
 * Binds the friends-list toolbar to MyFriendsListFragment. The right label is stored in mTextView,
 * and all three toolbar views forward debounced clicks to the fragment's onClick. The views are
 * kept here so unbind can detach their listeners and clear the fragment's field. unbind succeeds
 * only once and throws if called again.
 */
package com.evratix.thinksnsplus.modules.home.mine.friends;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrerix.video.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MyFriendsListFragment_ViewBinding implements Unbinder {
    public MyFriendsListFragment target;

    /**
     * Held only so unbind can clear their listeners; the left and center views have no fragment
     * field at all.
     */
    public View toolbarRightView;
    public View toolbarLeftView;
    public View toolbarCenterView;

    @UiThread
    public MyFriendsListFragment_ViewBinding(final MyFriendsListFragment target, View source) {
        this.target = target;

        View view;
        // The id comes from com.fenrerix.video.R, so the inflated layout must contain
        // tv_toolbar_right. If it doesn't, or if the view is not a TextView, this throws.
        view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'mTextView' and method 'onClick'");
        target.mTextView = Utils.castView(view, R.id.tv_toolbar_right, "field 'mTextView'", TextView.class);
        toolbarRightView = view;
        // All three listeners call the same onClick, so the fragment can tell them apart only by
        // the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_toolbar_left, "method 'onClick'");
        toolbarLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_toolbar_center, "method 'onClick'");
        toolbarCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target before the rest makes a repeated unbind throw instead of dereferencing
        // the nulled views below.
        MyFriendsListFragment myFriendsListFragment = this.target;
        if (myFriendsListFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        myFriendsListFragment.mTextView = null;

        // Removing each listener drops the listener's captured reference to the fragment, so these
        // views cannot keep it alive after unbinding.
        toolbarRightView.setOnClickListener(null);
        toolbarRightView = null;

        toolbarLeftView.setOnClickListener(null);
        toolbarLeftView = null;
        toolbarCenterView.setOnClickListener(null);
        toolbarCenterView = null;
    }
}
