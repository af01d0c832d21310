/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart:v3.1.0, not fetchable here):
 * the legend and the form it draws for each data set.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    private LegendForm mForm = LegendForm.SQUARE;

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public LegendForm getForm() {
        return mForm;
    }
}
