package com.evratix.baseproject.widget.textview;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that keeps its spans (links, colours) when the text is too long for its maxLines: the
 * text is cut at the end of the last allowed line and "…" is put after it.
 */
public class SpanTextViewWithEllipsize extends AppCompatTextView {
    private static final String ELLIPSIS = "…";

    public SpanTextViewWithEllipsize(Context context) {
        super(context);
    }

    public SpanTextViewWithEllipsize(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpanTextViewWithEllipsize(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets text cut to the view's maxLines at the given width. In a list the view is reused, so the
     * width is passed in once it is measured.
     */
    public void updateForRecyclerView(CharSequence text, int width) {
        int maxLines = getMaxLines();
        int available = width - getPaddingLeft() - getPaddingRight();
        if (text == null || available <= 0 || maxLines <= 0 || maxLines == Integer.MAX_VALUE) {
            setText(text);
            return;
        }
        StaticLayout layout = new StaticLayout(text, getPaint(), available, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        if (layout.getLineCount() <= maxLines) {
            setText(text);
            return;
        }
        int end = layout.getLineEnd(maxLines - 1);
        float ellipsisWidth = getPaint().measureText(ELLIPSIS);
        int lineStart = layout.getLineStart(maxLines - 1);
        while (end > lineStart && getPaint().measureText(text, lineStart, end) + ellipsisWidth > available) {
            end--;
        }
        while (end > lineStart && (text.charAt(end - 1) == '\n' || text.charAt(end - 1) == ' ')) {
            end--;
        }
        SpannableStringBuilder cut = new SpannableStringBuilder(text, 0, end);
        cut.append(ELLIPSIS);
        setText(cut);
    }
}
