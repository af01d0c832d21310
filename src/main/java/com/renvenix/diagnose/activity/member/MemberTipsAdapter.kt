/*
 * Fills each privilege row with its title and content text, and picks the icon from the row's
 * position rather than from any field of the item.
 */
package com.renvenix.diagnose.activity.member

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.evtavo.R
import com.evratix.common.bean.MemberHomeBean

class MemberTipsAdapter constructor(layoutResId: Int) :
        BaseQuickAdapter<MemberHomeBean.PrivilegedDTO, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: MemberHomeBean.PrivilegedDTO) {
        holder.setText(R.id.tv_title,item.getTitle()).setText(R.id.tv_small_title,item.getContent())
        // Positions 0 to 5 map to member_tips0 to member_tips5. A row at position 6 or later sets
        // no icon, so it keeps whatever image its recycled holder last showed.
        when (holder.layoutPosition) {
            0 -> {
                holder.setImageResource(R.id.iv_icon,com.evratix.common.R.mipmap.member_tips0)
            }
            1 -> {
                holder.setImageResource(R.id.iv_icon,com.evratix.common.R.mipmap.member_tips1)
            }
            2 -> {
                holder.setImageResource(R.id.iv_icon,com.evratix.common.R.mipmap.member_tips2)
            }
            3 -> {
                holder.setImageResource(R.id.iv_icon,com.evratix.common.R.mipmap.member_tips3)
            }
            4 -> {
                holder.setImageResource(R.id.iv_icon,com.evratix.common.R.mipmap.member_tips4)
            }
            5 -> {
                holder.setImageResource(R.id.iv_icon,com.evratix.common.R.mipmap.member_tips5)
            }
        }
    }

}
