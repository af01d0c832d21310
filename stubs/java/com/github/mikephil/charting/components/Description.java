/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart:v3.1.0, not fetchable here):
 * the chart's description text, shown only while enabled.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
