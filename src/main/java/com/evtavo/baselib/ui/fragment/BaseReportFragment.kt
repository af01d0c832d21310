/*
 * Shows saved battery test results as a list: the abstract fragment sets up a RecyclerView backed
 * by ReportAdapter, and subclasses supply the rows through initData. initView always builds the
 * adapter before calling initData, so subclasses can use mAdapter there. Each row is drawn by
 * ReportAdapter according to BatteryResult.type. A tap opens the detail screen for that type,
 * passing the record as a Serializable extra. A long press asks for confirmation through one
 * shared TipDialog, then deletes the record through DaoManager and removes the row.
 */
package com.evtavo.baselib.ui.fragment

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtavo.baselib.bean.BatteryResult
import com.evtavo.baselib.bean.DaoManager
import com.evtavo.baselib.ui.activity.RechargeTestActivity
import com.evtavo.baselib.ui.activity.SystemTestActivity
import com.evtavo.baselib.ui.activity.TestResultsActivity
import com.evtavo.batterytest.base.BasePermissionFragment
import com.evratix.baseproject.statistics.StatisticsUtils
import com.evratix.common.R
import com.evratix.common.utils.TimeUtils
import app.dialog2.TipDialog
import com.evratix.common.utils.ToastUtils
import java.io.Serializable

abstract class BaseReportFragment : BasePermissionFragment() {

    lateinit var mAdapter: ReportAdapter
    /**
     * Resolved on first access, so contentView must already be inflated by then; a null
     * contentView or a missing view id throws a NullPointerException.
     */
    val recyclerView: RecyclerView by lazy {
        contentView!!.findViewById<RecyclerView>(com.renvenix.baselib.R.id.test_report_rv)!!
    }

    fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(activity)
        mAdapter = ReportAdapter()
        recyclerView.adapter = mAdapter
        // Shown by the adapter whenever its data list is empty, for example before initData
        // supplies rows or after the last row is deleted.
        mAdapter.setEmptyView(com.renvenix.baselib.R.layout.empty_view)
        mAdapter.setOnItemClickListener { _, _, position ->
            val intent = when (mAdapter.data[position].type) {
                0 -> {
                    Intent(activity, TestResultsActivity::class.java)
                }
                1 -> {
                    Intent(activity, SystemTestActivity::class.java)
                }
                else -> {
                    Intent(activity, RechargeTestActivity::class.java)
                }
            }
            // The cast throws ClassCastException at runtime unless BatteryResult implements
            // Serializable.
            intent.putExtra("battery_result", mAdapter.data[position] as Serializable)
            startActivity(intent)
        }
        mAdapter.setOnItemLongClickListener { _, _, position ->
            if (activity != null) {
                // The dialog is created once and reused, so each long press replaces the previous
                // cancel and confirm listeners with ones bound to the newly pressed position.
                if (dialog == null) {
                    dialog = TipDialog(activity!!)
                }
                dialog?.let { tipDialog ->
                    tipDialog.setMessageRes(R.string.tip_delete_report)
                    tipDialog.setCancelListener { tipDialog.dismiss() }
                    tipDialog.setConfirmListener {
                        // The database delete runs first, then the adapter removes the row at the
                        // same position so the list and the stored records stay in step.
                        DaoManager.deleteBatteryResult(mAdapter.data[position])
                        ToastUtils.showToast(R.string.tip_delete_success)
                        tipDialog.dismiss()
                        mAdapter.removeAt(position)
                    }
                    tipDialog.show()
                }
            }
            // Returning true consumes the long press, so the tap listener does not also fire.
            true
        }
    }

    abstract fun initData()

    /**
     * The order matters: initData runs after mAdapter is assigned, and reading the lateinit field
     * earlier throws UninitializedPropertyAccessException.
     */
    override fun initView() {
        setupRecyclerView()
        initData()
    }

    override fun loadData() {

    }

    override fun getLayoutId(): Int {
        return com.renvenix.baselib.R.layout.test_report
    }

    /**
     * Binds one BatteryResult per row to item_report_list, choosing the title, color, icon and
     * summary text by type.
     */
    class ReportAdapter : BaseQuickAdapter<BatteryResult, BaseViewHolder>(com.renvenix.baselib.R.layout.item_report_list) {

        override fun convert(holder: BaseViewHolder, item: BatteryResult) {
            holder.setText(com.renvenix.baselib.R.id.time, TimeUtils.millis2StringMDYOnly(item.testTime.toLong()))
            when (item.type) {
                0 -> {
                    holder.setText(com.renvenix.baselib.R.id.title, R.string.title_test_battery)
                    holder.setText(com.renvenix.baselib.R.id.tv_type_title, R.string.title_test_battery_sub_start)
                    holder.setTextColor(com.renvenix.baselib.R.id.tv_type_title, StatisticsUtils.mContext.resources.getColor(com.renvenix.baselib.R.color.color_A72727))
                    holder.setImageResource(com.renvenix.baselib.R.id.icon, com.renvenix.baselib.R.mipmap.ic_report_battery_health)
                    // The state is compared as a string, so "0" through "4" pick distinct messages
                    // and any other value, such as "5" or "", falls back to tip_battery_state6.
                    holder.setText(
                        com.renvenix.baselib.R.id.sub_title,
                        when (item.state) {
                            "0" -> R.string.tip_battery_state1
                            "1" -> R.string.tip_battery_state2
                            "2" -> R.string.tip_battery_state3
                            "3" -> R.string.tip_battery_state4
                            "4" -> R.string.tip_battery_state5
                            else -> R.string.tip_battery_state6
                        }
                    )
                }
                1 -> {

                    holder.setText(com.renvenix.baselib.R.id.title, R.string.title_open_systemtest)
                    holder.setText(com.renvenix.baselib.R.id.tv_type_title, R.string.title_open_systemtest_sub_start)
                    holder.setTextColor(com.renvenix.baselib.R.id.tv_type_title, StatisticsUtils.mContext.resources.getColor(com.renvenix.baselib.R.color.color_22219C))
                    holder.setImageResource(com.renvenix.baselib.R.id.icon, com.renvenix.baselib.R.mipmap.ic_report_system_test)
                    holder.setText(com.renvenix.baselib.R.id.sub_title, if (item.isStartVoltageLow) StatisticsUtils.mContext.getString(R.string.tip_battery_starting_voltage_low) else StatisticsUtils.mContext.getString(R.string.tip_battery_starting_voltage_normal))
                }
                2 -> {

                    holder.setText(com.renvenix.baselib.R.id.title, R.string.title_charge_health)
                    holder.setText(com.renvenix.baselib.R.id.tv_type_title, R.string.title_charge_health_sub_start)
                    holder.setTextColor(com.renvenix.baselib.R.id.tv_type_title, R.string.title_charge_health_sub_start)
                    holder.setTextColor(com.renvenix.baselib.R.id.tv_type_title, StatisticsUtils.mContext.resources.getColor(com.renvenix.baselib.R.color.color_E7800E))
                    holder.setImageResource(com.renvenix.baselib.R.id.icon, com.renvenix.baselib.R.mipmap.ic_report_recharge_test)
                    // The summary joins two parts with no separator. For example,
                    // noLoadVoltageState 1 with rippleState false gives the charging-high text
                    // directly followed by the ripple-not-normal text. A voltage state other than
                    // 0, 1 or -1 adds nothing, so only the ripple text appears.
                    holder.setText(com.renvenix.baselib.R.id.sub_title, buildString {
                        with(item.noLoadVoltageState) {
                            when (this) {
                                0 -> append(StatisticsUtils.mContext.getString(R.string.tip_battery_charging_normal))
                                1 -> append(StatisticsUtils.mContext.getString(R.string.tip_battery_charging_high))
                                -1 -> append(StatisticsUtils.mContext.getString(R.string.tip_battery_charging_low))
                            }
                            if (item.rippleState) append(StatisticsUtils.mContext.getString(R.string.tip_battery_ripple_normal))
                            else append(StatisticsUtils.mContext.getString(R.string.tip_battery_ripple_not_normal))
                        }
                    })
                }
                else -> {
                    // Rows of an unknown type get an empty title, while the other views keep
                    // whatever a recycled holder last showed.
                    holder.setText(com.renvenix.baselib.R.id.title, "")
                }
            }
        }

    }

    /**
     * Holds the single TipDialog shared by all long presses; it stays null until the first long
     * press.
     */
    var dialog: TipDialog? = null
}
