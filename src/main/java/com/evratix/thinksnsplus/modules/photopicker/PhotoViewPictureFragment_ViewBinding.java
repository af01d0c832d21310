/*
 * Binds the fragment's animation image view from an inflated layout and clears that reference on
 * unbind, under Butterknife's Unbinder contract; the constructor must run before unbind, and
 * unbind works only once per binding.
 */
package com.evratix.thinksnsplus.modules.photopicker;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.us.evtavo.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class PhotoViewPictureFragment_ViewBinding implements Unbinder {
    public PhotoViewPictureFragment target;

    @UiThread
    public PhotoViewPictureFragment_ViewBinding(PhotoViewPictureFragment photoViewPictureFragment, View view) {
        this.target = photoViewPictureFragment;
        photoViewPictureFragment.ivAnimation = Utils.findRequiredViewAsType(view, R.id.iv_animation, "field 'ivAnimation'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoViewPictureFragment photoViewPictureFragment = this.target;
        // A second unbind finds target already null and throws instead of silently succeeding.
        if (photoViewPictureFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        photoViewPictureFragment.ivAnimation = null;
    }
}
