/*
 * Binds each BluetoothDevice into a row of the layout passed in, writing the device name into
 * tv_sn, so that layout must contain a tv_sn view.
 */
package com.renvenix.diagnose.activity.elm.adapter

import android.bluetooth.BluetoothDevice

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.evtavo.R

class BluetoothListAdapter(layoutId: Int) :
    BaseQuickAdapter<BluetoothDevice, BaseViewHolder>(layoutId) {

    override fun convert(holder: BaseViewHolder, item: BluetoothDevice) {

        holder.setText(R.id.tv_sn,item.name)
    }


}
