/*
 * Drives a row of checkbox dots for a paged view. Callers set the page count and the selected page
 * through the two notify setters. Each setter rebinds every item, so only the box at
 * selectedPosition is checked.
 */
package app.chat.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.recyclerview.widget.RecyclerView

import com.evtavo.minozo.R

class IndicatorAdapter : RecyclerView.Adapter<IndicatorAdapter.IndicatorViewHolder>() {

    var count: Int = 0
    var selectedPosition: Int = 0

    fun setCountAndNotify(count: Int) {
        this.count = count
        notifyDataSetChanged()
    }

    fun setSelectedPositionAndNotify(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // A single page needs no indicator
        return if (count == 1) {
            0
        } else {
            count
        }
    }

    override fun onBindViewHolder(holder: IndicatorViewHolder, position: Int) {
        // With count 3 and selectedPosition 1, only the middle box is checked. A selectedPosition
        // outside 0 until count leaves every box unchecked.
        holder.checkBox.isChecked = selectedPosition == position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndicatorViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_extend_indicator_item, parent, false)
        return IndicatorViewHolder(itemView)
    }

    inner class IndicatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The root of the inflated item layout must itself be a CheckBox, or this cast throws when
         * a holder is created.
         */
        val checkBox = itemView as CheckBox
    }
}
