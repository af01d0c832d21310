/*
 * Binds each membership package to a list row. The checked item gets a highlighted background and
 * hot items show a badge. Type 1 packages show the original total price, while other types show a
 * per-month price. The month count picks singular or plural wording.
 */
package com.renvenix.diagnose.activity.member

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.evtavo.R
import com.evratix.common.bean.MemberHomeBean
import com.evratix.common.utils.DecimalsFormat

class MemberPackageAdapter constructor(layoutResId: Int) :
        BaseQuickAdapter<MemberHomeBean.MemberListDTO, BaseViewHolder>(layoutResId) {

    override fun convert(baseViewHolder: BaseViewHolder, item: MemberHomeBean.MemberListDTO) {
        val mContext = baseViewHolder.itemView.context
        val mRlBg = baseViewHolder.getView<LinearLayout>(R.id.rl_bg)
        // The adapter holds no selection state itself, so isCheck on the item alone decides the
        // highlighted or plain background.
        if (item.isCheck)
         mRlBg.setBackgroundResource(com.evratix.common.R.drawable.stroke_98_8dp_bg)
        else mRlBg.setBackgroundResource(com.us.thinkdiag.plus.R.drawable.shape_raduse_bg_white_6dp)

        if (item.getIs_hot() == 1) {
           baseViewHolder.setVisible(R.id.tv_hot,true)
       }else{
           baseViewHolder.setVisible(R.id.tv_hot,false)
       }

        if (item.getType()==1) {
            baseViewHolder.setVisible(R.id.tv_just_one,true)
            baseViewHolder.setText(R.id.tv_tips,mContext.getString(R.string.original_price)+" $"+ DecimalsFormat.twoDecimals(item.getTotal_price()))
        }else{
            baseViewHolder.setVisible(R.id.tv_just_one,false)
            // The per-month figure is the pay price divided by the month count, so a pay price of
            // 60 over 3 months shows 20 formatted to two decimals.
            baseViewHolder.setText(R.id.tv_tips, mContext.getString(com.evratix.common.R.string.as_low_as_month,DecimalsFormat.twoDecimals(item.getPay_price() / item.getMonth())))
        }

        // Only a count of exactly one uses the singular label, and every other count uses the
        // plural one.
        if (item.getMonth() == 1) {
            baseViewHolder.setText(R.id.tv_month, mContext.getString(com.evratix.common.R.string.month_vip))
        } else {
            baseViewHolder.setText(R.id.tv_month, mContext.getString(com.evratix.common.R.string.months_vip))
        }
        baseViewHolder.setText(R.id.tv_how_month1,""+ item.getMonth())
              .setText(R.id.tv_money, item.getPay_price().toString())
    }
}
