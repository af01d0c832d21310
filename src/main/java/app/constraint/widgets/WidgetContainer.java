package app.constraint.widgets;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer;

/**
 * Interface used to interact with elements of a container of widgets
 */
public interface WidgetContainer {
    /**
     * HelperWidget implements this and ignores setContainer's argument.
     */
    void addWidget(ConstraintWidget widget);

    void clearWidgets();

    void setContainer(ConstraintWidgetContainer container);
}
