/*
 * Finds the rating bar, the rating label, the comment field and the submit button in the inflated
 * layout and stores them in SendCommentFragment's fields, then nulls all four on unbind. The
 * rating bar class comes from the willy ratingbar library.
 */
package com.renvenix.diagnose.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.us.evtavo.R;
import com.willy.ratingbar.BaseRatingBar;

import annotation.CallSuper;
import annotation.ConstructorBinding;

public class SendCommentFragment_ViewBinding implements Unbinder {
  public SendCommentFragment target;

  @ConstructorBinding
  public SendCommentFragment_ViewBinding(SendCommentFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the given class, so
    // soft_comment_layout must contain all four.
    target.ratingTotal = Utils.findRequiredViewAsType(source, R.id.rating_total, "field 'ratingTotal'", BaseRatingBar.class);
    target.ratingnumTotal = Utils.findRequiredViewAsType(source, R.id.ratingnum_total, "field 'ratingnumTotal'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a second unbind fails on the check above instead of clearing again.
    this.target = null;

    target.ratingTotal = null;
    target.ratingnumTotal = null;
    target.comment = null;
    target.btnSubmit = null;
  }
}
