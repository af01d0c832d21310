/*
 * Binds each OptionPaymentItemBean to a row of the layout whose id is passed in. It sets the title
 * and mirrors the bean's isChecked onto the CheckBox on every bind.
 */
package com.evratix.thinksnsplus.modules

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvenix.data.beans.OptionPaymentItemBean
import com.us.evtavo.R

class OptionPaymentAdapter(id:Int): BaseQuickAdapter<OptionPaymentItemBean, BaseViewHolder>(id){
    override fun convert(holder: BaseViewHolder, item: OptionPaymentItemBean) {
        holder.setText(R.id.tv_title, item.title)
        holder.getView<CheckBox>(R.id.iv_check)
            .setChecked(item.isChecked)
    }
}
