package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtavo.minozo.R;

/**
 * The type Media content item binding.
 *
 */
public final class MediaContentItemBinding implements ViewBinding {
  /**
   * The Root.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * The Media.
   */
  @NonNull
  public final ImageView media;

  /**
   * The Time layout.
   */
  @NonNull
  public final LinearLayout timeLayout;

  /**
   * The Time.
   */
  @NonNull
  public final TextView time;

  /**
   * Stores the views as given: ivMedia becomes media, llTime becomes timeLayout, and tvTime
   * becomes time.
   */
  public MediaContentItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMedia,
      @NonNull LinearLayout llTime, @NonNull TextView tvTime) {
    this.root = rootView;
    this.media = ivMedia;
    this.timeLayout = llTime;
    this.time = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflate media content item binding.
   *
   * @param inflater the inflater
   * @return the media content item binding
   */
  @NonNull
  public static MediaContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate media content item binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the media content item binding
   */
  @NonNull
  public static MediaContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the FrameLayout root is returned rather than parent, so bind can cast it.
    View root = inflater.inflate(R.layout.item_media_content_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind media content item binding.
   *
   * @param rootView the root view
   * @return the media content item binding
   */
  @NonNull
  public static MediaContentItemBinding bind(@NonNull View rootView) {
    // id is set before each search, so when a view is absent the exception names it by resource
    // name. Later lookups are skipped.
    int id;
    missingId: {
      id = R.id.iv_media;
      ImageView media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new MediaContentItemBinding((FrameLayout) rootView, media, timeLayout, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
