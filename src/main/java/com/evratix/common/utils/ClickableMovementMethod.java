/*
 * Routes touches on a TextView to the clickable spans in its text. A touch position is turned into
 * a character offset in the text layout. On finger down, the span found at that offset is
 * selected, and on finger up its click handler runs. A touch that lands on no span clears the
 * selection. A single shared instance is handed out by getInstance.
 */
package com.evratix.common.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * des: 处理TextView中超链接的点击事件
 */

public class ClickableMovementMethod extends BaseMovementMethod {

    @Override
    public void initialize(TextView widget, Spannable text) {
        // Starting with no selection keeps a span from looking highlighted before it is touched.
        Selection.removeSelection(text);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();
        // Only down and up are handled; moves and cancels fall through and return false.
        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Removing padding and adding scroll turns view coordinates into layout coordinates,
            // e.g. x=50 with 10 left padding and scrollX 0 gives layout x=40.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // The zero-width range at the offset returns every clickable span covering that
            // character.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length > 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // When spans overlap, only the first one returned is used.
                    link[0].onClick(widget);
                } else {
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
                // Returning true consumes the event, so the TextView does not handle it further.
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }

        return false;
    }

    private static ClickableMovementMethod sInstance;

    /**
     * The instance is created on the first call and reused after that.
     */
    public static ClickableMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new ClickableMovementMethod();
        }
        return sInstance;
    }
}
