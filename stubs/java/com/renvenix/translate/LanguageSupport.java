package com.renvenix.translate;

import java.util.Locale;

/**
 * Stand-in for the translation SDK's language table: the target language is the device's.
 */
public class LanguageSupport {
    public static String getTargetLan() {
        return Locale.getDefault().getLanguage();
    }
}
