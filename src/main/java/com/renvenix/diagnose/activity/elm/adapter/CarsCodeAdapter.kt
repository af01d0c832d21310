/*
 * Shows one brand name per row. The base adapter gets a new mutable copy made by toMutableList, so
 * clearData empties only that copy and leaves the constructor's list as it was.
 */
package com.renvenix.diagnose.activity.elm.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.evtavo.R

class CarsCodeAdapter(var list: List<String>) :
    BaseQuickAdapter<String, CarsCodeAdapter.CarsViewHolder>(R.layout.item_cars_code, list.toMutableList()) {

    /**
     * Empties the list so the RecyclerView shows nothing until another adapter is set.
     */
    fun clearData() {
        data.clear()
        notifyDataSetChanged()
    }

    override fun convert(holder: CarsViewHolder, item: String) {
        holder.codeText.text = item
    }

    class CarsViewHolder(var item: View) : BaseViewHolder(item) {
        var codeText: TextView = getView(R.id.tv_code_number)
    }
}
