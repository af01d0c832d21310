package app.model.attr;

import util.FixedSizeList;

/**
 * A fixed-size list of ManuscriptListModule items, indexed from 0 to size()-1.
 */
public final class ConstraintList extends FixedSizeList {
  /** {@code non-null;} zero-size instance */
  public static final ConstraintList EMPTY = new ConstraintList(0);

  /**
   * Computes and the intersection each pairwise entry in the two provided lists.
   *
   * @param list1 first list
   * @param list2 second list
   * @return result intersection of {@code list1} and {@code list2}
   */
  public static ConstraintList intersect(ConstraintList list1, ConstraintList list2) {
    // Both lists must have the same size. A mismatch throws before any result is built.
    int size = list1.size();

    if (size != list2.size()) {
      throw new IllegalArgumentException("list1.size() != list2.size()");
    }

    ConstraintList result = new ConstraintList(size);

    for (int i = 0; i < size; i++) {
      ManuscriptListModule item1 = list1.getItem(i);
      ManuscriptListModule item2 = list2.getItem(i);

      // Entries are combined only at the same index, never across indexes.
      result.setItem(i, ManuscriptListModule.intersect(item1, item2));
    }

    // The result is frozen once filled, so callers cannot change the intersection.
    result.setImmutable();

    return result;
  }

  /**
   * Constructs an instance. The range of index values in the list is determined by the {@code
   * maxSize} parameter.
   *
   * @param maxSize the maximum index value plus 1
   */
  public ConstraintList(int maxSize) {
    super(maxSize);
  }

  /**
   * Gets the item at the given index.
   *
   * @param n {@code >= 0, < size();} which index
   * @return {@code non-null;} item at that index
   */
  public ManuscriptListModule getItem(int n) {
    return (ManuscriptListModule) getAt(n);
  }

  /**
   * Sets the item at the given index.
   *
   * @param n {@code >= 0, < size();} which index
   * @param item {@code non-null;} new item for that index
   */
  public void setItem(int n, ManuscriptListModule item) {
    item.throwIfMutable();
    setAt(n, item);
  }
}
