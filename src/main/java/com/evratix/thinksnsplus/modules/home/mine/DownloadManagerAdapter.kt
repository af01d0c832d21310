/*
 * Lists CarIcon entries with name, version and formatted size, plus a checkbox shown only when
 * ApplicationConfig.isShowCheckButton is set. A user tap stores the state on the item and calls
 * mCallback, and getCheckedItems later reads those marks back from the adapter data.
 */
package com.evratix.thinksnsplus.modules.home.mine

import android.widget.CheckBox

import app.diagnose.config.DeviceUtils2

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvenix.diagnose.module.icon.CarIcon
import com.us.evtavo.R
import com.evratix.common.config.ApplicationConfig

class DownloadManagerAdapter(val mCallback: () -> Unit) :
    BaseQuickAdapter<CarIcon, BaseViewHolder>(R.layout.item_download_manager) {


    override fun convert(holder: BaseViewHolder, item: CarIcon) {
        holder.setText(R.id.tv_soft_name, item.getName())
        holder.setText(R.id.tv_soft_version, item.getVersionNo())
        holder.setText(R.id.tv_size, DeviceUtils2.formatFileSize(item.getFileSize() as Long?))
        holder.setGone(R.id.check_in, !ApplicationConfig.isShowCheckButton)
        val checkInBox = holder.getView<CheckBox>(R.id.check_in).apply {
            setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    item.setChecked(isChecked)
                    mCallback.invoke()
                }
            }
            isChecked = item.getIsChecked()
        }
    }

    /**
     * Keeps every adapter item whose isChecked() is true, in list order, or returns an empty list.
     */
    fun getCheckedItems(): List<CarIcon> {
        val checkedItems = mutableListOf<CarIcon>()
        data.forEach { item ->
            if (item.isChecked()) {
                checkedItems.add(item)
            }
        }
        return checkedItems
    }
}
