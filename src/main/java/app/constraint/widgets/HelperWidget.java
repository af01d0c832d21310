package app.constraint.widgets;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.analyzer.Grouping;
import androidx.constraintlayout.solver.widgets.analyzer.WidgetGroup;
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Holds the widgets a helper controls in a growable array. Only the first widgetsCount slots are
 * valid.
 */
public class HelperWidget extends ConstraintWidget
        implements WidgetContainer {
    /**
     * Starts with capacity 4 and doubles when full: 4, 8, 16.
     */
    public ConstraintWidget[] widgets = new ConstraintWidget[4];
    public int widgetsCount = 0;

    public HelperWidget() {
    }

    /**
     * Every widget is added to the group before any Grouping.findDependents call runs.
     */
    public void addDependents(ArrayList<WidgetGroup> dependencyLists, int orientation, WidgetGroup group) {
        for (int i = 0; i < widgetsCount; i++) {
            group.add(widgets[i]);
        }
        for (int i = 0; i < widgetsCount; i++) {
            Grouping.findDependents(widgets[i], orientation, dependencyLists, group);
        }
    }

    /**
     * Orientation 0 reads horizontalGroup and 1 reads verticalGroup, with -1 meaning unset. Returns
     * the first set value in insertion order, or -1 if none is set or the orientation is neither.
     */
    public int getFirstValidOffset(int orientation) {
        for (int i = 0; i < widgetsCount; i++) {
            ConstraintWidget widget = widgets[i];
            if (orientation == 0 && widget.horizontalGroup != -1) {
                return widget.horizontalGroup;
            }
            if (orientation == 1 && widget.verticalGroup != -1) {
                return widget.verticalGroup;
            }
        }
        return -1;
    }

    /**
     * Adds a widget controlled by the helper.
     */
    @Override
    public void addWidget(ConstraintWidget widget) {
        // Null and the helper itself are ignored, so neither can count toward widgetsCount.
        if (widget == this || widget == null) {
            return;
        }
        if (widgetsCount + 1 > widgets.length) {
            widgets = Arrays.copyOf(widgets, widgets.length * 2);
        }
        widgets[widgetsCount] = widget;
        widgetsCount++;
    }

    /**
     * Reset all the widgets controlled by this helper
     */
    @Override
    public void clearWidgets() {
        // Nulls every slot, not just the used ones, so no old widget stays referenced.
        widgetsCount = 0;
        Arrays.fill(widgets, null);
    }

    @Override
    public void setContainer(ConstraintWidgetContainer container) {

    }

    @Override
    public void copy(ConstraintWidget widget, HashMap<ConstraintWidget, ConstraintWidget> map) {
        super.copy(widget, map);
        // The argument must be a HelperWidget or the cast throws.
        HelperWidget hw = (HelperWidget) widget;
        widgetsCount = 0;
        int mWidgetsCount = hw.widgetsCount;
        for (int i = 0; i < mWidgetsCount; i++) {
            // Widgets missing from the map give null and addWidget drops them, so the copy can
            // hold fewer entries.
            addWidget(map.get(hw.widgets[i]));
        }
    }
}
