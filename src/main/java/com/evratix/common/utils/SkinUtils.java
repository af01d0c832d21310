package com.evratix.common.utils;

import androidx.core.content.ContextCompat;

import com.evratix.common.config.ApplicationConfig;

/**
 * Colours of the app's skin, read from the app's resources.
 */
public class SkinUtils {
    public static int getColor(int colorRes) {
        return ContextCompat.getColor(ApplicationConfig.context, colorRes);
    }
}
