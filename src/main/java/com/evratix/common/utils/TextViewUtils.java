package com.evratix.common.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Puts a text into a TextView with one range in a colour, at most some lines (ended with an
 * ellipsis when asked), and tells the caller when the text is in place so it can add its links.
 */
public class TextViewUtils {
    private final TextView textView;
    private final String text;
    private final boolean ellipsize;
    private int spanTextColor;
    private boolean hasSpanColor;
    private int start;
    private int end;
    private int maxLines = Integer.MAX_VALUE;
    private boolean displayText;
    private OnTextSpanComplete onTextSpanComplete;

    public interface OnTextSpanComplete {
        void onComplete();
    }

    private TextViewUtils(TextView textView, String text, boolean ellipsize) {
        this.textView = textView;
        this.text = text == null ? "" : text;
        this.ellipsize = ellipsize;
    }

    public static TextViewUtils newInstance(TextView textView, String text, boolean ellipsize) {
        return new TextViewUtils(textView, text, ellipsize);
    }

    public TextViewUtils spanTextColor(int color) {
        spanTextColor = color;
        hasSpanColor = true;
        return this;
    }

    public TextViewUtils position(int start, int end) {
        this.start = start;
        this.end = end;
        return this;
    }

    public TextViewUtils maxLines(int maxLines) {
        this.maxLines = maxLines;
        return this;
    }

    public TextViewUtils onTextSpanComplete(OnTextSpanComplete listener) {
        onTextSpanComplete = listener;
        return this;
    }

    public TextViewUtils disPlayText(boolean display) {
        displayText = display;
        return this;
    }

    public void build() {
        SpannableString span = new SpannableString(text);
        int from = Math.max(0, Math.min(start, text.length()));
        int to = Math.max(from, Math.min(end, text.length()));
        if (hasSpanColor && to > from) {
            span.setSpan(new ForegroundColorSpan(spanTextColor), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setMaxLines(maxLines);
        if (ellipsize) {
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        if (displayText) {
            textView.setText(span);
        }
        if (onTextSpanComplete != null) {
            onTextSpanComplete.onComplete();
        }
    }
}
