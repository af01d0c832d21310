/*
 * Tests whether a string is a decimal or integer number once its spaces are removed.
 */
package com.renvenix.diagnose.utils;

import java.util.regex.Pattern;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

public final class NumberChecker {
    /**
     * 校验是否为数字
     */
    public static final boolean isNumeric(@Nullable String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        //小数
        Pattern pattern = Pattern.compile("^-?([1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*|0?\\.0+|0)$");
        //整数
        Pattern pattern1 = Pattern.compile("^(-?[1-9]\\d*)|0$");

        // Spaces are removed after the empty check, so "1 000" becomes "1000" and matches, while "
        // " becomes empty and matches neither pattern.
        str = StringsKt.replace(str, " ", "", false);

        if (pattern.matcher(str).matches() || pattern1.matcher(str).matches()) {
            return true;
        }
        return false;
    }
}
