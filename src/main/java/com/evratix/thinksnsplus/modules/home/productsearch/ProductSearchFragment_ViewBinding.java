/*
 * Binds ProductSearchFragment's view fields and routes clicks on the search button, the toolbar
 * left button and the history delete button to its viewClick method. Each listener is a
 * DebouncingOnClickListener, which ignores a further click that arrives before the previous one
 * has been handled. The three clickable views are also kept in this object's fields because unbind
 * needs them to remove the listeners. Two of them are not held by the fragment at all.
 */
package com.evratix.thinksnsplus.modules.home.productsearch;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.evtavo.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ProductSearchFragment_ViewBinding implements Unbinder {
  public ProductSearchFragment target;

  public View btnSearchView;

  public View toolbarLeftView;

  public View historyDelView;

  @UiThread
  public ProductSearchFragment_ViewBinding(final ProductSearchFragment target, View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.ll_recent_title = Utils.findRequiredView(source, R.id.ll_recent_title, "field 'll_recent_title'");
    target.tfl_recent = Utils.findRequiredViewAsType(source, R.id.tfl_recent, "field 'tfl_recent'", TagFlowLayout.class);
    target.rv_result = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rv_result'", RecyclerView.class);
    target.tv_empty_view = Utils.findRequiredView(source, R.id.tv_empty_view, "field 'tv_empty_view'");
    // The description names both the field and the method, so a failed lookup reports what needed
    // this view.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'viewClick'");
    target.btn_search = view;
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.tool_bar = Utils.findRequiredViewAsType(source, com.zenmeno.core.R.id.toolbar_layout, "field 'tool_bar'", Toolbar.class);
    // This view is stored only here, since the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.ibtn_toolbar_left, "method 'viewClick'");
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_history_del, "method 'viewClick'");
    historyDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before anything else makes a second unbind call throw.
    ProductSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.ll_recent_title = null;
    target.tfl_recent = null;
    target.rv_result = null;
    target.tv_empty_view = null;
    target.btn_search = null;
    target.tool_bar = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the released
    // views no longer reach it.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    historyDelView.setOnClickListener(null);
    historyDelView = null;
  }
}
