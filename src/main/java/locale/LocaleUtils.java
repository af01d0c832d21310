package locale;

import android.content.Context;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The current language and region, and their codes as the servers take them. The server codes
 * are the numeric language ids of LocaleCodes.countryToServerId, given as text.
 */
public class LocaleUtils {

    public static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().locale;
    }

    /** The current locale as language_COUNTRY, e.g. "en_US". */
    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getLanguage(Context context) {
        return getLocale(context).getLanguage();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getCountry(Context context) {
        return getLocale(context).getCountry();
    }

    public static String getRegion(Context context) {
        return getLocale(context).getCountry();
    }

    public static String getSystemLanguage() {
        return Resources.getSystem().getConfiguration().locale.getLanguage();
    }

    /** The server's language id for a language or country code ("EN", "zh", "TW", ...). */
    public static String getLanId(String code) {
        return String.valueOf(LocaleCodes.countryToServerId(code));
    }

    public static String getServerCode(String code) {
        return getLanId(code);
    }

    public static String getLanguageCode(String code) {
        return getLanId(code);
    }

    public static String toServerLanguage(String code) {
        return getLanId(code);
    }

    public static String toLanId(String code) {
        return getLanId(code);
    }

    /** The canonical two-letter code for a language or country code. */
    public static String toLocaleCode(String code) {
        return LocaleCodes.normalizeLanguageCode(code);
    }

    /** The code of the current language; Chinese goes by region: CN, or HK for TW and HK. */
    public static String getCurrentLanguage() {
        if (getLanguage().equalsIgnoreCase("zh")) {
            String country = getCountry();
            if (country.equalsIgnoreCase(CountryCodes.ALT_TW) || country.equalsIgnoreCase(CountryCodes.ALT_HK)) {
                return CountryCodes.ALT_HK;
            }
            return CountryCodes.ALT_CN;
        }
        return toLocaleCode(getLanguage());
    }

    /** The server's language id for the current language and region. */
    public static String getLanId() {
        return getLanId(getCurrentLanguage());
    }

    public static String getLanguageId() {
        return getLanId();
    }

    public static String getLanType() {
        return getLanId();
    }

    public static String getCurrentLocale() {
        return getLanId();
    }
}
