package app.diagnose.config;

import java.util.Locale;

/**
 * The text encoding the diagnosis library uses for the current country or language: the local
 * ANSI code page (GBK for mainland China, BIG5 for Taiwan and Hong Kong, ...), ISO-8859-1 for the
 * others.
 */
public class CharsetUtils {

    /** By country code (as Locale.getCountry gives it), e.g. "CN" gives GBK. */
    public static String getCharsetName(String country) {
        if (country == null) {
            return "ISO-8859-1";
        }
        switch (country.toUpperCase(Locale.ENGLISH)) {
            case "CN":
                return "GBK";
            case "TW":
            case "HK":
            case "MO":
                return "BIG5";
            case "JP":
                return "Shift_JIS";
            case "KR":
                return "EUC-KR";
            case "RU":
            case "UA":
            case "BY":
            case "BG":
            case "RS":
                return "windows-1251";
            case "PL":
            case "CZ":
            case "SK":
            case "HU":
            case "RO":
            case "SI":
            case "HR":
                return "windows-1250";
            case "GR":
                return "windows-1253";
            case "TR":
                return "windows-1254";
            default:
                return "ISO-8859-1";
        }
    }

    public static String getEncodingByCountry(String country) {
        return getCharsetName(country);
    }

    /** By language code, e.g. "zh" gives GBK (BIG5 for the Taiwan and Hong Kong locales). */
    public static String getChaset(String language) {
        if (language == null) {
            return "ISO-8859-1";
        }
        String lan = language.toLowerCase(Locale.ENGLISH);
        if (lan.startsWith("zh")) {
            return lan.contains("tw") || lan.contains("hk") || lan.contains("hant") ? "BIG5" : "GBK";
        }
        switch (lan) {
            case "ja":
                return "Shift_JIS";
            case "ko":
                return "EUC-KR";
            case "ru":
            case "uk":
            case "bg":
            case "sr":
                return "windows-1251";
            case "pl":
            case "cs":
            case "sk":
            case "hu":
            case "ro":
            case "sl":
            case "hr":
                return "windows-1250";
            case "el":
                return "windows-1253";
            case "tr":
                return "windows-1254";
            default:
                return "ISO-8859-1";
        }
    }

    /** For the device's current locale. */
    public static String getCurrSysChaset() {
        Locale locale = Locale.getDefault();
        if ("zh".equals(locale.getLanguage())) {
            String charset = getCharsetName(locale.getCountry());
            return "BIG5".equals(charset) ? charset : "GBK";
        }
        return getChaset(locale.getLanguage());
    }
}
