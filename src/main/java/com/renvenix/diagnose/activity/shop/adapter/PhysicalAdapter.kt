/*
 * Renders a timeline of tracking events, showing each row's time and event text. The first row
 * uses the "in" marker and line images, and every later row uses the "out" ones.
 */
package com.renvenix.diagnose.activity.shop.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.evtavo.R
import com.evratix.thinksnsplus.data.beans.PhysicalInfo

class PhysicalAdapter : BaseQuickAdapter<PhysicalInfo.Info, BaseViewHolder>(R.layout.adapter_physucak) {


    override fun convert(holder: BaseViewHolder, item: PhysicalInfo.Info) {
        // Both branches set both images, so a recycled row never keeps the other branch's pair.
        if (holder.layoutPosition == 0) {
            holder.setImageResource(R.id.iv_physical, com.evratix.common.R.mipmap.ic_physical_in)
            holder.setImageResource(R.id.iv_physical_line, com.evratix.common.R.mipmap.ic_physical_line_in)
        } else {
            holder.setImageResource(R.id.iv_physical, com.evratix.common.R.mipmap.ic_physical_out)
            holder.setImageResource(R.id.iv_physical_line, com.evratix.common.R.mipmap.ic_physical_line_out)
        }
        holder.setText(R.id.tv_time, item.time)
        holder.setText(R.id.tv_event, item.events)
    }
}
