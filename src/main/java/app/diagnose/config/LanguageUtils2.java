package app.diagnose.config;

import com.evratix.baseproject.utils.LanguageUtils;

/**
 * The server language code of LanguageUtils (getLanguage), plus whether the online customer
 * service speaks the current language.
 */
public class LanguageUtils2 extends LanguageUtils {

    /** The online service is staffed in Chinese and English only. */
    public static boolean isOnlineServiceSupported() {
        String lan = getLanguage();
        return "cn".equals(lan) || "en".equals(lan);
    }
}
