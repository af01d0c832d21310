/*
 * Checks strings against fixed character rules; each function returns false at the first rule
 * broken and true otherwise.
 */
package com.evratix.thinksnsplus.utils

import android.text.TextUtils

/**
 * Needs at least 8 characters, each an ASCII letter, a digit or one of the listed symbols:
 * "abc12345" passes, while "abc 1234" fails on the space.
 */
fun psdFormat(psd: String): Boolean {
    if (psd.length < 8) {
        return false
    }
    for (i in psd.indices) {
        if (!"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890!@#\$%^&*.()_-".contains(
                        psd[i], false)) {
            return false
        }
    }
    return true
}

/**
 * Only the first character is checked, so "a!" passes.
 */
fun userFirstFormat(psd: String): Boolean {
    if (TextUtils.isEmpty(psd)) {
        return false
    }
    if (!"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".contains(psd.first(),
                    false)) {
        return false
    }
    return true
}

/**
 * Needs at least 6 characters, a leading ASCII letter and only letters, digits, underscore or
 * hyphen: "a_1234" passes, while "1abcde" fails.
 */
fun userFormat(psd: String): Boolean {
    if (psd.length < 6) {
        return false
    }
    if (TextUtils.isEmpty(psd)) {
        return false
    }
    if (!"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".contains(psd.first(),
                    false)) {
        return false
    }
    for (i in psd.indices) {
        if (!"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890_-".contains(psd[i],
                        false)) {
            return false
        }
    }
    return true
}
