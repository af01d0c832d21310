/*
 * Looks up the search screen's edit text, cancel text view, search container, fragment container
 * and status bar in the inflated layout and stores them in the fragment's fields. It also routes
 * taps on the cancel view to the fragment's onViewClicked. The constructor must run before unbind;
 * each required lookup fails with an exception if the layout lacks that id. unbind nulls every
 * field and detaches the click listener.
 */
package com.evratix.thinksnsplus.modules.search.container;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.evtavo.R;
import com.evratix.baseproject.widget.edittext.DeleteEditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SearchContainerFragment_ViewBinding implements Unbinder {
  public SearchContainerFragment target;

  /**
   * Kept separately because unbind must still reach the cancel view to remove its listener after
   * the fragment's field for it has been set to null.
   */
  public View cancelView;

  @UiThread
  public SearchContainerFragment_ViewBinding(final SearchContainerFragment target, View source) {
    this.target = target;

    View view;
    target.mFragmentInfoSearchEdittext = Utils.findRequiredViewAsType(source, R.id.fragment_info_search_edittext, "field 'mFragmentInfoSearchEdittext'", DeleteEditText.class);
    view = Utils.findRequiredView(source, R.id.fragment_info_search_cancle, "field 'mFragmentInfoSearchCancle' and method 'onViewClicked'");
    target.mFragmentInfoSearchCancle = Utils.castView(view, R.id.fragment_info_search_cancle, "field 'mFragmentInfoSearchCancle'", TextView.class);
    cancelView = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mFragmentInfoSearchContainer = Utils.findRequiredViewAsType(source, R.id.fragment_info_search_container, "field 'mFragmentInfoSearchContainer'", RelativeLayout.class);
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
    target.status_bar = Utils.findRequiredView(source, R.id.status_bar, "field 'status_bar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchContainerFragment target = this.target;
    // Clearing target first makes a second unbind throw here instead of running the clean-up
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmentInfoSearchEdittext = null;
    target.mFragmentInfoSearchCancle = null;
    target.mFragmentInfoSearchContainer = null;
    target.mFragmentContainer = null;
    target.status_bar = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
