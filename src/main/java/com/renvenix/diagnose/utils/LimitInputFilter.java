package com.renvenix.diagnose.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits what an input field of the diagnosis input page takes: at most maxLength characters (0
 * or less: no limit), each a letter, a digit or one of the characters of the pattern (the field's
 * extra characters; the page always adds a space for its group separators). Other characters are
 * dropped; text beyond the limit is cut.
 */
public class LimitInputFilter implements InputFilter {
    public final Context context;
    public final int maxLength;
    public final String pattern;

    public LimitInputFilter(Context context, int maxLength, String pattern) {
        this.context = context;
        this.maxLength = maxLength;
        this.pattern = pattern == null ? "" : pattern;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isLetterOrDigit(c) || pattern.indexOf(c) >= 0) {
                kept.append(c);
            }
        }
        if (maxLength > 0) {
            int room = maxLength - (dest.length() - (dend - dstart));
            if (room <= 0) {
                return "";
            }
            if (kept.length() > room) {
                kept.setLength(room);
            }
        }
        return kept.length() == end - start ? null : kept.toString();
    }
}
