/*
 * Dark theme for the rich text editor: overrides the inherited background pair, normal color and
 * accent color with grays and an orange.
 */
package com.cydatra.richtexteditorlib.view.theme;

import android.graphics.Color;

public class DarkTheme extends BaseTheme {


    @Override
    public int[] getBackGroundColors() {
        // The second background, rgb(50,50,50), is darker than DKGRAY.
        return new int[]{Color.DKGRAY, Color.rgb(50,50,50)};
    }

    @Override
    public int getNormalColor() {
        return Color.LTGRAY;
    }

    @Override
    public int getAccentColor() {
        return Color.rgb(255,161,118);
    }
}
