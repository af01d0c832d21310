package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtavo.minozo.R;

/**
 * The type Media title item binding.
 *
 */
public final class MediaTitleItemBinding implements ViewBinding {
  /**
   * The Root.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * The Time.
   */
  @NonNull
  public final TextView time;

  /**
   * Stores the views as given, with tvTime becoming time.
   */
  public MediaTitleItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTime) {
    this.root = rootView;
    this.time = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflate media title item binding.
   *
   * @param inflater the inflater
   * @return the media title item binding
   */
  @NonNull
  public static MediaTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate media title item binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the media title item binding
   */
  @NonNull
  public static MediaTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the FrameLayout root the returned view rather than parent.
    View root = inflater.inflate(R.layout.item_media_title_layout, parent, false);
    // A null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind media title item binding.
   *
   * @param rootView the root view
   * @return the media title item binding
   */
  @NonNull
  public static MediaTitleItemBinding bind(@NonNull View rootView) {
    // The single required lookup still goes through id, so a missing tv_time is reported by its
    // resource name.
    int id;
    missingId: {
      id = R.id.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new MediaTitleItemBinding((FrameLayout) rootView, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
