/*
 * Makes items of one chosen view type stretch across a full row. For GridLayoutManager this works
 * through a chained span size lookup, and for StaggeredGridLayoutManager by setting full span on
 * each bound holder's layout params. Other layout managers are left alone.
 */
package app.common.util

import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

object GridSpanHelper {

    /**
     * Lets items of the given view type fill a whole row of a grid.
     */
    fun applySpanSizeLookup(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>, spanType: Int) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager == null || layoutManager !is GridLayoutManager) {
            return
        }
        // The lookup already installed is kept and asked about every other type, so earlier span
        // rules survive. Calling this twice chains two wrappers.
        val existingLookup = layoutManager.spanSizeLookup
        layoutManager.spanSizeLookup = GridSpanSizeLookup(adapter, spanType, layoutManager, existingLookup)
    }

    /**
     * Lets the holder span all columns of a staggered grid when its view type matches.
     */
    fun applyFullSpan(holder: RecyclerView.ViewHolder, adapter: RecyclerView.Adapter<*>, spanType: Int) {
        val layoutParams = holder.itemView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            // Meant to run when the holder is bound, as it reads the holder's current layout
            // position. A holder of any other type is set back to a single column.
            val isFullSpan = adapter.getItemViewType(holder.layoutPosition) ==
                spanType
            layoutParams.isFullSpan = isFullSpan
        }
    }

    class GridSpanSizeLookup(
        private val adapter: RecyclerView.Adapter<*>,
        private val viewType: Int,
        private val layoutManager: RecyclerView.LayoutManager,
        private val previousLookup: GridLayoutManager.SpanSizeLookup?,
    ) : GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            return if (adapter.getItemViewType(position) == viewType) {
                (layoutManager as GridLayoutManager).spanCount
            } else {
                // With spanCount 3, a matching item takes 3 columns. Any other item takes what the
                // earlier lookup says, or 1 if there is none.
                previousLookup?.getSpanSize(position) ?: 1
            }
        }
    }
}
