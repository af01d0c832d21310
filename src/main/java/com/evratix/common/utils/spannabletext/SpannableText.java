package com.evratix.common.utils.spannabletext;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * A text in which some phrases are links: setParam takes the text, then the phrases, then their
 * targets in the same order. Each phrase (its first occurrence) is underlined and a tap hands its
 * target to the ITextListener.
 */
public class SpannableText {
    private final ITextListener mListener;
    private String mText = "";
    private String[] mPhrases = new String[0];
    private String[] mTargets = new String[0];

    public SpannableText(Context context, ITextListener listener) {
        this.mListener = listener;
    }

    public void setParam(String text, String... phrasesThenTargets) {
        mText = text == null ? "" : text;
        int n = phrasesThenTargets.length / 2;
        mPhrases = new String[n];
        mTargets = new String[n];
        System.arraycopy(phrasesThenTargets, 0, mPhrases, 0, n);
        System.arraycopy(phrasesThenTargets, n, mTargets, 0, n);
    }

    public void setTextView(TextView textView) {
        SpannableString span = new SpannableString(mText);
        for (int i = 0; i < mPhrases.length; i++) {
            String phrase = mPhrases[i];
            if (phrase == null || phrase.isEmpty()) {
                continue;
            }
            int start = mText.indexOf(phrase);
            if (start < 0) {
                continue;
            }
            final String target = mTargets[i];
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (mListener != null) {
                        mListener.onClickText(target);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                }
            }, start, start + phrase.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
