/*
 * Binds the activity_main layout: a LinearLayout root holding a BottomNavigationView and a
 * ViewPager2. The layout can be inflated through either inflate overload, which passes the new
 * root to bind, or an existing tree can be bound directly. bind finds both children by id and
 * throws, naming the first missing id, if either is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.evtavo.minozo.R;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final BottomNavigationView navBottomView;

  @NonNull
  public final ViewPager2 viewPager;

  public MainActivityBinding(@NonNull LinearLayout root,
      @NonNull BottomNavigationView navBottomView, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.navBottomView = navBottomView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so LayoutInflater can create the root's layout params. The root is
    // attached afterwards, only when attachToParent is true, and that path needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The nav_bottom_view view is checked first, so if both children are missing, the error names
    // nav_bottom_view.
    missingId: {
      id = R.id.nav_bottom_view;
      BottomNavigationView navBottomView = ViewBindings.findChildViewById(rootView, id);
      if (navBottomView == null) {
        break missingId;
      }

      // findChildViewById returns null both when no view has this id and when the root is not a
      // ViewGroup. Either case leads to the same exception.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast runs only after both children are found. A root that is not a LinearLayout then
      // throws ClassCastException rather than the missing-view exception.
      return new MainActivityBinding((LinearLayout) rootView, navBottomView, viewPager);
    }
    // id still holds the lookup that failed. For example, a missing view_pager gives a message
    // ending in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
