/*
 * Lists data stream identifiers as checkbox rows titled with DataStreamUtils descriptions. It
 * records each row's checked state in checkedStates, keyed by layout position, for callers to read
 * back.
 */
package com.renvenix.diagnose.activity.elm.adapter

import android.app.Activity
import android.widget.CheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.evtavo.R
import com.evratix.baseproject.bluetooth.elm.DataStreamUtils

class DataStreamSelectAdapter(
    val activity: Activity,
    list: MutableList<String>
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_datastream_select, list) {
    var checkedStates: MutableMap<Int, Boolean> = mutableMapOf()
        private set

    init {
        for (i in 0..this.data.size) {
            checkedStates[i] = false
        }
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        // Drops the first two characters and parses the rest as hex, so "010D" becomes "0D" and
        // looks up 13; a non-hex remainder makes toInt throw NumberFormatException.
        val datastream = item.substring(2)
        holder.setText(
            R.id.tv_datastream_title,
            DataStreamUtils.getInstance().getDescription(context, datastream.toInt(16))
        )
        val layoutPosition = holder.layoutPosition
        // The new listener is attached before isChecked is set, so a recycled checkbox reports to
        // this row's position rather than the previous one's.
        holder.getView<CheckBox>(R.id.cb_datastream_select)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                checkedStates[layoutPosition] = isChecked
            }

        if (checkedStates[layoutPosition] == null) {
            checkedStates[layoutPosition] = false

        }
        holder.getView<CheckBox>(R.id.cb_datastream_select).isChecked =  checkedStates[layoutPosition]!!

    }

}
