/*
 * Connects a ContactsFragment to the RecyclerView in its inflated layout and later clears that
 * reference. The constructor must run once the view exists, and unbind may be called only once.
 */
package com.evratix.thinksnsplus.modules.findsomeone.contacts;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.us.evtavo.R;

public class ContactsFragment_ViewBinding implements Unbinder {
  public ContactsFragment target;

  @UiThread
  public ContactsFragment_ViewBinding(ContactsFragment target, View source) {
    this.target = target;

    target.mRvTagClass = Utils.findRequiredViewAsType(source, R.id.rv_contacts, "field 'mRvTagClass'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTagClass = null;
  }
}
