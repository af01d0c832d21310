package com.evtavo.minozo.ui.widget

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView

/**
 * Pins the section header of the rows on screen into a StickyHeadContainer: the header is the
 * last row of headerViewType at or above the first visible row; the next header row pushes it up.
 */
class StickyItemDecoration(
    private val container: StickyHeadContainer,
    private val headerViewType: Int
) : RecyclerView.ItemDecoration() {

    private var listener: StickyHeadContainer.StickyListener? = null

    fun setStickyListener(listener: StickyHeadContainer.StickyListener) {
        this.listener = listener
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val adapter = parent.adapter ?: return
        val first = parent.getChildAt(0) ?: run {
            listener?.onStickyHide()
            return
        }
        val firstPosition = parent.getChildAdapterPosition(first)
        if (firstPosition == RecyclerView.NO_POSITION) return
        var header = -1
        for (p in firstPosition downTo 0) {
            if (adapter.getItemViewType(p) == headerViewType) {
                header = p
                break
            }
        }
        if (header < 0) {
            listener?.onStickyHide()
            return
        }
        listener?.onStickyShow(header)
        // The next header on screen below the pinned one pushes it up once it reaches it.
        var offset = 0
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position > header && position != RecyclerView.NO_POSITION &&
                adapter.getItemViewType(position) == headerViewType
            ) {
                if (child.top < container.height) offset = child.top - container.height
                break
            }
        }
        container.scrollChild(offset)
    }
}
