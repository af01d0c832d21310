/*
 * Runs a three-step battery test flow on one screen, picked by the "type" intent extra: battery
 * model, then test standard, then capacity. The BatteryTester listener gets each device reply by
 * command number and moves the flow on. A battery-type ack (103) opens the standard screen, and a
 * capacity ack (105) leads to a voltage-type write. Result 106 is saved and shown, and voltage
 * readings (104) drive a polling loop with a retry dialog. The saved device name and the
 * "battery_voltage_type" preference change which lists, radio buttons and dialogs appear.
 */
package com.evtavo.baselib.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.battery.BatteryTester
import app.dialog2.TipDialog
import report.ReportUtils
import app.report2.ToastUtils2
import bluetooth.BleManager
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtavo.baselib.base.BaseActivity
import com.evtavo.baselib.bean.BatteryResult
import com.evtavo.baselib.bean.BatteryStandBean
import com.evtavo.baselib.bean.DaoManager
import com.evratix.baseproject.base.TSApplication
import com.evratix.common.R
import com.evratix.common.utils.MLog
import com.renvenix.baselib.R as BaseLibR
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BatterySelectActivity : BaseActivity() {

    /**
     * Built in initListeners on top of mTCBleAPI; every command and every reply in this screen
     * goes through it.
     */
    lateinit var mBaseCmd: BatteryTester
    /**
     * True only on the battery-type screen. There the voltage test starts at once, and
     * showConfirmDialog shows nothing on the other screens.
     */
    private var dialogEnabled = true
    lateinit var mTCBleAPI: BleManager
    private val batteryModels = arrayOf(
        "26A17", "26A19", "30A19", "34A19", "26B17",
        "28B17", "28B19", "34B19", "34B19", "36B20", "38B19", "38B20", "40B19", "42B19", "44B19", "44B20",
        "46B24", "50B24", "55B24", "60B24", "65B24",
        "32C24",
        "48D26", "50D20", "55D23", "55D26", "65D23", "65D26", "65D31", "70D23", "75D23", "75D26", "75D31", "80D23", "80D26", "85D23", "85D26", "90D26", "95D31", "105D31", "110D26", "115D31",
        "95E41L", "100E41L", "105E41L", "110E41L", "115E41L", "120E41L", "130E41L"
    )
    /**
     * Looked up by adapter position. Result 106 parses with the rating at the selected row, and on
     * the capacity screen, rows past 48 send the rating itself instead of the row index.
     */
    private val batteryRatings = arrayOf(
        "185", "185", "210", "245", "185",
        "195", "190", "240", "240", "260", "265", "265", "270", "290", "310", "300",
        "295", "325", "370", "390", "425",
        "195",
        "250", "310", "320", "290", "370", "370", "340", "420", "465", "450", "380", "500", "490", "530", "525", "560", "565", "655", "670", "740",
        "475", "505", "540", "575", "610", "635", "680", "400", "660", "330", "310", "610", "540", "645", "655", "720",
    )
    private lateinit var mAdapter: BatterySelectAdapter
    override fun isTranslucentStatusBar(): Boolean {
        return true
    }

    override fun getContentLayoutId(): Int {
        return BaseLibR.layout.activity_battery_select
    }

    override fun initData() {

    }
    /**
     * Counts down voltage readings in the 104 handler. It is refilled to 10 only when it reaches
     * 0, so readings at or below 12.9 V still use up the count.
     */
    private var retryCount=10
    /**
     * Holds the latest delayed re-poll. onDestroy cancels it so a pending startTest does not run
     * after the screen closes.
     */
    private var pollJob: Job? = null

    override fun onDestroy() {
        pollJob?.cancel()
        super.onDestroy()
    }
    override fun initListeners() {
        btn_next = findViewById(BaseLibR.id.btn_next)
        rg_battery_voltage = findViewById(BaseLibR.id.rg_battery_voltage)
        rb_6v = findViewById(BaseLibR.id.rb_6v)
        rb_12v = findViewById(BaseLibR.id.rb_12v)
        rb_24v = findViewById(BaseLibR.id.rb_24v)
        rv = findViewById(BaseLibR.id.rv)
        mTCBleAPI = BleManager.getInstance(this@BatterySelectActivity)
        mBaseCmd = BatteryTester(mTCBleAPI)
        // Replies come back as a command number plus a hex string. Each branch checks the status
        // before it acts on the data.
        mBaseCmd.setListener { command, data ->
            when (command) {
                106 -> {
                    dismissLoadingDialog()
                    if (mBaseCmd.isStatusOk(data)) {
                        // Needs a selected row; the rating at that row is passed to the parser
                        // with the raw reply.
                        val result = mBaseCmd.parseBatteryResult(batteryRatings[mAdapter.selectedPosition], data)
                        result.setInputCCA(mAdapter.selectedValue)
                        result.setType(0)
                        result.setStandard(getString(R.string.jis))
                        result.setUnit("")
                        DaoManager.insertBatteryResult(result)
                        TSApplication.setmIsStartHealth(true)
                        // to_main is set to true, and the saved result goes along as the
                        // battery_result extra.
                        startActivity(Intent(this@BatterySelectActivity, TestResultsActivity::class.java).putExtra("battery_result", result).putExtra("to_main", true))
                    } else {
                        ToastUtils2.showShortRes(this@BatterySelectActivity, R.string.tip_check_fail_retry)
                    }
                }

                103 -> {
                    if (mBaseCmd.isTailStatusOk(data)) {
                        // Opens a new copy of this screen as TYPE_STANDARD (1) once the device
                        // accepts the battery type.
                        start(this@BatterySelectActivity, 1)
                    } else {
                        MLog.d("robin:", "设置电池失败")
                    }
                }

                105 -> {
                    if (mBaseCmd.isTailStatusOk(data)) {
                        // The capacity write succeeded, so the voltage type is written next. A
                        // failure ends the wait with an error toast.
                        mBaseCmd.setVoltageType()
                    } else {
                        dismissLoadingDialog()
                        ToastUtils2.showShortText(this@BatterySelectActivity, getString(R.string.write_data_error))
                    }
                }

                104 -> {
                    // Decremented once per voltage reading. The retry dialog appears on the
                    // reading that brings it to 0, and the count is then refilled for the next round.
                    retryCount--
                    val highHex = data.substring(14, 16)
                    val lowHex = data.substring(16, 18)
                    val highCurrentHex = data.substring(18, 20)
                    val lowCurrentHex = data.substring(20, 22)
                    val vol = mBaseCmd.parseVoltage(highHex, lowHex, highCurrentHex, lowCurrentHex)
                    if (vol > 12.9) {
                        // Still above 12.9 V once all retries are used up: show the retry dialog
                        if (retryCount == 0) {
                            retryCount = 10
                            dismissLoadingDialog()
                            val deviceName = SPUtils.getInstance().getString("target_device_name", "")
                            if (!deviceName.contains("5324303")) {
                                // Passing false keeps the cancel button, so confirming restarts
                                // the test and the loading dialog.
                                showConfirmDialog(getString(R.string.current_voltage, ReportUtils.formatDouble(vol)), getString(R.string.batteytype_voltagetitle3), getString(R.string.retry_voltage), getString(R.string.i_know_lib), false)
                                // Readings of 24 V or more also check the 24 V radio button.
                                if (vol >= 24) {
                                    rb_24v.performClick()
                                }
                            }
                        } else {
                            // Above 12.9 V with retries left, the test runs again after 500 ms.
                            // From a count of 10 that gives nine re-polls, about 4.5 s of delay,
                            // before the tenth reading opens the dialog.
                            pollJob = CoroutineScope(Dispatchers.Main).launch {
                                delay(500)
                                mBaseCmd.startTest()
                            }
                        }
                    } else {
                        // At or below 12.9 V: stop waiting and show the voltage dialog
                        dismissLoadingDialog()
                        val deviceName = SPUtils.getInstance().getString("target_device_name", "")
                        if (!deviceName.contains("5324303")) {
                            // Passing true shows the confirm button only, and confirming just
                            // closes the dialog.
                            showConfirmDialog(getString(R.string.current_voltage, ReportUtils.formatDouble(vol)), getString(R.string.batteytype_voltagetitle2), getString(R.string.i_know_lib), getString(R.string.cancel), true)
                        }
                    }
                }
            }
        }
        // With no extra, the screen acts as the battery-type screen.
        var type = intent.getIntExtra("type", TYPE_BATTERY)
        dialogEnabled = type == TYPE_BATTERY
        // The test starts before the list is built. The 104 reply only reads the voltage, not the
        // adapter.
        if (dialogEnabled) {
            showLoadingDialog()
            mBaseCmd.startTest()
        }
        when (type) {
            TYPE_BATTERY -> {
                setTitle(getString(R.string.battery_select))
                // Each visit to the battery screen resets the voltage type to 12.
                // buildStandardBean later reads it to pick its ranges.
                SPUtils.getInstance().put("battery_voltage_type", 12)
                rb_12v.isChecked = true
                val deviceName = SPUtils.getInstance().getString("target_device_name", "")
                if (!TextUtils.isEmpty(deviceName)) {
                    // Only device names with this marker show the 6/12/24 V group, and only there
                    // do checks write the voltage type back to preferences.
                    if (deviceName.contains("5324303")) {
                        rg_battery_voltage.visibility = View.VISIBLE
                        rg_battery_voltage.setOnCheckedChangeListener { group, checkedId ->
                            if (checkedId == BaseLibR.id.rb_6v) {
                                SPUtils.getInstance().put("battery_voltage_type", 6)
                            } else if (checkedId == BaseLibR.id.rb_12v) {
                                SPUtils.getInstance().put("battery_voltage_type", 12)
                            } else if (checkedId == BaseLibR.id.rb_24v) {
                                SPUtils.getInstance().put("battery_voltage_type", 24)
                            }
                        }
                    }
                }
            }

            TYPE_STANDARD -> {
                setTitle(getString(R.string.battery_standard))
            }

            else -> {
                setTitle(getString(R.string.standard_select))
            }
        }
        initAdapter(type)
        btn_next.setOnClickListener {
            // -1 means no row is checked. The toast text depends on which screen this is.
            if (mAdapter.selectedPosition == -1) {
                when (type) {
                    TYPE_BATTERY -> {
                        ToastUtils2.showShortText(this@BatterySelectActivity, getString(R.string.tip_battery_select))
                    }

                    TYPE_STANDARD -> {
                        ToastUtils2.showShortText(this@BatterySelectActivity, getString(R.string.tip_standard_select))
                    }

                    else -> {
                        ToastUtils2.showShortText(this@BatterySelectActivity, getString(R.string.tip_capacity_select))
                    }
                }
            } else if (type == TYPE_BATTERY) {
                // The device takes the model as a 1-based index, so row 0 is sent as 1. The ack
                // arrives as command 103.
                mBaseCmd.setBatteryType(mAdapter.selectedPosition + 1)
            } else if (type == TYPE_STANDARD) {
                // The third standard (row 2) goes to the capacity screen with battery_standard =
                // 3. Every other row opens the standard detail screen with a built bean.
                if (mAdapter.selectedPosition == 2) {
                    startActivity(Intent(this@BatterySelectActivity, BatterySelectActivity::class.java).putExtra("type", TYPE_CAPACITY).putExtra("battery_standard", mAdapter.selectedPosition + 1))
                } else {
                    startActivity(Intent(this@BatterySelectActivity, BatteryStandardSelectActivity::class.java).putExtra("battery_standard", buildStandardBean()))
                }
            } else if (type == TYPE_CAPACITY) {
                showLoadingDialog()
                // Rows 0–48 send the row index. Higher rows send the rating value, for example row
                // 49 → 400 and row 50 → 660.
                var capacity = mAdapter.selectedPosition
                if (mAdapter.selectedPosition > 48) {
                    capacity = batteryRatings[mAdapter.selectedPosition].toInt()
                }
                // Reads the int standard put here by the TYPE_STANDARD screen, or 0 if it is
                // missing. The ack arrives as command 105.
                mBaseCmd.setCapacity(intent.getIntExtra("battery_standard", 0), capacity)
            }
        }
    }

    /**
     * Turns the selected standard (row + 1) and the saved voltage into unit, upper rating and
     * minimum. For example, row 0 at 12 V gives standard 1 → "CCA", 2000, 100, and row 5 at 6 V
     * gives standard 6 → "Ah", 120, 2. Standard 3 has no case and keeps "", 0, 0. So does any
     * voltage other than 6, 12 or 24.
     */
    fun buildStandardBean(): BatteryStandBean {
        val standard = mAdapter.selectedPosition + 1
        val voltage = SPUtils.getInstance().getInt("battery_voltage_type", 12)
        var unit = ""
        var rateValue = 0
        var minValue = 0
        when (standard) {
            1, 7, 8 -> unit = "CCA"
            2, 4, 5, 9, 10 -> unit = "A"
            6 -> unit = "Ah"
        }
        if (voltage == 6) {
            rateValue = when (standard) {
                1, 4, 7, 8, 9, 10 -> 1000
                2, 5 -> 700
                6 -> 120
                else -> 0
            }
            minValue = when (standard) {
                1, 2, 4, 5, 7, 8, 9, 10 -> 20
                6 -> 2
                else -> 0
            }
        } else if (voltage == 12 || voltage == 24) {
            rateValue = when (standard) {
                1, 4, 7, 8, 9, 10 -> 2000
                2, 5 -> 1400
                6 -> 220
                else -> 0
            }
            minValue = when (standard) {
                1, 2, 4, 5, 7, 8, 9, 10 -> 100
                6 -> 30
                else -> 0
            }
        }
        return BatteryStandBean(standard, mAdapter.selectedValue, unit, rateValue, minValue)
    }

    /**
     * hiddenCancel does two jobs: it hides the cancel button, and it decides whether confirming
     * only closes the dialog or also restarts the test with the loading dialog.
     */
    private fun showConfirmDialog(title: String, content: String, confirmText: String, cancelText: String, hiddenCancel: Boolean) {
        if (dialogEnabled) {
            val tipDialog = TipDialog(this)
            tipDialog.setTitleText(title)
            tipDialog.setMessage(content)
            tipDialog.setConfirmText(confirmText)
            tipDialog.setCancelText(cancelText)
            tipDialog.setConfirmOnly(hiddenCancel)
            tipDialog.setConfirmListener {
                tipDialog.dismiss()
                if (!hiddenCancel) {
                    mBaseCmd.startTest()
                    showLoadingDialog()
                }
            }
            tipDialog.setCancelListener { tipDialog.dismiss() }
            // Not shown while the activity is finishing, so a late device reply does not show a
            // dialog on a closing screen.
            if (!isFinishing) tipDialog.show()
        }
    }

    /**
     * Picks the string list by screen type. The battery screen uses battery_list_3 only for device
     * names with the marker, and battery_list otherwise or when no name is saved. It must run
     * before the next button or a reply handler reads mAdapter.
     */
    private fun initAdapter(type: Int) {
        val dataList = when (type) {
            TYPE_BATTERY -> {
                val deviceName = SPUtils.getInstance().getString("target_device_name", "")
                if (!TextUtils.isEmpty(deviceName)) {
                    if (deviceName.contains("5324303")) {
                        resources.getStringArray(BaseLibR.array.battery_list_3).toMutableList()
                    } else {
                        resources.getStringArray(BaseLibR.array.battery_list).toMutableList()
                    }
                } else {
                    resources.getStringArray(BaseLibR.array.battery_list).toMutableList()
                }
            }

            TYPE_STANDARD -> {
                resources.getStringArray(BaseLibR.array.battery_standard_list).toMutableList()
            }

            else -> {
                resources.getStringArray(BaseLibR.array.jis_battery_standard_list).toMutableList()
            }
        }
        rv.layoutManager = LinearLayoutManager(this)
        mAdapter = BatterySelectAdapter(dataList)
        rv.adapter = mAdapter
    }

    lateinit var btn_next: Button
    lateinit var rv: RecyclerView
    private lateinit var rg_battery_voltage: RadioGroup
    private lateinit var rb_6v: RadioButton
    private lateinit var rb_12v: RadioButton
    private lateinit var rb_24v: RadioButton


    override fun getScreenName(): String {
        return "电池选择标准页面"
    }


    override fun onRetry() {
    }

    /**
     * The type constants are the values of the "type" extra that initListeners reads.
     */
    companion object {
        fun start(context: Context, type: Int) {
            context.startActivity(Intent(context, BatterySelectActivity::class.java).putExtra("type", type))

        }

        const val TYPE_BATTERY = 0
        const val TYPE_STANDARD = 1
        const val TYPE_CAPACITY = 2
    }

    class BatterySelectAdapter(data: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(BaseLibR.layout.item_battery_select, data) {
        /**
         * -1 until a row is tapped. selectedValue reads the list at this index, so callers check
         * for -1 first, as the next button does.
         */
        var selectedPosition = -1
        val selectedValue
            get() = data[selectedPosition]

        override fun convert(holder: BaseViewHolder, item: String) {
            // Rows are not recycled, so each row keeps its own view and click listener, and
            // getViewByPosition can still reach the row that was checked before.
            holder.setIsRecyclable(false)
            holder.setText(BaseLibR.id.tv_battery, item)
            holder.getView<CheckBox>(BaseLibR.id.cb).isChecked = (selectedPosition == holder.adapterPosition)
            holder.itemView.setOnClickListener {
                // Tapping a new row checks its box and unchecks the old one. If no view is found
                // for the old position, the safe cast gives null and the uncheck is skipped.
                // Tapping the same row again changes nothing.
                if (selectedPosition != holder.adapterPosition) {
                    holder.getView<CheckBox>(BaseLibR.id.cb).isChecked = true
                    (getViewByPosition(selectedPosition, BaseLibR.id.cb) as? CheckBox)?.isChecked = false
                }
                selectedPosition = holder.adapterPosition
            }
        }
    }

}
