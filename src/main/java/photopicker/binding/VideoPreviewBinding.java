/*
 * Binds the video preview screen: a play button, a top bar with a back button, and the video view,
 * under a RelativeLayout root. inflate loads the video preview layout and delegates to bind, which
 * resolves each child by id and throws a NullPointerException naming the first id it cannot find.
 * The container field is not looked up; it is the root itself, so container and rootView refer to
 * the same view.
 */
package photopicker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.beltetix.demo.PreviewVideoView;
import com.bramerel.picker.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * An implementation of {@link ViewBinding} for {@code R.layout.activity_video_preview}.
 */
public final class VideoPreviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final PreviewVideoView videoView;

  public VideoPreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView playButton,
      @NonNull FrameLayout topBar, @NonNull ImageView backButton,
      @NonNull RelativeLayout container, @NonNull PreviewVideoView videoView) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.topBar = topBar;
    this.backButton = backButton;
    this.container = container;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back; with attachToParent true a null parent
    // would fail on addView.
    final View root = inflater.inflate(R.layout.activity_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.player_start;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.player_top;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The back button is looked up from the whole root, not from within topBar.
      id = R.id.player_top_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Cast ahead of the video view lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when video_view is missing.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.video_view;
      PreviewVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new VideoPreviewBinding((RelativeLayout) rootView, playButton, topBar, backButton,
          container, videoView);
    }
    // Resolves the failed id to its full resource name for the message; id always holds the last
    // id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
