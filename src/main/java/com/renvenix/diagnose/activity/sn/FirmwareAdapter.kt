/*
 * Binds each FirwareFixBean to one grid cell of adapter_firmware, showing its pic drawable in
 * iv_pic and its name in tv_fix.
 */
package com.renvenix.diagnose.activity.sn

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvenix.data.beans.FirwareFixBean
import com.us.evtavo.R

class FirmwareAdapter : BaseQuickAdapter<FirwareFixBean, BaseViewHolder>(R.layout.adapter_firmware) {

    override fun convert(holder: BaseViewHolder, item: FirwareFixBean) {
        holder.setImageResource(R.id.iv_pic,item.pic)
        holder.setText(R.id.tv_fix,item.name)
    }
}
