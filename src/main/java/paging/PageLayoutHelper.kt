package paging

/**
 * Tells where an item stands in a paged grid (rows × columns per page), so item decorations can
 * leave out the divider after the last row, page or column.
 */
interface PageLayoutHelper {
    fun isInLastRow(position: Int): Boolean
    fun isLastOnPage(position: Int): Boolean
    fun isLastInRow(position: Int): Boolean
}
