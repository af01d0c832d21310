/*
 * Wires a MarkdownFragment to its inflated layout: the constructor finds seven views under source
 * and stores each one in a fragment field, and unbind sets those same fields to null and drops
 * target, so a second unbind fails instead of passing silently.
 */
package com.evratix.thinksnsplus.modules.markdown_editor;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.us.evtavo.R;
import com.cydatra.richtexteditorlib.SimpleRichEditor;
import com.cydatra.richtexteditorlib.view.BottomMenu;
import com.evratix.baseproject.emoji.EmojiKeyboard;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MarkdownFragment_ViewBinding implements Unbinder {
  public MarkdownFragment target;

  @UiThread
  public MarkdownFragment_ViewBinding(MarkdownFragment target, View source) {
    this.target = target;

    // Each typed lookup finds the id under source and casts the view to the given class;
    // Butterknife throws if the view is absent or of another type, and the quoted field text names
    // the field in that error.
    target.mBottomMenu = Utils.findRequiredViewAsType(source, R.id.lu_bottom_menu, "field 'mBottomMenu'", BottomMenu.class);
    target.mRichTextView = Utils.findRequiredViewAsType(source, R.id.rich_text_view, "field 'mRichTextView'", SimpleRichEditor.class);
    target.mLlCircleContainer = Utils.findRequiredViewAsType(source, R.id.ll_circle_container, "field 'mLlCircleContainer'", LinearLayout.class);
    // mLine uses the untyped lookup, so it stays a plain View with no cast check.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mCbSynToDynamic = Utils.findRequiredViewAsType(source, R.id.cb_syn_to_dynamic, "field 'mCbSynToDynamic'", CheckBox.class);
    target.mCircleName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mCircleName'", TextView.class);
    // This id comes from com.zenmeno.core.R rather than the app's R, so that layout must include
    // the emoji view from that module.
    target.mEmojiKeyboard = Utils.findRequiredViewAsType(source, com.zenmeno.core.R.id.emojiview, "field 'mEmojiKeyboard'", EmojiKeyboard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarkdownFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the null check above catches any repeat call.
    this.target = null;

    target.mBottomMenu = null;
    target.mRichTextView = null;
    target.mLlCircleContainer = null;
    target.mLine = null;
    target.mCbSynToDynamic = null;
    target.mCircleName = null;
    target.mEmojiKeyboard = null;
  }
}
