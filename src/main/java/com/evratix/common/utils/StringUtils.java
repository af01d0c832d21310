package com.evratix.common.utils;

public class StringUtils {
    /**
     * @return whether the text is null or has no characters
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Compares software versions such as "V10.23" part by part, as numbers.
     *
     * @return true when maxVersion is newer than version (an upgrade is available)
     */
    public static boolean compareVersion(String version, String maxVersion) {
        if (isEmpty(version) || isEmpty(maxVersion)) {
            return false;
        }
        String[] current = version.replaceAll("[^0-9.]", "").split("\\.");
        String[] max = maxVersion.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(current.length, max.length); i++) {
            long c = i < current.length && !current[i].isEmpty() ? Long.parseLong(current[i]) : 0;
            long m = i < max.length && !max[i].isEmpty() ? Long.parseLong(max[i]) : 0;
            if (m != c) {
                return m > c;
            }
        }
        return false;
    }
}
