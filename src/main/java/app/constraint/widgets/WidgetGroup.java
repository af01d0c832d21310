package app.constraint.widgets;

import androidx.constraintlayout.solver.c_2;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.d_2;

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
    public void F0() {
        // Children are dropped before the base reset runs.
        children.clear();
        super.F0();
    }

    @Override
    public void K0(c_2 system) {
        super.K0(system);
        int size = children.size();
        // Each child gets the same system the group used.
        for (int i = 0; i < size; i++) {
            ConstraintWidget widget = children.get(i);
            widget.K0(system);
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
     * Walks the U() chain to the top and keeps the outermost d_2 found. It returns this if this is
     * a d_2 and no ancestor is, and null if neither is.
     */
    public d_2 getRootGroup() {
        ConstraintWidget root = U();
        d_2 rootContainer = null;
        if (this instanceof d_2) {
            rootContainer = (d_2) this;
        }
        while (root != null) {
            ConstraintWidget parent = root.U();
            if (root instanceof d_2) {
                rootContainer = (d_2) root;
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
        // Unlike removeAllChildren, this also calls F0 on the removed widget.
        widget.F0();
    }

    public void removeAllChildren() {
        // Clears the list without calling F0 on any child.
        children.clear();
    }

    public void addChild(ConstraintWidget widget) {
        children.add(widget);
        // A current U() must be a WidgetGroup or the cast throws. That group then removes the
        // widget and calls F0 on it.
        if (widget.U() != null) {
            WidgetGroup previousGroup = ((WidgetGroup) widget.U());
            previousGroup.removeWidget(widget);
        }
        // Runs last, after the old group's removeWidget has already called F0.
        widget.x1(this);
    }

    /**
     * Propagates the update to every child.
     */
    @Override
    public void v1(int minWidth, int minHeight) {
        // Children receive this widget's Y() and Z() read after super.v1 has run, not the minWidth
        // and minHeight passed in.
        super.v1(minWidth, minHeight);
        int size = children.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget w = children.get(i);
            w.v1(Y(), Z());
        }
    }
}
