package com.renvenix.diagnose.utils;

import android.view.View;

/**
 * Density-independent sizes in pixels for a view's screen.
 */
public class DensityUtils {

    /** dp in whole pixels, rounded: 21 dp on a density 2 screen is 42. */
    public static int dpToPx(View view, float dp) {
        return (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
    }
}
