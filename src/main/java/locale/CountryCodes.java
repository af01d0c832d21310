/*
 * Holds public two-letter code strings, mostly uppercase language or country codes, that callers
 * such as LocaleCodes use when mapping locales. Several codes come in alias pairs, such as SV/SE,
 * CS/CZ, JA/JP, EL/GR, DA/DK, KO/KR, FA/IR and SR/RS, which LocaleCodes treats as the same
 * language. The fields are static but not final, so any caller can reassign them at runtime.
 */
package locale;

public class CountryCodes {
    /**
     * ALT_CN is the code currentLanguageCode passes to LocaleUtils.toLocaleCode when the device
     * language is Chinese but the country is neither Taiwan nor Hong Kong.
     */
    public static String ALT_FI = "FI";
    public static String ALT_SV = "SV";
    public static String ALT_SE = "SE";
    public static String ALT_CS = "CS";
    public static String ALT_CZ = "CZ";
    public static String ALT_HK = "HK";
    public static String ALT_TW = "TW";
    public static String ALT_CN = "CN";
    public static String ALT_IT = "IT";

    public static String ALT_HR = "HR";
    public static String ALT_VI = "VI";
    public static String ALT_BG = "BG";

    public static String LANG_EN = "EN";
    /**
     * DEFAULT copies LANG_EN's value once, when the class is initialized, so it must stay below
     * LANG_EN. Because the fields are not final, assigning LANG_EN later does not change DEFAULT.
     */
    public static String DEFAULT = LANG_EN;
    public static String LANG_DE = "DE";
    public static String LANG_JA = "JA";
    public static String LANG_JP = "JP";
    public static String LANG_RU = "RU";
    public static String LANG_FR = "FR";

    public static String LANG_ES = "ES";
    public static String LANG_PT = "PT";
    public static String LANG_BR = "BR";
    public static String LANG_PL = "PL";

    public static String LANG_TR = "TR";
    public static String LANG_NL = "NL";
    public static String LANG_GR = "GR";
    public static String LANG_EL = "EL";
    public static String LANG_HU = "HU";

    public static String LANG_AR = "AR";
    public static String LANG_EG = "EG";
    public static String LANG_DA = "DA";
    public static String LANG_DK = "DK";

    public static String LANG_KO = "KO";
    public static String LANG_KR = "KR";
    public static String LANG_FA = "FA";
    public static String LANG_IR = "IR";
    public static String LANG_RO = "RO";
    public static String LANG_SR = "SR";
    public static String LANG_RS = "RS";

}
