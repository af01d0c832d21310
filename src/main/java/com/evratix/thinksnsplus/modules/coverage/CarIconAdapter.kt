/*
 * Binds each CarIcon to a reset_sel_item row with its name, icon, free-use end time, and version
 * plus file size.
 */
package com.evratix.thinksnsplus.modules.coverage

import app.diagnose.config.DeviceUtils2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvenix.diagnose.module.icon.CarIcon
import com.us.evtavo.R
import java.util.Locale

class CarIconAdapter : BaseQuickAdapter<CarIcon, BaseViewHolder>(
    R.layout.reset_sel_item, null
) {

    override fun convert(viewHolder: BaseViewHolder, bean: CarIcon) {

        // The icon is found by resource name: softPackageId lower-cased with Locale.ROOT plus "1"
        // in mipmap, e.g. "BMW" becomes "bmw1"; getIdentifier returns 0 when no such resource
        // exists.
        val iconName = context.resources.getIdentifier(
            bean.softPackageId.lowercase(
                Locale.ROOT
            ) + "1", "mipmap", context.packageName
        )

        viewHolder.setText(R.id.name, bean.cloudSoftName)
            .setImageResource(R.id.icon_bg, iconName)
            .setText(R.id.free_time, bean.getFreeUseEndTimeData())
            .setText(
                R.id.version_code,
                bean.getVersionNo() + " | " + DeviceUtils2.formatFileSize(bean.getFileSize().toLong())
            )
    }
}
