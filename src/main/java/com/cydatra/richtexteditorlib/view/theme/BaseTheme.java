package com.cydatra.richtexteditorlib.view.theme;

import android.graphics.Color;

/**
 * The editor toolbar's colors: the background pair (bar, pressed item), the color of items at
 * rest and of selected items. Subclasses override what they change.
 */
public class BaseTheme {

    public int[] getBackGroundColors() {
        return new int[]{Color.WHITE, Color.rgb(251, 251, 251)};
    }

    public int getNormalColor() {
        return Color.GRAY;
    }

    public int getAccentColor() {
        return Color.rgb(0, 150, 136);
    }
}
