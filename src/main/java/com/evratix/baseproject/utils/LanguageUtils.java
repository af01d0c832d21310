/*
 * Maps the default locale's language to a lowercase code string. Each supported language is
 * matched case-insensitively and returned in lowercase. Any language starting with "zh" collapses
 * to "cn", and anything unmatched falls back to "en".
 */
package com.evratix.baseproject.utils;

import java.util.Locale;

public class LanguageUtils {
    /**
     * Returns at the first matching check; each code is distinct, so the order of the checks does
     * not change the result.
     */
    public static String getLanguage() {
        // An empty language, as in the root locale, matches nothing and reaches the "en" fallback.
        String lan = Locale.getDefault().getLanguage().toString();
        if (lan.equalsIgnoreCase("IT")) {
            return "it";
        }
        if (lan.equalsIgnoreCase("EN")) {
            return "en";
        }
        // Unlike the other checks this one is case-sensitive, but Locale normally reports language
        // codes in lowercase.
        if (lan.startsWith("zh")) {
            Locale.getDefault().getCountry().equalsIgnoreCase("cn");
            // Every Chinese locale gives "cn" whatever its country, so "zh_TW" and "zh_CN" both
            // return "cn".
            return "cn";
        }
        if (lan.equalsIgnoreCase("DE")) {
            return "de";
        }
        if (lan.equalsIgnoreCase("JA")) {
            return "ja";
        }
        if (lan.equalsIgnoreCase("RU")) {
            return "ru";
        }
        if (lan.equalsIgnoreCase("FR")) {
            return "fr";
        }
        if (lan.equalsIgnoreCase("ES")) {// 西班牙语
            return "es";
        }
        //葡萄牙语
        if (lan.equalsIgnoreCase("PT")) {
            return "pt";
        }
        //波兰语
        if (lan.equalsIgnoreCase("PL")) {
            return "pl";
        }
        //土耳其语
        if (lan.equalsIgnoreCase("TR")) {
            return "tr";
        }
        //荷兰语
        if (lan.equalsIgnoreCase("NL")) {
            return "nl";
        }
        //希腊语
        if (lan.equalsIgnoreCase("EL")) {
            return "el";
        }
        //匈牙利语
        if (lan.equalsIgnoreCase("HU")) {
            return "hu";
        }
        //阿拉伯语
        if (lan.equalsIgnoreCase("AR")) {
            return "ar";
        }
        //丹麦语
        if (lan.equalsIgnoreCase("DA")) {
            return "da";
        }
        //韩语
        if (lan.equalsIgnoreCase("KO")) {
            return "ko";
        }
        //波斯语
        if (lan.equalsIgnoreCase("FA")) {
            return "fa";
        }
        //罗马尼亚
        if (lan.equalsIgnoreCase("RO")) {
            return "ro";
        }
        //塞尔维亚
        if (lan.equalsIgnoreCase("SR")) {
            return "sr";
        }
        //芬兰语
        if (lan.equalsIgnoreCase("FI")) {
            return "fi";
        }
        //瑞典语
        if (lan.equalsIgnoreCase("SV")) {
            return "sv";
        }
        //Czech
        if (lan.equalsIgnoreCase("CS")) {
            return "cs";
        }
        // 越南语
        if (lan.equalsIgnoreCase("VI")) {
            return "vi";
        }
        if (lan.equalsIgnoreCase("KM")) {// 高棉语
            return "km";
        }
        if (lan.equalsIgnoreCase("TH")) {// 泰语
            return "th";
        }
        if (lan.equalsIgnoreCase("LO")) {
            return "lo";
        }
        if (lan.equalsIgnoreCase("UK")) {
            return "uk";
        }
        if (lan.equalsIgnoreCase("MY")) {
            return "my";
        }

        // Any language not listed above, for example "hi", is reported as English.
        return "en";
    }
}
