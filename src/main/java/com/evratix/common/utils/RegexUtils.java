package com.evratix.common.utils;

import java.util.regex.Pattern;

/**
 * Checks of what the user types in the account forms.
 */
public class RegexUtils {
    private static final String REGEX_EMAIL = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
    private static final String REGEX_MOBILE_EXACT = "^1[3-9]\\d{9}$";
    private static final String REGEX_NUMBER_START = "^[0-9].*";

    public static boolean isEmail(CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(REGEX_EMAIL, input);
    }

    public static boolean isMobileExact(CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(REGEX_MOBILE_EXACT, input);
    }

    /**
     * @return whether the name does not start with a digit
     */
    public static boolean isUsernameNoNumberStart(String username) {
        return username != null && !Pattern.matches(REGEX_NUMBER_START, username);
    }

    /**
     * @return whether the name's length in bytes (a non-ASCII character counts two) is within
     * [minLength, maxLength]
     */
    public static boolean isUsernameLength(String username, int minLength, int maxLength) {
        if (username == null) {
            return false;
        }
        int length = 0;
        for (int i = 0; i < username.length(); i++) {
            length += username.charAt(i) > 0x7F ? 2 : 1;
        }
        return length >= minLength && length <= maxLength;
    }
}
