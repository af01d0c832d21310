/*
 * Shows a list of strings, one per row, in whatever row layout the caller passes in.
 */
package com.evratix.baseproject.widget.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evratix.baseproject.R

class DialogCommonListAdapter : BaseQuickAdapter<String, BaseViewHolder> {
    constructor(layoutId: Int) : super(layoutId)

    /**
     * The row layout must contain a view with id tv to receive the string.
     */
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv, item)
    }
}
