/*
 * Renders each AddressBean as a row of item_address_layout. BaseQuickAdapter calls convert for
 * each item, which passes the bean to ItemViewHolder.bind; bind fills the name, phone and joined
 * address, shows the default label only when state is 1, and wires the edit icon to open
 * AddAddressActivity with that bean.
 */
package com.evratix.thinksnsplus.modules.address

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvenix.data.beans.AddressBean
import com.us.evtavo.R

class AddressAdapter : BaseQuickAdapter<AddressBean, AddressAdapter.ItemViewHolder>(
    R.layout.item_address_layout
) {

    public override fun convert(holder: ItemViewHolder, item: AddressBean) {
        holder.bind(item)
    }

    inner class ItemViewHolder(itemView: View) : BaseViewHolder(itemView) {

        /**
         * These views are nullable, so a layout without one of these ids just skips that field
         * through the ?. calls in bind.
         */
        val nameView: TextView? = itemView.findViewById(R.id.tv_name)
        val phoneView: TextView? = itemView.findViewById(R.id.tv_phone)
        val addressView: TextView? = itemView.findViewById(R.id.tv_address)
        val editIcon: ImageView? = itemView.findViewById(R.id.iv_edit)
        val defaultIcon: ImageView? = itemView.findViewById(R.id.iv_default)
        val defaultView: TextView? = itemView.findViewById(R.id.tv_default)

        fun bind(item: AddressBean) {
            nameView?.text = item.firstName + " " + item.lastName
            phoneView?.text = item.phone.toString()

            // addressTwo is used only when address is null or empty and addressTwo has text;
            // otherwise address is shown, even if both are empty.
            val address = if (item.address.isNullOrEmpty() && !item.addressTwo.isNullOrEmpty()) item.addressTwo else item.address
            addressView?.text = address + " " + item.city + " " + item.province + " " + item.country
            editIcon?.setOnClickListener {
                AddAddressActivity.start(context, item)
            }

            defaultView?.visibility = if (item.state == 1) View.VISIBLE else View.GONE

        }
    }
}
