package formatter;

import java.util.Set;

/**
 * Supplies node formatters and the node classes they handle.
 */
public interface ElementProvider {
  /**
   * Each adapter carries the node type it handles.
   */
  Set<FormatterAdapter<?>> getNodeFormatters();

  /**
   * ElementPlacementHandler passes these classes to getChildrenOfClasses in its COLLECT phase to
   * find referencing nodes.
   */
  Set<Class<?>> getNodeClasses();
}
