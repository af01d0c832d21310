/*
 * Holds typed references to the views of the image preview screen, built either by inflating the
 * layout or by binding an already inflated root. Both inflate paths end in bind, which looks up
 * each required child by id in a fixed order and fails fast with the resource name of the first
 * one missing. The root must be a LinearLayout and also serves as the tab layout, so rootView and
 * tabLayout are the same object.
 */
package photopicker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.bramerel.picker.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * An implementation of {@link ViewBinding} for {@code R.layout.activity_image_preview}.
 */
public final class ImagePreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TextView selectedTab;

  @NonNull
  public final ViewPager2 pager;

  public ImagePreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull LinearLayout tabLayout, @NonNull TextView selectedTab,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.tabLayout = tabLayout;
    this.selectedTab = selectedTab;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout root rather than the
    // parent; attaching is done by hand below.
    final View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast, so a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout tabLayout = (LinearLayout) rootView;

      id = R.id.tv_sel;
      TextView selectedTab = ViewBindings.findChildViewById(rootView, id);
      if (selectedTab == null) {
        break missingId;
      }

      id = R.id.vp_page;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new ImagePreviewBinding((LinearLayout) rootView, backButton, tabLayout, selectedTab,
          pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
