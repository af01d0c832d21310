/*
 * Binds each order into a list row. The status code picks the state label, its color and which
 * action views show. Order number, paid price, formatted total and creation time are then filled
 * in for every status. Each row also hosts a nested list built from item.infos, and taps on that
 * list or on the overlay view are forwarded to the row's own click.
 */
package com.evratix.thinksnsplus.modules.home.mine.order

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.diagnose.config.DateUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.evtavo.R
import com.evratix.thinksnsplus.data.beans.NewOderInfo
import java.text.DecimalFormat
import androidx.core.content.ContextCompat as DrawableUtils

class NewOrderAdapter : BaseQuickAdapter<NewOderInfo.Data, BaseViewHolder>(
    R.layout.item_order_list_mini,
) {
    override fun convert(helper: BaseViewHolder, item: NewOderInfo.Data) {
        // Unknown codes fall to else, which reuses the unpaid layout with the failed-state label.
        when (item.status) {
            //   未完成
            0 -> {
                //未完成
                helper.setText(
                    R.id.tv_order_state,
                    this.context.resources.getString(com.evratix.common.R.string.order_status_unpaid),
                )

                helper.setTextColor(
                    R.id.tv_order_state,
                    DrawableUtils.getColor(context, com.us.thinkdiag.plus.R.color.themeColor),
                )
                helper.setText(
                    R.id.tv_order_delete,
                    context.getString(com.evratix.common.R.string.delete),
                )
                helper.setVisible(R.id.tv_order_delete, true)
                helper.setVisible(R.id.vehicle_purchase_ok, true)
                // BaseViewHolder.setGone with false makes the view VISIBLE, so the divider and
                // button bar show here.
                helper.setGone(R.id.v_line, false)
                helper.setGone(R.id.rl_button, false)
            }

            4, 5 -> {
                //4, 5 已取消
                helper.setText(
                    R.id.tv_order_state,
                    this.context.resources.getString(com.us.thinkdiag.plus.R.string.cancel),
                )
                helper.setTextColor(
                    R.id.tv_order_state,
                    DrawableUtils.getColor(context, com.zenmeno.core.R.color.important_for_content),
                )
                // setVisible with false makes these views INVISIBLE, so they keep their space,
                // while the divider and button bar stay shown.
                helper.setVisible(R.id.tv_order_delete, false)
                helper.setVisible(R.id.vehicle_purchase_ok, false)
                helper.setGone(R.id.v_line, false)
                helper.setGone(R.id.rl_button, false)
            }

            1, 2, 3 -> //1, 2, 3 已完成
            {
                helper.setText(
                    R.id.tv_order_state,
                    this.context.resources.getString(com.evratix.common.R.string.order_status_completed),
                )
                helper.setTextColor(
                    R.id.tv_order_state,
                    DrawableUtils.getColor(context, com.zenmeno.core.R.color.important_for_content),
                )
                // Completed orders reuse the delete view as a details entry.
                helper.setText(
                    R.id.tv_order_delete,
                    context.getString(com.evratix.common.R.string.details),
                )
                helper.setVisible(R.id.tv_order_delete, true)
                // Removes the purchase view, divider and button bar completely, so completed rows
                // are shorter than the other states.
                helper.setGone(R.id.vehicle_purchase_ok, true)
                helper.setGone(R.id.v_line, true)
                helper.setGone(R.id.rl_button, true)
            }

            else ->
            {
                helper.setText(
                    R.id.tv_order_state,
                    this.context.resources.getString(com.evratix.common.R.string.order_state_fail),
                )
                helper.setTextColor(
                    R.id.tv_order_state,
                    DrawableUtils.getColor(context, com.us.thinkdiag.plus.R.color.themeColor),
                )
                helper.setText(
                    R.id.tv_order_delete,
                    context.getString(com.evratix.common.R.string.delete),
                )
                helper.setVisible(R.id.tv_order_delete, true)
                helper.setVisible(R.id.vehicle_purchase_ok, true)
                helper.setGone(R.id.v_line, false)
                helper.setGone(R.id.rl_button, false)
            }
        }
        helper.setText(
            R.id.tv_order_name,
            this.context.resources.getString(com.evratix.common.R.string.order_number) + item.order_no,
        )
        // Shown as raw text, while the total goes through formatPrice. A pay_price of 12.5 reads
        // "$12.5" here but "$12.50" in the total.
        helper.setText(R.id.tv_order_price, "$" + item.pay_price)
        helper.setText(
            R.id.tv_order_total_price,
            context.getString(
                com.evratix.common.R.string.order_total_price,
                "$" + formatPrice(item.pay_price.toDouble()),
            ),
        )
        // Renders the creation time as hour:minute then month/day/year, for example "09:05
        // 03/14/2024".
        helper.setText(
            com.drake.brv.R.id.time,
            DateUtils.formatDate(item.created_at, "HH:mm MM/dd/yyyy"),
        )

        val cartList = helper.getView<RecyclerView>(R.id.icon_recyle)
        val view = helper.getView<View>(R.id.view)
        // Forwards taps on this view to the row, so it responds like the rest of the card.
        view.setOnClickListener { helper.itemView.performClick() }
        // A new nested adapter is built on every bind with the order's channel_type, and is fed a
        // fresh mutable copy of infos.
        val cartAdapter = Adapter(item.channel_type)
        // Taps on nested items also trigger the row's click, so the whole card has one action.
        cartAdapter.setOnItemClickListener { adapter, view, position -> helper.itemView.performClick() }
        cartList.layoutManager = LinearLayoutManager(this.context)
        cartList.adapter = cartAdapter
        cartAdapter.setNewData(item.infos.toMutableList())
    }

    /**
     * "#0.00" always gives two decimals and at least one integer digit, so 3 becomes "3.00", 0.5
     * becomes "0.50" and 1234.567 becomes "1234.57".
     */
    fun formatPrice(number: Double): String? {
        return DecimalFormat("#0.00").format(number)
    }
}
