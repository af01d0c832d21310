/*
 * Binds each order line item into a row of a list, choosing its icon, title and price line from
 * the item's fields and from orderType. convert picks one branch per item. Each branch writes the
 * price line through bindPrice and sets both icon views through setIconVisibility. Because rows
 * are recycled, each branch also sets the views it shows, so values from an earlier item are not
 * left behind.
 */
package com.evratix.thinksnsplus.modules.home.mine.order

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.evtavo.R
import com.evratix.baseproject.utils.SpannableStringUtil
import com.evratix.thinksnsplus.data.beans.NewOderInfo
import java.util.Locale

/**
 * orderType is read on every bind, so changing it only affects rows when they are bound again.
 */
class Adapter(
    var orderType: Int
) : BaseQuickAdapter<NewOderInfo.Data.Info, BaseViewHolder>(R.layout.item_order_list_mini_num_item){

    override fun convert(viewHolder: BaseViewHolder, bean: NewOderInfo.Data.Info) {
        val currPos = viewHolder.layoutPosition //得到当前的position
        val itemCounts = itemCount //ㄐ得到总的条目数量
        // 最后一条隐藏分隔线
        if (itemCounts == currPos + 1) {
            viewHolder.getView<View>(R.id.view).visibility = View.GONE
        } else {
            // A recycled row may have had its divider hidden as a last row, so it must be shown
            // again explicitly.
            viewHolder.getView<View>(R.id.view).visibility = View.VISIBLE
        }
        // When orderType is 3, good_type is ignored and every item shows integral plus price with
        // its cover image.
        if (orderType == 3) {
            // For example, integral 100 and unit_price 9.9 give "100 + $9.9".
            bindPrice(viewHolder, this, "${bean.integral} + $${bean.unit_price}", com.us.thinkdiag.plus.R.color.theme_color)
            setIconVisibility(viewHolder,View.INVISIBLE, View.VISIBLE)
            Glide.with(context).load(bean.goods_cover).into(viewHolder.getView<View>(R.id.icon_img) as ImageView)
            viewHolder.setText(R.id.name, bean.name)
        } else {
            // Any good_type not listed here falls through to the software package handling in
            // else.
            when (bean.good_type) {
                1 -> {
                    bindPrice(viewHolder, this, "${bean.integral} + $${bean.unit_price}", com.us.thinkdiag.plus.R.color.theme_color)
                    setIconVisibility(viewHolder,View.INVISIBLE, View.VISIBLE)
                    Glide.with(context).load(bean.goods_cover).into(viewHolder.getView<View>(R.id.icon_img) as ImageView)
                    viewHolder.setText(R.id.name, bean.name)
                }
                6, 3, 4 -> {
                    bindPrice(viewHolder, this, "$${bean.unit_price}", com.us.thinkdiag.plus.R.color.theme_color)
                    setIconVisibility(viewHolder,View.INVISIBLE, View.VISIBLE)
                    viewHolder.setImageResource(R.id.icon_img, com.evratix.common.R.mipmap.order_vip)
                    viewHolder.setText(R.id.name, bean.name)
                }
                9 -> {
                    viewHolder.setImageResource(R.id.icon_img, com.evratix.common.R.mipmap.order_vin_success)
                    viewHolder.setText(R.id.name, bean.name)
                    bindPrice(viewHolder, this, "$${bean.unit_price}", com.us.thinkdiag.plus.R.color.theme_color)
                    setIconVisibility(viewHolder,View.INVISIBLE, View.VISIBLE)
                }
                10 -> {
                    // This type shows the VIN in the price slot, in a different color from the
                    // price.
                    bindPrice(viewHolder, this, "VIN：" + bean.vin, com.evratix.common.R.color.color_444444)
                    setIconVisibility(viewHolder,View.INVISIBLE, View.VISIBLE)
                    viewHolder.setImageResource(R.id.icon_img, com.evratix.common.R.mipmap.order_vin_success)
                    viewHolder.setText(R.id.name, bean.name)
                }
                else -> {
                    bindPrice(viewHolder, this, "$${bean.unit_price}", com.us.thinkdiag.plus.R.color.theme_color)
                    // Without a package id there is nothing to derive an icon from, so both icon
                    // views are hidden and binding stops here.
                    if (TextUtils.isEmpty(bean.soft_package_id)) {
                        viewHolder.setText(R.id.name, bean.name)
                        setIconVisibility(viewHolder,View.INVISIBLE, View.INVISIBLE)
                        return
                    }
                    if (bean.soft_package_id.contains("RESET")) {

                        viewHolder.setText(R.id.name,if (TextUtils.isEmpty(bean.soft_name)) bean.soft_package_id else bean.soft_name)
                        // The icon is looked up by resource name at runtime, for example
                        // "ABC_RESET_SF" becomes "abc_reset" in mipmap.
                        var replace = bean.soft_package_id.lowercase(Locale.ROOT).replace("_sf", "")
                        viewHolder.setImageResource(R.id.icon_img,context.resources.getIdentifier(replace, "mipmap", context.packageName)  )
                        setIconVisibility(viewHolder,View.INVISIBLE, View.VISIBLE)
                    } else {
                        // The title falls back to the package id when soft_name is empty.
                        var text: String = if (TextUtils.isEmpty(bean.soft_name)) bean.soft_package_id else bean.soft_name
                        // text is never empty here because an empty soft_package_id returned
                        // earlier, so substring(0, 1) always gets a first character for the
                        // gradient letter badge.
                        viewHolder.setText(R.id.icon_name,
                            SpannableStringUtil.getLinearGradientFontText(
                                text.substring(0, 1), context.resources.getColor(com.evtavo.minozo.R.color.white),
                                context.resources.getColor(com.evratix.common.R.color.color_80ffffff)
                            )
                        )
                        viewHolder.setText(R.id.name, text)
                        setIconVisibility(viewHolder,View.VISIBLE, View.INVISIBLE)
                    }
                }
            }
        }
    }

    /**
     * Arguments are View visibility constants, the letter badge first and the image second.
     */
    private fun setIconVisibility(helper: BaseViewHolder,icon_name: Int, icon_img: Int) {
        helper.getView<View>(R.id.icon_name).visibility = icon_name
        helper.getView<View>(R.id.icon_img).visibility = icon_img
    }

    /**
     * color is a resource id, resolved to a color value through the adapter's context before it is
     * applied.
     */
    private fun bindPrice(helper: BaseViewHolder, adapter: Adapter, str: String, color: Int ) {
        helper.setText(R.id.price, str)
        helper.setTextColor(R.id.price, adapter.context.resources.getColor(color))
    }

}
