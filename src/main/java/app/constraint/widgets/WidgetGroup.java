package app.constraint.widgets;

import androidx.constraintlayout.solver.Cache;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer;

import java.util.ArrayList;

/**
 * A container for widgets of the ConstraintWidget kind.
 */

public class WidgetGroup extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<ConstraintWidget>();

    public WidgetGroup() {
    }

    public WidgetGroup(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    public WidgetGroup(int width, int height) {
        super(width, height);
    }

    @Override
    public void reset() {
        // Children are dropped before the base reset runs.
        children.clear();
        super.reset();
    }

    @Override
    public void resetSolverVariables(Cache cache) {
        super.resetSolverVariables(cache);
        int size = children.size();
        // Each child gets the same cache the group used.
        for (int i = 0; i < size; i++) {
            ConstraintWidget widget = children.get(i);
            widget.resetSolverVariables(cache);
        }
    }

    public void addWidgets(ConstraintWidget... ws) {
        for (ConstraintWidget w : ws) {
            addChild(w);
        }
    }

    public ArrayList<ConstraintWidget> getChildren() {
        return children;
    }

    /**
     * Walks the getParent() chain to the top and keeps the outermost ConstraintWidgetContainer
     * found. It returns this if this is a ConstraintWidgetContainer and no ancestor is, and null if
     * neither is.
     */
    public ConstraintWidgetContainer getRootGroup() {
        ConstraintWidget root = getParent();
        ConstraintWidgetContainer rootContainer = null;
        if (this instanceof ConstraintWidgetContainer) {
            rootContainer = (ConstraintWidgetContainer) this;
        }
        while (root != null) {
            ConstraintWidget parent = root.getParent();
            if (root instanceof ConstraintWidgetContainer) {
                rootContainer = (ConstraintWidgetContainer) root;
            }
            root = parent;
        }
        return rootContainer;
    }

    public void updateAllChildren() {
        if (children == null) {
            return;
        }
        int size = children.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget w = children.get(i);
            // Recurses only into nested groups. Plain widgets are skipped.
            if (w instanceof WidgetGroup) {
                ((WidgetGroup) w).updateAllChildren();
            }
        }
    }

    public void removeWidget(ConstraintWidget widget) {
        children.remove(widget);
        // Unlike removeAllChildren, this also calls reset on the removed widget.
        widget.reset();
    }

    public void removeAllChildren() {
        // Clears the list without calling reset on any child.
        children.clear();
    }

    public void addChild(ConstraintWidget widget) {
        children.add(widget);
        // A current getParent() must be a WidgetGroup or the cast throws. That group then removes
        // the widget and calls reset on it.
        if (widget.getParent() != null) {
            WidgetGroup previousGroup = ((WidgetGroup) widget.getParent());
            previousGroup.removeWidget(widget);
        }
        // Runs last, after the old group's removeWidget has already called reset.
        widget.setParent(this);
    }

    /**
     * Propagates the update to every child.
     */
    @Override
    public void setOffset(int x, int y) {
        // Children receive this widget's getRootX() and getRootY() read after super.setOffset has
        // run, not the x and y passed in.
        super.setOffset(x, y);
        int size = children.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget w = children.get(i);
            w.setOffset(getRootX(), getRootY());
        }
    }
}
