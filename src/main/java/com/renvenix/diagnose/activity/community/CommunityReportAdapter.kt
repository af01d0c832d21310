/*
 * Binds each CommunityBean to a report row: isCheck picks a checked or a normal icon, and content
 * is parsed as HTML into the text view. The activity owns the selection logic, and this adapter
 * only shows the current isCheck.
 */
package com.renvenix.diagnose.activity.community

import android.text.Html
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.evtavo.R

/**
 * @describe 举报列表adapter
 */
class CommunityReportAdapter(
    layoutResId: Int,
) : BaseQuickAdapter<CommunityBean, BaseViewHolder>(layoutResId) {
    /**
     * Both branches set an image, so a recycled row never keeps the icon of the item it showed
     * before.
     */
    override fun convert(holder: BaseViewHolder, communityBean: CommunityBean) {
        val imageView = holder.getView<ImageView>(R.id.iv)
        if (communityBean.isCheck)
            imageView.setImageResource(com.evratix.common.R.mipmap.ic_communtiy_check)
        else
            imageView.setImageResource(com.evratix.common.R.mipmap.ic_communtiy_normal)
        val textView = holder.getView<TextView>(R.id.tv)

        textView.text = Html.fromHtml(communityBean.content)
    }
}
