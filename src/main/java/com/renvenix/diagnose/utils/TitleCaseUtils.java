package com.renvenix.diagnose.utils;

import android.text.TextUtils;

public class TitleCaseUtils {

    /**
     * Capitalizes the first letter of every whitespace separated word.
     *
     * <p>Whitespace is defined by {@link Character#isWhitespace(char)}.
     * </p>
     * <pre>
     * TitleCaseUtils.capitalizeWords(null)            = null
     * TitleCaseUtils.capitalizeWords("")              = ""
     * TitleCaseUtils.capitalizeWords("i am a boy")      = "I Am A Boy"
     * </pre>
     *
     * @param str the String to be capitalized, may be null
     * @return the capitalized String, <code>null</code> if null String input
     */
    public static String capitalizeWords(String str) {
        return capitalizeWordsWithDelimiters(str, (char[]) null);
    }

    /**
     * Capitalizes the first letter of every word, words being separated by <code>delimiters</code>.
     * A <code>null</code> input String returns <code>null</code>.
     * <p>Only the given delimiters separate words; whitespace is not included
     * unless it is in the array. If a <code>null</code> delimiter array is passed in,
     * then the default whitespace detection is used.
     * </p>
     * <pre>
     * TitleCaseUtils.capitalizeWordsWithDelimiters(null, *)            = null
     * TitleCaseUtils.capitalizeWordsWithDelimiters("", *)              = ""
     * TitleCaseUtils.capitalizeWordsWithDelimiters(*, new char[0])     = *
     * TitleCaseUtils.capitalizeWordsWithDelimiters("i am a boy", null)      = "I Am A Boy"
     * TitleCaseUtils.capitalizeWordsWithDelimiters("i aM.a.boY", new char[] {'.'})  = "I aM.A.BoY"
     * TitleCaseUtils.capitalizeWordsWithDelimiters("i am.aboy", new char[] {' '})   = "I Am.aboy"
     * </pre>
     *
     * @param str        the String to be capitalized, may be null
     * @param delimiters set of characters to determine capitalization, null means whitespace
     * @return the capitalized String, <code>null</code> if null String input
     */
    public static String capitalizeWordsWithDelimiters(String str, char... delimiters) {
        final int delimLen = (delimiters == null ? -1 : delimiters.length);
        if (TextUtils.isEmpty(str) || delimLen == 0) {
            return str;
        }
        boolean capitalizeNext = true;
        char[] buffer = str.toCharArray();
        for (int i = 0; i < buffer.length; i++) {
            char ch = buffer[i];
            if (isDelimiter(ch, delimiters)) {
                capitalizeNext = true;
            } else if (capitalizeNext) {
                buffer[i] = Character.toTitleCase(ch);
                capitalizeNext = false;
            }
        }
        return new String(buffer);
    }

    /**
     * Is the character a delimiter.
     *
     * @param ch         the character to check
     * @param delimiters the delimiters
     * @return true if it is a delimiter
     */
    public static boolean isDelimiter(char ch, char[] delimiters) {
        if (delimiters == null) {
            return (Character.isWhitespace(ch));
        }
        for (char delimiter : delimiters) {
            if (ch == delimiter) {
                return true;
            }
        }
        return false;
    }
}
