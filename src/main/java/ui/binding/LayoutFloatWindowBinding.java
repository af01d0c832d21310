/*
 * Gives typed access to a layout whose FrameLayout root holds two LinearLayouts, layout_call_video
 * and layout_call_voice. Both inflate overloads inflate the layout unattached and hand it to bind.
 * bind checks the video container before the voice container and throws on the first one missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtavo.minozo.R;

public final class LayoutFloatWindowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutCallVideo;

  @NonNull
  public final LinearLayout layoutCallVoice;

  public LayoutFloatWindowBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutCallVideo, @NonNull LinearLayout layoutCallVoice) {
    this.rootView = rootView;
    this.layoutCallVideo = layoutCallVideo;
    this.layoutCallVoice = layoutCallVoice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is inflated without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens through addView and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_float_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatWindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The video container is checked first, so if both containers are absent the message names
    // layout_call_video.
    missingId: {
      id = R.id.layout_call_video;
      LinearLayout layoutCallVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCallVideo == null) {
        break missingId;
      }

      id = R.id.layout_call_voice;
      LinearLayout layoutCallVoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutCallVoice == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, even when both containers were
      // found.
      return new LayoutFloatWindowBinding((FrameLayout) rootView, layoutCallVideo, layoutCallVoice);
    }
    // The name comes from the id held at the point of exit, which is the id of whichever container
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
