/*
 * Binds the activity_full_picture screen: a ConstraintLayout root, also exposed as mainLayout,
 * containing an ImageWatcher and a ViewPager2. bind looks up the watcher and then the pager, and
 * builds the binding only when both exist.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import byc.imagewatcher.ImageWatcher;

import com.evtavo.minozo.R;

public final class FullPictureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView when created by bind, since bind takes it from the root instead of
   * searching by id.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageWatcher imageWatcher;

  @NonNull
  public final ViewPager2 viewPager;

  public FullPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cMain, @NonNull ImageWatcher ivWatcher,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.mainLayout = cMain;
    this.imageWatcher = ivWatcher;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is returned unattached and the caller must place it,
    // for example with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_full_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullPictureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The root is cast to ConstraintLayout before any lookup, so a wrong root type fails here
      // with ClassCastException even if both children exist.
      ConstraintLayout cMain = (ConstraintLayout) rootView;

      id = R.id.iv_watcher;
      ImageWatcher ivWatcher = ViewBindings.findChildViewById(rootView, id);
      if (ivWatcher == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FullPictureBinding((ConstraintLayout) rootView, cMain, ivWatcher, viewPager);
    }
    // Since the watcher is checked first, a layout missing both children names iv_watcher.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
