/*
 * Wraps the view_video_layout layout, whose binding holds only its RelativeLayout root. bind does
 * no child lookups; it rejects a null root and casts the rest.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtavo.minozo.R;

public final class VideoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public VideoBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // LayoutInflater uses the parent only for layout params. The root is attached just when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoBinding bind(@NonNull View rootView) {
    // No lookup would otherwise touch rootView, and casting null succeeds, so this check is the
    // only thing that stops a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException here.
    return new VideoBinding((RelativeLayout) rootView);
  }
}
