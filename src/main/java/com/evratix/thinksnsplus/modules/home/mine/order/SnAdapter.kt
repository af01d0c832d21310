/*
 * List adapter that shows each device's name and serial, and checks only the row whose serial
 * equals selectedSn.
 */
package com.evratix.thinksnsplus.modules.home.mine.order

import android.widget.CheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.thinkdiag.plus.R
import com.evratix.common.bean.DeviceListBean

class SnAdapter : BaseQuickAdapter<DeviceListBean, BaseViewHolder>(R.layout.adapter_product) {
  @JvmField
  var selectedSn:String = ""

  override fun convert(holder: BaseViewHolder, item: DeviceListBean) {
    holder.setText(R.id.tv_sn_name, item.device_name)
    holder.setText(R.id.tv_sn_num, item.device_sn)
    val checkBox = holder.getView<CheckBox>(R.id.checkbox)
    // This is set on every bind, so recycled rows drop stale checks; a new selectedSn shows only
    // once rows rebind.
    checkBox.isChecked = selectedSn == (item.device_sn)
  }

  fun setSelectedSn(selPos: String) {
    selectedSn = selPos
  }
}
