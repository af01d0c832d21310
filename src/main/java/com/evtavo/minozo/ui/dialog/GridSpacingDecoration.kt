/*
 * Spaces grid items 10 dp apart by giving every item a left inset except the first of each group
 * of five.
 */
package com.evtavo.minozo.ui.dialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ResourceColorHelper

internal class GridSpacingDecoration: RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildLayoutPosition(view)
        // Positions 0, 5, 10 and so on start a row of five and keep a zero left inset.
        if (position % 5 != 0) {
            outRect.left = ResourceColorHelper.getDimension(com.evratix.common.R.dimen.dp_10).toInt()
        }
    }

}
