/*
 * Translates between region names, two-letter language or country codes and numeric ids, using two
 * separate numberings: a server numbering from countryToServerId and a language-id numbering from
 * countryToLanguageId, which idToCountryCode reverses. currentLanguageCode and localeLanguage read
 * the device locale, through LocaleUtils and through an Android Context respectively, and produce
 * codes that these mappers accept. normalizeLanguageCode collapses alias codes to one canonical
 * code and sends a statistics event on every call. All methods are static and share no state.
 * String arguments are dereferenced without null checks, so a null input throws
 * NullPointerException.
 */
package locale;

import android.content.Context;

import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;

import java.util.Locale;

public class LocaleCodes {
    /**
     * Matches exact, case-sensitive region names and wraps the id in a one-element array. The
     * fallback 255 is stored as the signed Java byte -1.
     */
    public static byte[] regionToBytes(String region) {
        if (region.equals("American")) return new byte[]{1};
        else if (region.equals("Japanese")) return new byte[]{2};
        else if (region.equals("EUROPE")) return new byte[]{3};
        else if (region.equals("Asian")) return new byte[]{4};
        else if (region.equals("Chinese")) return new byte[]{5};
        else
            return new byte[]{(byte) 255};
    }

    /**
     * Follows the same order as regionToBytes, except that the fifth case matches "CN" instead of
     * "Chinese". As a result, "Chinese" yields -1 here but 5 in regionToBytes.
     */
    public static int regionToId(String region) {
        if (region.equals("American")) return 1;
        else if (region.equals("Japanese")) return 2;
        else if (region.equals("EUROPE")) return 3;
        else if (region.equals("Asian")) return 4;
        else if (region.equals("CN")) return 5;
        else return -1;
    }

    /**
     * Reverses countryToLanguageId, but an alias never comes back. For example, "BR" maps to 6
     * there and 6 returns "PT" here, and "TW" maps to 4, which returns "HK". The ids are distinct,
     * so checking 16 and 17 after 23 does not change any result. Any unlisted id, including the 0
     * that countryToLanguageId returns for unknown codes, falls back to "EN".
     */
    public static String idToCountryCode(int id) {
        if (1 == id) return "CN";
        else if (2 == id) return "JP";
        else if (3 == id) return "DE";
        else if (4 == id) return "HK";
        else if (5 == id) return "FR";
        else if (6 == id) return "PT";
        else if (7 == id) return "RU";
        else if (8 == id) return "IT";
        else if (9 == id) return "ES";
        else if (10 == id) return "PL";
        else if (11 == id) return "TR";
        else if (12 == id) return "NL";
        else if (13 == id) return "GR";
        else if (14 == id) return "HU";
        else if (15 == id) return "AR";
        else if (18 == id) return "DA";
        else if (19 == id) return "FA";
        else if (20 == id) return "KO";
        else if (21 == id) return "FI";
        else if (22 == id) return "SV";
        else if (23 == id) return "CS";
        else if (16 == id) return "SR";
        else if (17 == id) return "RO";
        else if (231 == id) return "HR";
        else return "EN";
    }

    /**
     * Case-insensitive, and alias pairs share one id. This numbering differs from
     * countryToLanguageId: for example, "DE" gives 1 here but 3 there, and "CN" gives 1002 here
     * but 1 there.
     */
    public static int countryToServerId(String countryCode) {
        if (countryCode.equalsIgnoreCase("CN"))
            return 1002;
        else if (countryCode.equalsIgnoreCase("JP") || countryCode.equalsIgnoreCase("JA"))
            return 2;
        else if (countryCode.equalsIgnoreCase("DE"))
            return 1;
        else if (countryCode.equalsIgnoreCase("HK") || countryCode.equalsIgnoreCase("TW"))
            return 221;
        else if (countryCode.equalsIgnoreCase("FR"))
            return 4;
        else if (countryCode.equalsIgnoreCase("PT") || countryCode.equalsIgnoreCase("BR"))
            return 6;
        else if (countryCode.equalsIgnoreCase("RU"))
            return 3;
        else if (countryCode.equalsIgnoreCase("IT"))
            return 1003;
        else if (countryCode.equalsIgnoreCase("ES"))
            return 5;
        else if (countryCode.equalsIgnoreCase("PL"))
            return 7;
        else if (countryCode.equalsIgnoreCase("TR"))
            return 8;
        else if (countryCode.equalsIgnoreCase("NL"))
            return 9;
        else if (countryCode.equalsIgnoreCase("GR") || countryCode.equalsIgnoreCase("EL"))
            return 10;
        else if (countryCode.equalsIgnoreCase("HU"))
            return 11;
        else if (countryCode.equalsIgnoreCase("AR") || countryCode.equalsIgnoreCase("EG"))
            return 12;
        else if (countryCode.equalsIgnoreCase("DA") || countryCode.equalsIgnoreCase("DK"))
            return 13;
        else if (countryCode.equalsIgnoreCase("FA") || countryCode.equalsIgnoreCase("IR"))
            return 15;
        else if (countryCode.equalsIgnoreCase("KO") || countryCode.equalsIgnoreCase("KR"))
            return 14;
        else if (countryCode.equalsIgnoreCase("FI"))
            return 18;
        else if (countryCode.equalsIgnoreCase("SV") || countryCode.equalsIgnoreCase("SE"))
            return 19;
        else if (countryCode.equalsIgnoreCase("CS") || countryCode.equalsIgnoreCase("CZ"))
            return 20;
        else if (countryCode.equalsIgnoreCase("RO"))
            return 16;
        else if (countryCode.equalsIgnoreCase("SR") || countryCode.equalsIgnoreCase("RS"))
            return 17;
        else if (countryCode.equalsIgnoreCase("HR"))
            return 231;
        // Any code not matched above, including "EN" itself, gets 1001.
        return 1001;
    }

    /**
     * For Chinese, Taiwan and Hong Kong both return the server id 221 as a decimal string, because
     * countryToServerId maps "TW" and "HK" to the same value. The country is also compared against
     * the "zh_tw" and "zh_hk" forms. For any other country, and for every non-Chinese language,
     * the result comes from LocaleUtils.toLocaleCode.
     */
    public static String currentLanguageCode() {
        if (LocaleUtils.getLanguage().equalsIgnoreCase("zh")) {
            if (LocaleUtils.getCountry().equalsIgnoreCase("TW") || LocaleUtils.getCountry().equalsIgnoreCase("zh_tw"))
                return String.valueOf(countryToServerId("TW"));
            else if (LocaleUtils.getCountry().equalsIgnoreCase("HK") || LocaleUtils.getCountry().equalsIgnoreCase("zh_hk")) {
                return String.valueOf(countryToServerId("HK"));
            } else
                return LocaleUtils.toLocaleCode(CountryCodes.ALT_CN);
        } else {
            return LocaleUtils.toLocaleCode(LocaleUtils.getLanguage());
        }
    }

    /**
     * Reads the locale from the resource configuration rather than from LocaleUtils, so it
     * reflects the configuration of the given Context. Locale.getLanguage returns a lowercase
     * code, which the case-insensitive mappers here still accept.
     */
    public static String localeLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        String country = locale.getCountry();
        if (language.equalsIgnoreCase("ZH")
                && (country.equalsIgnoreCase("TW") || country.equalsIgnoreCase("HK"))) {
            // Taiwanese and Hong Kong Chinese both become "HK", which normalizeLanguageCode and
            // countryToLanguageId recognise.
            return "HK";
        }
        return language;
    }

    /**
     * Case-insensitive. Besides the two-letter aliases, it also accepts the full words "ARABIC"
     * (giving 15) and "KOREAN" (giving 20). The values are the ids that idToCountryCode turns back
     * into codes.
     */
    public static int countryToLanguageId(String countryCode) {
        if (countryCode.equalsIgnoreCase("CN"))
            return 1;
        else if (countryCode.equalsIgnoreCase("JP"))
            return 2;
        else if (countryCode.equalsIgnoreCase("DE"))
            return 3;
        else if (countryCode.equalsIgnoreCase("HK") || countryCode.equalsIgnoreCase("TW"))
            return 4;
        else if (countryCode.equalsIgnoreCase("FR"))
            return 5;
        else if (countryCode.equalsIgnoreCase("PT") || countryCode.equalsIgnoreCase("BR"))
            return 6;
        else if (countryCode.equalsIgnoreCase("RU"))
            return 7;
        else if (countryCode.equalsIgnoreCase("IT"))
            return 8;
        else if (countryCode.equalsIgnoreCase("ES"))
            return 9;
        else if (countryCode.equalsIgnoreCase("PL"))
            return 10;
        else if (countryCode.equalsIgnoreCase("TR"))
            return 11;
        else if (countryCode.equalsIgnoreCase("NL"))
            return 12;
        else if (countryCode.equalsIgnoreCase("GR") || countryCode.equalsIgnoreCase("EL"))
            return 13;
        else if (countryCode.equalsIgnoreCase("HU"))
            return 14;
        else if (countryCode.equalsIgnoreCase("AR") || countryCode.equalsIgnoreCase("EG") || countryCode.equalsIgnoreCase("ARABIC"))
            return 15;
        else if (countryCode.equalsIgnoreCase("DA") || countryCode.equalsIgnoreCase("DK"))
            return 18;
        else if (countryCode.equalsIgnoreCase("FA") || countryCode.equalsIgnoreCase("IR"))
            return 19;
        else if (countryCode.equalsIgnoreCase("KO") || countryCode.equalsIgnoreCase("KR") || countryCode.equalsIgnoreCase("KOREAN"))
            return 20;
        else if (countryCode.equalsIgnoreCase("FI"))
            return 21;
        else if (countryCode.equalsIgnoreCase("SV") || countryCode.equalsIgnoreCase("SE"))
            return 22;
        else if (countryCode.equalsIgnoreCase("CS") || countryCode.equalsIgnoreCase("CZ"))
            return 23;
        else if (countryCode.equalsIgnoreCase("SR") || countryCode.equalsIgnoreCase("RS"))
            return 16;
        else if (countryCode.equalsIgnoreCase("RO"))
            return 17;
        else if (countryCode.equalsIgnoreCase("HR"))
            return 231;
        // Unknown codes give 0, which idToCountryCode maps to "EN".
        return 0;
    }

    /**
     * Maps each alias to a single canonical code: for example, "ja" gives "JP", "br" gives "PT",
     * "se" gives "SV", and anything unmatched gives "EN".
     */
    public static String normalizeLanguageCode(String countryCode) {
        String result;
        if (countryCode.equalsIgnoreCase("CN"))
            result = "CN";
        else if (countryCode.equalsIgnoreCase("JP") || countryCode.equalsIgnoreCase("JA"))
            result = "JP";
        else if (countryCode.equalsIgnoreCase("DE"))
            result = "DE";
        else if (countryCode.equalsIgnoreCase("HK") || countryCode.equalsIgnoreCase("TW"))
            result = "HK";
        else if (countryCode.equalsIgnoreCase("FR"))
            result = "FR";
        else if (countryCode.equalsIgnoreCase("PT") || countryCode.equalsIgnoreCase("BR")) {
            result = "PT";
        } else if (countryCode.equalsIgnoreCase("RU"))
            result = "RU";
        else if (countryCode.equalsIgnoreCase("IT"))
            result = "IT";
        else if (countryCode.equalsIgnoreCase("ES"))
            result = "ES";
        else if (countryCode.equalsIgnoreCase("PL"))
            result = "PL";
        else if (countryCode.equalsIgnoreCase("TR"))
            result = "TR";
        else if (countryCode.equalsIgnoreCase("NL"))
            result = "NL";
        else if (countryCode.equalsIgnoreCase("GR") || countryCode.equalsIgnoreCase("EL"))
            result = "GR";
        else if (countryCode.equalsIgnoreCase("HU"))
            result = "HU";
        else if (countryCode.equalsIgnoreCase("AR") || countryCode.equalsIgnoreCase("EG"))
            result = "AR";
        else if (countryCode.equalsIgnoreCase("DA") || countryCode.equalsIgnoreCase("DK")) {
            result = "DA";
        } else if (countryCode.equalsIgnoreCase("FA") || countryCode.equalsIgnoreCase("IR")) {
            result = "FA";
        } else if (countryCode.equalsIgnoreCase("KO") || countryCode.equalsIgnoreCase("KR")) {
            result = "KO";
        }
        else if (countryCode.equalsIgnoreCase("FI")) {
            result = "FI";
        }
        else if (countryCode.equalsIgnoreCase("SV") || countryCode.equalsIgnoreCase("SE")) {
            result = "SV";
        }
        else if (countryCode.equalsIgnoreCase("CS") || countryCode.equalsIgnoreCase("CZ")) {
            result = "CS";
        }
        else if (countryCode.equalsIgnoreCase("SR") || countryCode.equalsIgnoreCase("RS")) {
            result = "SR";
        }
        else if (countryCode.equalsIgnoreCase("RO")) {
            result = "RO";
        }
        else if (countryCode.equalsIgnoreCase("HR")) {
            result = "HR";
        } else {
            result = "EN";
        }
        // This reporting runs on every call, whether or not the code matched. Each call therefore
        // records one KEY_LAN_ID_ERROR event carrying both the result and the original input
        // before the method returns.
        MessageBean bean = new MessageBean();
        bean.setName("KEY_LAN_ID_ERROR");
        bean.setErrorMsg("result = " + result + ", lan = " + countryCode);
        bean.setStatus("");
        bean.setVin("");
        StatisticsUtils.click("KEY_LAN_ID_ERROR", bean);
        return result;
    }

}
