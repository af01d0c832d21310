/*
 * Holds chart layout sizes, series colors and label backgrounds as static state shared across the
 * app. The isLandscape flag picks which width and height getWidth and getHeight return, so callers
 * must set it before reading them. portraitWidth can be changed at run time through
 * setPortraitWidth. Both lookup methods return a fallback for positions past the end of their
 * arrays instead of indexing beyond them.
 */
package chart;

import android.graphics.Color;

import com.renvenix.x431.diag.R;

public class ChartSettings {
    /**
     * Mutable global flag; flipping it changes what the next getWidth and getHeight calls return,
     * not values callers have already read.
     */
    public static boolean isLandscape = false;
    public static final int HEIGHT_PORTRAIT = 180;
    public static final int HEIGHT_LANDSCAPE = 240;
    public static int landscapeWidth = 1920;
    public static int portraitWidth = 1440;
    public static final int ITEM_WIDTH = 90;
    public static final int ITEM_HEIGHT = 90;
    public static final int SERIES_COUNT = 15;

    /**
     * Fifteen colors, one per series up to SERIES_COUNT; getSeriesColor indexes this array by
     * series position.
     */
    public static final int[] SERIES_COLORS = {Color.argb(255,92,147,198),//1
            Color.argb(255,227,188,71),//2
            Color.argb(255,194,108,108),//3
            Color.argb(255,86,214,182),//4
            Color.argb(255,44,128,209),//5
            Color.argb(255,168,132,98),//6
            Color.argb(255,42,159,132),//7
            Color.argb(255,90,204,64),//8
            Color.argb(255, 245, 139,0),//9
            Color.argb(255,242,53,87),//10
            Color.argb(255,5,119,72),//11
            Color.argb(255,98,81,218),//12
            Color.argb(255,176,28,50),//13
            Color.argb(255,141,75,187),//14
            Color.argb(255,254,67,0)};//15


    /**
     * Eight entries in which the second four repeat the first four, so position 5 yields the same
     * drawable as position 1.
     */
    public static final int[] BACKGROUND_RES = {R.drawable.datastream_bottom_tvbg1,
            R.drawable.datastream_bottom_tvbg2, R.drawable.datastream_bottom_tvbg3,
            R.drawable.datastream_bottom_tvbg4,R.drawable.datastream_bottom_tvbg1,
            R.drawable.datastream_bottom_tvbg2, R.drawable.datastream_bottom_tvbg3,
            R.drawable.datastream_bottom_tvbg4};

    /**
     * Sixteen opaque colors, one more than SERIES_COLORS holds.
     */
    public static final int[] PALETTE = {Color.argb(255,31,249,221),//1
            Color.argb(255,233,137,35),//2
            Color.argb(255,200,22,22),//3
            Color.argb(255,21,204,47),//4
            Color.argb(255,15,117,232),//5
            Color.argb(255,209,43,234),//6
            Color.argb(255,204,192,0),//7
            Color.argb(255,131,104,10),//8
            Color.argb(255, 34, 148,85),//9

            Color.argb(255,123,120,255),//10
            Color.argb(255,206,27,99),//11
            Color.argb(255,167,69,30),//12
            Color.argb(255,30,164,202),//13
            Color.argb(255,241,123,123),//14
            Color.argb(255,171,79,224),//15
            Color.argb(255,97,153,37)};//16

    public static int getWidth() {
        return isLandscape ? landscapeWidth : portraitWidth;
    }

    public static int getHeight() {
        return isLandscape ? HEIGHT_LANDSCAPE : HEIGHT_PORTRAIT;
    }

    public static int getSeriesCount() {
        return SERIES_COUNT;
    }

    public static int getItemWidth() {
        return ITEM_WIDTH;
    }

    /**
     * Positions at or past 8 fall back to the first background, so position 9 gives the same
     * drawable as position 0.
     */
    public static int getBackground(int position) {
        if (position < BACKGROUND_RES.length) {
            return BACKGROUND_RES[position];
        } else {
            return R.drawable.datastream_bottom_tvbg1;
        }
    }

    /**
     * Positions at or past 15 fall back to opaque black; with 15 series, position 14 is the last
     * one that gets its own color.
     */
    public static int getSeriesColor(int position) {
        if (position < SERIES_COLORS.length) {
            return SERIES_COLORS[position];
        } else {
            return Color.argb(255, 0, 0, 0);
        }
    }

    public static void setPortraitWidth(int width) {
        portraitWidth = width;
    }
}
