package com.evratix.thinksnsplus

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.evtavo.R

/**
 * The rows of the older name picker (MakeDialog over plain strings): one name a row, on the
 * coverage pickers' row layout.
 */
class StringAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_string) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_name, item)
    }
}
