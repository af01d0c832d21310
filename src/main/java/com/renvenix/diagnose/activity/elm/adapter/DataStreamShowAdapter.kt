/*
 * Shows each DataStream's title and value in a row, and opens DataStreamChartActivity for that
 * stream when the row's grap_btn image is tapped.
 */
package com.renvenix.diagnose.activity.elm.adapter

import android.app.Activity
import android.content.Intent
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvenix.diagnose.activity.elm.DataStreamChartActivity
import com.us.evtavo.R
import com.evratix.baseproject.bluetooth.elm.DataStream

class DataStreamShowAdapter(
    val activity: Activity,
    list: MutableList<DataStream>
) : BaseQuickAdapter<DataStream, BaseViewHolder>(R.layout.item_datastream_show, list) {

    var grabMode: Boolean = false

    override fun convert(holder: BaseViewHolder, item: DataStream) {
        val layoutPosition = holder.layoutPosition
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_value, item.value)
        // The listener is replaced on every bind, so a recycled row always sends the id of the
        // item it currently shows, under the "id" extra.
        holder.getView<ImageView>(R.id.grap_btn).setOnClickListener {
            val intent = Intent(context, DataStreamChartActivity::class.java)
            intent.putExtra("id", item.id)
            context.startActivity(intent)
        }
    }

}
