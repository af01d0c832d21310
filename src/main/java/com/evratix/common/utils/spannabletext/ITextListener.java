package com.evratix.common.utils.spannabletext;

/**
 * Hears a tap on a linked phrase of a SpannableText; tag is the phrase's target (e.g. a URL).
 */
public interface ITextListener {
    void onClickText(String tag);
}
