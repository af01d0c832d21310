package common;

/**
 * The token and app id the start stores under LALSTOKEN and MATCO_APPID, one pair for the
 * maxflex build and one for the others. Placeholders: the real values are issued to the vendor.
 */
public class MatcoKeys {
    public static final String defaultToken = "YOUR_MATCO_TOKEN";
    public static final String defaultAppId = "YOUR_MATCO_APP_ID";
    public static final String maxflexToken = "YOUR_MAXFLEX_TOKEN";
    public static final String maxflexAppId = "YOUR_MAXFLEX_APP_ID";
}
