/*
 * Light theme: replaces only the background pair with white and near-white, inheriting the other
 * colors from BaseTheme.
 */
package com.cydatra.richtexteditorlib.view.theme;

import android.graphics.Color;

public class LightTheme extends BaseTheme {

    @Override
    public int[] getBackGroundColors() {
        return new int[]{Color.WHITE, Color.rgb(251,251,251)};
    }
}
